// Stand-in for the maker's base module (com.brinotia.base.component.ShareDialog): shares text
// through the system chooser.
package com.brinotia.base.component;

import android.app.Activity;
import android.content.Intent;

public class ShareDialog {
    private final Activity activity;
    private final String content;

    public ShareDialog(Activity activity) {
        this(activity, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
    }

    public ShareDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
