package com.brinotia.bestidiom;

import android.app.Activity;
import android.content.Context;

import com.brinotia.GameApplication;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.bestidiom.service.DataProcessor;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.bestidiom.utils.LoginUtils;

/**
 * The app's start-up: hands the base modules the app's callbacks (DataProcessor) and its user
 * store (SyncDataService).
 */
public class MyApplication extends GameApplication {

    public static MyApplication getInstance() {
        return (MyApplication) GameApplication.getInstance();
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setProcessor(new DataProcessor());
        setSyncUserService(SyncDataService.getInstance());
    }

    @Override
    public String getKey() {
        return getString(R.string.config_app_key);
    }

    public void showIdiomDetail(Activity activity, String idiom) {
        getProcessor().showIdiomDetail((BaseActivity) activity, idiom);
    }

    /** Binds a WeChat account to the local user; the screen refreshes on LoginUtils.REFRESH_USER. */
    public void showLoginBinding(BaseActivity activity) {
        LoginUtils.showLogin(activity, activity.handler);
    }
}
