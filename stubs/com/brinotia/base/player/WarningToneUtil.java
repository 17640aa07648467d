// Stand-in for the maker's base module (com.brinotia.base.player.WarningToneUtil).
package com.brinotia.base.player;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;

/** The sound-effect switch, on by default. */
public class WarningToneUtil {
    private static final String KEY = "key_tip_music_enable";

    public static boolean isTipMusicAble(Context context) {
        return SharedPreferenceUtil.prefs(context).getBoolean(KEY, true);
    }

    public static void setTipMusicEnable(Context context, boolean enable) {
        SharedPreferenceUtil.saveValue(context, KEY, enable);
    }
}
