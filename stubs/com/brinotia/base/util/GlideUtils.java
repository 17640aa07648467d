// Stand-in for the maker's base module (com.brinotia.base.util.GlideUtils): sets the image of a
// local file url (nothing is fetched here), or the default drawable for none and for any url it
// cannot show.
package com.brinotia.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class GlideUtils {
    public static void setCircleImage(Context context, ImageView view, String url, int defaultRes) {
        Bitmap bitmap = null;
        if (!StringUtil.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if ((uri.getScheme() == null || "file".equals(uri.getScheme())) && new File(uri.getPath()).isFile()) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            }
        }
        if (bitmap == null) {
            view.setImageResource(defaultRes);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    public static void setRoundImage(Context context, ImageView view, String url, int defaultRes, int radius) {
        setCircleImage(context, view, url, defaultRes);
    }
}
