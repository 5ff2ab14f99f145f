/*
 * Starts an APK download for a URL. downloadAPK hands the URL to any app that handles ACTION_VIEW.
 * The DownloadManager path enqueues the file, keeps the download id and registers receiver for
 * ACTION_DOWNLOAD_COMPLETE. When that broadcast arrives, checkStatus looks up the id and
 * unregisters on success or failure; on success it launches the package installer. manager and
 * lastDownloadId are shared by these steps, so checkStatus and installAPK depend on an earlier
 * enqueue.
 */
package com.syvorio.module_base.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class DownloadApkUtils {

    private final Context mContext;
    private DownloadManager manager;
    private long lastDownloadId;


    public DownloadApkUtils(Context context) {
        mContext = context;

    }

    /**
     * Passes the URL straight to the view-intent path.
     */
    public void downloadAPK(String url) {

        downloadOfBrowser(url);

    }


    /**
     * 检测系统下载管理器是否可用
     */
    private boolean canDownloadState() {

        // getApplicationEnabledSetting throws when the package is not installed; that and any
        // other error count as unavailable.
        int state;
        try {
            state = mContext.getPackageManager().getApplicationEnabledSetting(
                    "com.android.providers.downloads");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
    }

    private void downloadOfBrowser(String url) {
        //通过浏览器打开下载地址
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW"); //浏览网页的Action(动作)
        Uri content_url = Uri.parse(url); //url为你要链接的网址
        intent.setData(content_url);
        // If no installed app can handle the URI, ActivityNotFoundException reaches the caller.
        mContext.startActivity(intent);
    }

    private void downloadOfDownloadManage(String url) {
        //启动系统下载管理器
        Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();

        // The file name is everything after the last '/', so ".../app.apk" is saved as "app.apk".
        String apkName = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(FileUtil.getSDPath(mContext), apkName);

        Uri uri = Uri.parse(url);
        manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // Cancels and deletes this instance's previous download; on the first call the id is still
        // 0.
        manager.remove(lastDownloadId); //先移除上次的下载
        DownloadManager.Request requestApk = new DownloadManager.Request(uri);
        // Restricts the download to Wi-Fi, so it waits while the device is on mobile data.
        requestApk.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI); //设置下载限制


        requestApk.setDestinationUri(Uri.fromFile(file));
        requestApk.setVisibleInDownloadsUi(true);
        requestApk.allowScanningByMediaScanner();
        requestApk.setTitle("下载中...");
        requestApk.setDescription(apkName);

        // The id is kept in the field and in the "downloadcomplete" preferences under "refernece".
        // The receiver is registered after the enqueue and stays registered until checkStatus sees
        // success or failure.
        lastDownloadId = manager.enqueue(requestApk);

        SharedPreferences sPreferences = mContext.getSharedPreferences(
                "downloadcomplete", 0);
        sPreferences.edit().putLong("refernece", lastDownloadId).commit();
        mContext.registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /*下载完成后检查状态，成功则弹出安装界面*/
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            checkStatus();
        }
    };

    /**
     * The completion broadcast can refer to other downloads, so the query by lastDownloadId
     * decides the outcome. Paused, pending and running leave the receiver registered for a later
     * broadcast.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(lastDownloadId);
        Cursor c = manager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    mContext.unregisterReceiver(receiver);
                    installAPK();
                    break;
                case DownloadManager.STATUS_FAILED:
                    mContext.unregisterReceiver(receiver);
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        c.close();
    }

    private void installAPK() {
        // getUriForDownloadedFile returns null when the file is not available, and then nothing is
        // launched; FLAG_ACTIVITY_NEW_TASK lets the installer start from a non-Activity context.
        Uri downloadFileUri = manager.getUriForDownloadedFile(lastDownloadId);
        if (downloadFileUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
