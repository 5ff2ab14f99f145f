/*
 * Sets up the application process. attachBaseContext installs MultiDex and MMKV. onCreate
 * publishes the singleton, then stops in any process other than the main one; in the main process
 * it starts crash reporting, the Baidu map SDK, location, tracking, the task service, user info
 * and IM, and sets the storage roots. A static block gives every SmartRefreshLayout the same
 * header and footer. The class also keeps one reused toast, and it pins the font scale to the
 * default so system font size does not resize the UI.
 */
package com.syvorio.hyq.xhrq.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.receiver.AlarmReceiver;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.hyq.xhrq.utils.AppUpdateManager;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseApp;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.services.InstantLocationService;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.MMKVUtils;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.crash.CrashHandler;
import com.syvorio.module_base.utils.log.LogFileUtils;
import com.syvorio.module_base.views.DLHToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class App extends BaseApp {

    private final static String TAG = "App";

    /**
     * Set at the start of onCreate, so getInstance returns null only before the application has
     * been created.
     */
    private static App DLHApp;
    private LoginUserInfo userInfo;
    private AlarmReceiver.NetReceiver netReceiver;

    private static String tempdir = null;

    private int count = 0;

    public static App getInstance() {
        return DLHApp;
    }

    /**
     * 安装MultiDex并初始化MMKV
     *
     * @param base 上下文
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        MMKVUtils.init(this);//初始化MMKV
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Assigned before the process check, so getInstance works in secondary processes too, even
        // though they skip the rest of the setup.
        DLHApp = this;

        int pid = android.os.Process.myPid();
        String processAppName = Utils.getProcessName(applicationContext, pid);
        // Only the process whose name equals the package name goes on. A null name or any other
        // process returns here and skips the SDK, service and IM initialisation.
        if (processAppName != null && processAppName.equalsIgnoreCase(applicationContext.getPackageName())) {
        } else {
            return;
        }

        /***
         * 初始化崩溃上报，并重定向crash
         */
        BugUtils.initCrashReport(applicationContext, AppConfig.isDebug);

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(applicationContext, "2024-01-18 18:05:10");

        SDKInitializer.initialize(applicationContext);
        instantLocationService = new InstantLocationService(applicationContext);

        // getInstance() is this object here, since it was assigned above.
        getInstance().trackUtils.initTrack();

        // The check keeps a second copy of the service from being started when the process is
        // recreated while it still runs.
        if (!Utils.isServiceRunning(applicationContext, TaskService2.class.getName())) {
            TaskService2.startService(applicationContext, 0);
        }

        /***
         * 获取当前登录用户信息
         */
        userInfo = DLHEnvironment.getCurrentUserInfo(applicationContext);

        //初始化IM
        TxImUtils.getInstance().setApplicationContext(applicationContext);

        // Both updater and log files share the same storage root as getTempDir.
        AppUpdateManager.parentDir = getSdPath();
        LogFileUtils.parentDir = getSdPath();
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Sets bg1 as the primary colour and black as the accent on each layout that gets
                // a default header.
                layout.setPrimaryColorsId(R.color.bg1, R.color.black);//全局设置主题颜色
                ClassicsHeader header = new ClassicsHeader(context);
                header.setEnableLastTime(false);
                header.setFinishDuration(300);
                return header;
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20);
                footer.setFinishDuration(300);
                return footer;
            }
        });
    }

    /***
     * 获取缓存路径
     */
    public String getTempDir() {
        // The path is computed once per process and cached in the static field.
        if (tempdir == null)
            tempdir = getSdPath() + "/DLH/temp";
        // The directory is checked or recreated on every call, so a deleted folder is restored
        // before the path is returned.
        FileUtil.existOrNewDir(tempdir);
        return tempdir;
    }

    @Override
    public void onTerminate() {

        // Exceptions are swallowed so that clearTrack and super.onTerminate still run.
        try {
            PlayerUtil.dispose();
            unregisterReceiver();//取消网络监听
        } catch (Exception ex) {
        }
        getInstance().trackUtils.clearTrack();
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();     // 低内存的时候执行
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);//程序在内存清理的时候执行
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new AlarmReceiver.NetReceiver();
        applicationContext.registerReceiver(netReceiver, filter);
    }

    private void unregisterReceiver() {
        // With no receiver registered, unregistering would throw, so a null field means nothing to
        // undo.
        if (netReceiver != null) {
            applicationContext.unregisterReceiver(netReceiver);
        }
    }

    /**
     * One shared toast, so repeated calls replace its text and duration instead of stacking new
     * toasts.
     */
    private static DLHToast mDlhToast = null;

    public void showToast(int id) {
        showToast(applicationContext.getString(id), Toast.LENGTH_SHORT);
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        if (null == mDlhToast) {
            mDlhToast = DLHToast.makeText(applicationContext, text, duration);
        } else {
            mDlhToast.setText(text);
            mDlhToast.setDuration(duration);
        }
        mDlhToast.show();
    }

    public void cancelToast() {
        if (null != mDlhToast) {
            mDlhToast.cancel();
            // Cleared so the next showToast builds a fresh toast rather than reusing a cancelled
            // one.
            mDlhToast = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here triggers the reset below before the superclass sees the
        // change.
        if (newConfig.fontScale != 1) //非默认值
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default scale is replaced by a default configuration, which has a fontScale of
        // 1. For example, a user setting of 1.3 is put back to 1.0 on each call, so text keeps its
        // designed size.
        if (res.getConfiguration().fontScale != 1) { //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void notifyForeground() {
        super.notifyForeground();
        // 取消IM的通知
        TxImUtils.getInstance().resetNotifier();
    }

    @Override
    protected void notifyBackground() {
        super.notifyBackground();

    }
}
