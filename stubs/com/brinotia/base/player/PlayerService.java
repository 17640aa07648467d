// Stand-in for the maker's base module (com.brinotia.base.player.PlayerService): the background
// music service. There is no music device here: it only keeps whether it plays.
package com.brinotia.base.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PlayerService extends Service {
    public static final String ACTION_PLAY = "com.brinotia.base.player.PLAY";
    public static final String ACTION_STOP = "com.brinotia.base.player.STOP";
    private boolean playing;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            playing = ACTION_PLAY.equals(intent.getAction());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
