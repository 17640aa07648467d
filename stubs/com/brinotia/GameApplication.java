// Stand-in for the maker's base module (com.brinotia.GameApplication): the host application the
// base, game and user modules reach the app through.
package com.brinotia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brinotia.base.interfaces.BaseProcessor;
import com.brinotia.user.activity.AccountSettingActivity;
import com.brinotia.user.listener.SyncUserService;

public abstract class GameApplication extends Application {
    private static GameApplication instance;
    private BaseProcessor processor;
    private SyncUserService syncUserService;

    public static GameApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The app key the server knows this app by. */
    public abstract String getKey();

    public BaseProcessor getProcessor() {
        return processor;
    }

    public void setProcessor(BaseProcessor processor) {
        this.processor = processor;
    }

    public SyncUserService getSyncUserService() {
        return syncUserService;
    }

    public void setSyncUserService(SyncUserService syncUserService) {
        this.syncUserService = syncUserService;
    }

    /** Opens the user module's profile editor; its result comes back under requestCode. */
    public void editPersonal(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AccountSettingActivity.class), requestCode);
    }
}
