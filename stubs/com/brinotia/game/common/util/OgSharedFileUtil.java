// Stand-in for the maker's game module (com.brinotia.game.common.util.OgSharedFileUtil): the
// game modules' saved values, kept with the base module's settings.
package com.brinotia.game.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinotia.base.db.SharedPreferenceUtil;

public class OgSharedFileUtil {
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String key, Class<T> type, T defaultValue) {
        SharedPreferences prefs = SharedPreferenceUtil.prefs(context);
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        }
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        }
        return type.cast(prefs.getString(key, null));
    }

    public static void saveValue(Context context, String key, Object value) {
        SharedPreferenceUtil.saveValue(context, key, value);
    }
}
