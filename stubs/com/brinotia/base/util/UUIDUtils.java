// Stand-in for the maker's base module (com.brinotia.base.util.UUIDUtils).
package com.brinotia.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinotia.base.db.SharedPreferenceUtil;

import java.util.UUID;

public class UUIDUtils {
    private static final String KEY = "key_installation_id";

    /** A random id made on first call and kept for the life of the installation. */
    public static synchronized String getInstallationId(Context context) {
        SharedPreferences prefs = SharedPreferenceUtil.prefs(context);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
