/*
 * Starts installing or fetching an APK. startDownload picks a route: an http or https URL goes to
 * readyDownLoadInstall, which checks connectivity and, when not on Wi-Fi, asks the user before
 * systemDownloadInstall queues the file with the system DownloadManager and adds its id to
 * DownCompleteReceiver.myDownloadIds. Any other URL opens the package's market details page
 * instead. installNormal hands a file already on disk to the system installer, using a
 * FileProvider content URI from Android 7.0 on. startYingyongbao opens any given URL with
 * ACTION_VIEW. No state is held here apart from the download-id collection kept by
 * DownCompleteReceiver.
 */
package com.brinotia.bestidiom.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.receiver.DownCompleteReceiver;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.brinotia.bestidiom.R;

import java.io.File;

public class ApkUtil {

    /**
     * 使用普通方式安装
     *
     * @param context
     * @param filePath
     */
    public static void installNormal(Context context, String filePath) {
        // A null or empty path only shows a toast and returns, so nothing is launched.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showSystemLongToast(context, "下载文件异常，请重新下载或者去应用市场下载");
            return;
        }

        L.i("ApkController", "install使用普通安装:" + filePath);

        // Any exception is caught and shown as a toast instead of crashing the caller. Examples
        // are FileProvider.getUriForFile rejecting a path outside its configured roots, or no
        // activity handling the intent.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //适配7.0及以上手机
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //授予临时读取权限
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //authority为 包名 + ".fileprovider"
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                // NEW_TASK lets startActivity work when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showSystemLongToast(context, "安装异常，请前往应用商店更新。");
        }
    }

    /**
     * 开始下载apk
     *
     * @param context
     * @param url
     * @param packageName
     */
    public static void startDownload(final Activity context, String url, String packageName) {
        L.d("startDownload packageName=" + packageName + " url=" + url);
        //如果有自己的downloadUlr就下载
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            readyDownLoadInstall(context, url);
            return;
        }
        //跳转该app的详情页
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showSystemShortToast(context, "请安装应用商城");
        }
    }

    /**
     * 下载程序
     *
     * @param url
     */
    private static void readyDownLoadInstall(final Activity context, final String url) {
        // With no network, a tip dialog is shown and nothing is downloaded.
        if (!BaseHttpUtil.isNetConnected(context)) {
            AiwordDialog.showTipDialog(context, "网络错误", context.getResources().getString(R.string.error_netdisconnect));
            return;
        }
        // On Wi-Fi the download starts at once. Otherwise it starts only from the dialog's submit
        // callback, and cancel and check do nothing.
        if (BaseHttpUtil.isWifi(context)) {
            systemDownloadInstall(context, url);
        } else {
            AiwordDialog.showDialog(context, context.getString(R.string.dialog_title), "检查到你当前不是WIFI环境，下载将会消耗一定流量，你还要继续吗？",
                    "继续下载", "以后再说", null, new AiwordDialog.DialogListener() {
                        @Override
                        public void submit() {
                            systemDownloadInstall(context, url);
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void check(boolean isCheck) {

                        }
                    });
        }
    }

    /**
     * 调用系统下载
     */
    private static void systemDownloadInstall(Context context, String url) {
        try {
            // The file name is the URL's last path segment, with ".apk" appended when missing. For
            // example, "/files/game" becomes "game.apk", and "/files/app.apk" stays as is. A URL
            // with no path segment ends in the catch block and its toast.
            String apkName = Uri.parse(url).getLastPathSegment();
            if (!apkName.endsWith(".apk")) {
                apkName += ".apk";
            }
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 设置允许使用的网络类型，这里是移动网络和wifi都可以
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(true);
            // The file is written to the app-specific external files directory under apkName, with
            // no subdirectory type.
            request.setDestinationInExternalFilesDir(context, null, apkName);
            long downloadId = dm.enqueue(request);
            // The id returned by enqueue is added to the static DownCompleteReceiver.myDownloadIds
            // collection.
            DownCompleteReceiver.myDownloadIds.add(downloadId);
            L.d("startDownload id=" + downloadId + " apkName=" + apkName + " url=" + url);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showSystemShortToast(context, "下载异常");
        }
    }

    /**
     * Opens downloadUrl with whatever app handles ACTION_VIEW. Failures are only printed, with no
     * user feedback.
     */
    public static void startYingyongbao(Context context, String downloadUrl) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
