// Stand-in for the maker's base module (com.brinotia.base.util.ToastUtil).
package com.brinotia.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showSystemToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showSystemLongToast(Context context, String msg) {
        showSystemToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showSystemShortToast(Context context, String msg) {
        showSystemToast(context, msg, Toast.LENGTH_SHORT);
    }
}
