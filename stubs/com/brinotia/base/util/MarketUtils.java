// Stand-in for the maker's base module (com.brinotia.base.util.MarketUtils).
package com.brinotia.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {
    /** Opens the app's page in the store app. */
    public static void showMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showSystemShortToast(activity, "请安装应用商城");
        }
    }
}
