// Stand-in for the maker's base module (com.brinotia.base.util.L): logging.
package com.brinotia.base.util;

import android.util.Log;

public class L {
    private static final String TAG = "brinotia";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
