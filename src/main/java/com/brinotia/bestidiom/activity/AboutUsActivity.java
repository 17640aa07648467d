/*
 * Shows the app's name and, read from the package manager, its installed version name under the
 * 关于我们 header.
 */
package com.brinotia.bestidiom.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brinotia.bestidiom.R;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends MyBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("关于我们");
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        // If the package lookup throws, the version label keeps what the layout gives it and the
        // screen still opens.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
