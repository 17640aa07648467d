// Stand-in for the maker's base module (com.brinotia.base.util.setting.BaseAppSetUtil).
package com.brinotia.base.util.setting;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;

/** Whether a gold payment asks first; on by default. */
public class BaseAppSetUtil {
    private static final String KEY = "key_show_pay_dialog";

    public static boolean isShowPayDialog(Context context) {
        return SharedPreferenceUtil.prefs(context).getBoolean(KEY, true);
    }

    public static void updateShowPayDialog(Context context, boolean enable) {
        SharedPreferenceUtil.saveValue(context, KEY, enable);
    }
}
