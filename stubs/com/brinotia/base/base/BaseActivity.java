// Stand-in for the maker's base module (com.brinotia.base.base.BaseActivity): the base of every
// screen. Screens of the other modules are plain: a title and their class name.
package com.brinotia.base.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinotia.base.ad.VideoAdManager;
import com.brinotia.base.util.WeakHandler;

public class BaseActivity extends FragmentActivity implements WeakHandler.IHandler {
    protected final String TAG = getClass().getSimpleName();
    protected final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected Activity activity;
    protected Context context;
    public WeakHandler handler = new WeakHandler(this);
    protected VideoAdManager videoManager = new VideoAdManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        initTheme();
        if (getContentView() != 0) {
            setContentView(getContentView());
        } else {
            TextView plain = new TextView(this);
            plain.setText(getClass().getSimpleName());
            setContentView(plain);
            setHeaderText(getClass().getSimpleName());
        }
    }

    /** The screen's layout; 0 gives a plain screen. */
    protected int getContentView() {
        return 0;
    }

    protected void initTheme() {
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isFullScreen() {
        return true;
    }

    public void setHeaderText(String text) {
        setTitle(text);
    }

    public void startToActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    @Override
    public void handleMsg(Message msg) {
    }
}
