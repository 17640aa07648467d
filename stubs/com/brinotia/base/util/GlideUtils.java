// Stand-in for the maker's base module (com.brinotia.base.util.GlideUtils): sets the image of a
// url (a file or content uri here; nothing is fetched), or the default drawable for none.
package com.brinotia.base.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class GlideUtils {
    public static void setCircleImage(Context context, ImageView view, String url, int defaultRes) {
        if (StringUtil.isEmpty(url)) {
            view.setImageResource(defaultRes);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void setRoundImage(Context context, ImageView view, String url, int defaultRes, int radius) {
        setCircleImage(context, view, url, defaultRes);
    }
}
