// Stand-in for the maker's base module (com.brinotia.base.db.SharedPreferenceUtil).
package com.brinotia.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/** The base modules' settings, in one SharedPreferences file. */
public class SharedPreferenceUtil {
    public static final String FILE = "brinotia_base";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
