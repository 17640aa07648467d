// Stand-in for the maker's base module (com.brinotia.base.player.BgMusicPlayUtil).
package com.brinotia.base.player;

import android.content.Context;
import android.content.Intent;

import com.brinotia.base.db.SharedPreferenceUtil;

/** The background-music switch (on by default) and the commands to PlayerService. */
public class BgMusicPlayUtil {
    private static final String KEY = "key_bg_music_enable";

    public static boolean isBgMusicAble(Context context) {
        return SharedPreferenceUtil.prefs(context).getBoolean(KEY, true);
    }

    public static void setBgMusicEnable(Context context, boolean enable) {
        SharedPreferenceUtil.saveValue(context, KEY, enable);
    }

    public static void playDefaultBgMusic(Context context) {
        if (isBgMusicAble(context)) {
            context.startService(new Intent(context, PlayerService.class).setAction(PlayerService.ACTION_PLAY));
        }
    }

    public static void destoryPlayer(Context context) {
        context.startService(new Intent(context, PlayerService.class).setAction(PlayerService.ACTION_STOP));
    }

    public static void destoryPlayServer(Context context) {
        context.stopService(new Intent(context, PlayerService.class));
    }
}
