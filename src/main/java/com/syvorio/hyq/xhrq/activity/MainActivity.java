/*
 * Hosts the app's main screen: three bottom tabs switch between a chat list, an applications page
 * and a settings page, and the activity also runs the background work of a signed-in session.
 * onCreate runs in a fixed order: it starts the IM SDK, builds the tabs, sets up user state and
 * the message receiver, then uploads version info, syncs office users and launches cleanup, the
 * repeating alarm and the location service. Events from the base class's subscription, IM
 * connection callbacks and IM login errors can each end the session through mustLoginAgain. Each
 * onResume checks for an update, reloads today's delivery statistics and refreshes unread counts.
 */
package com.syvorio.hyq.xhrq.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvorio.consulting.ConsultingCache;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.common.DLHInitDictData;
import com.syvorio.hyq.xhrq.models.VersionInfo;
import com.syvorio.hyq.xhrq.receiver.AlarmReceiver;
import com.syvorio.hyq.xhrq.receiver.XHMsgReceiver;
import com.syvorio.hyq.xhrq.services.LocationService;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.hyq.xhrq.utils.AppUpdateManager;
import com.syvorio.module_back_order.BackOrderCache;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.BillsCountCache;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHOfficeUserService;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OfficeUserInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.enums.MessageType;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.ActivityCollector;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_base.utils.LoginHelp;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.log.LogFileUtils;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_customer_complaint.ComplaintCache;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_order.entity.TodayStatistics;
import com.syvorio.module_security_check.lpg.LpgSecurityCheckCacheUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Last tab picked in onTabClicked; a click on an unknown view leaves the previous value, so
     * setTab gets the old tab again.
     */
    private int index;
    /**
     * Starts at 1 to match initView, which selects mTabs[1] and shows yingYongFragment; setTab
     * hides fragments[currentTabIndex], so the two must stay in step.
     */
    private int currentTabIndex = 1;

    private TextView unreadLabel;

    private Button[] mTabs;
    private ChatAllHistoryFragment chatHistoryFragment;

    private Context mContext = MainActivity.this;
    private LoginUserInfo userInfo; // 用户信息
    private XHMsgReceiver xhMsgReceiver;
    /**
     * Ordered to match mTabs: 0 chat history, 1 applications, 2 settings.
     */
    private Fragment[] fragments;

    /**
     * Kept non-null only while shown, so repeated location errors open one dialog rather than a
     * stack of them.
     */
    private MessageBox locationBox; // 定位失败的提示框
    private MessageBox gpsBox; // GPS未打开的提示框

    /**
     * Kept in a field because onResume and the order query call refresh methods on it.
     */
    private YingYongFragment yingYongFragment;

    // 上次上传日志文件的时间
    private long lastUploadTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // This order matters: init() must set userInfo before initTask() reads it in
        // UploadAppVersionInfo.
        setWindowBackground();
        TxImUtils.getInstance().initSDK();
        initView();
        init();
        initTask();
    }

    private void initTask() {
        // 上传版本信息
        UploadAppVersionInfo();

        (new DLHInitDictData(mContext)).init(null);     //初始化字典
        loadOfficeUser();                               //初始化办事处用户

        // Heavy cleanup runs through DLHAsyncCallBack, and the timer, alarm and location work is
        // started only after it finishes.
        AsyncTaskService asyncTaskService = new AsyncTaskService(this, false, new DLHAsyncCallBack());
        asyncTaskService.executeTask();
    }

    // 定义一个异步线程回调的处理函数
    private class DLHAsyncCallBack implements AsyncTaskService.AsyncCallBack {
        /**
         * All cleanup steps share one try block, so an exception in an early step skips every
         * later step, including the old-order deletion; the result is always 0 and postUI does not
         * read it.
         */
        @Override
        public int asyncProcess() {
            // 清理日志文件
            try {
                LogFileUtils.deleObsoleteLogFile();
                LogFileUtils.deleObsoleteFailedTaskFile();
                LogFileUtils.deleObsoleteCrashHandlerFile();
                App.getInstance().dk309Manager.bindService();
                LpgSecurityCheckCacheUtils.deleteTimeOutInfo();
                Glide.get(getApplicationContext()).clearDiskCache();
                // 删除过期的订单数据
                DLHOrderService.deleteOrder(mContext, DLHEnvironment.getOrderOfDay());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        public void postUI(int result) {
            // 如果定时任务没有启动，就启动它
            if (!Utils.isServiceRunning(getContext(), TaskService2.class.getName())) {
                TaskService2.startService(getContext());
            }
            // 启动定时器
            setRepeatingAlarm();
            // 启动定位服务
            LocationService.startLocationService(mContext);
        }
    }

    // 定位服务出错
    private void locationErrorDialog() {
        // The dismiss listener resets locationBox to null, so the next location error can show the
        // dialog again.
        if (locationBox == null) {
            locationBox = getMessageBox();
            locationBox.setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                @Override
                public void onClick(MessageBox messageBox, View v) {
                    locationBox.dismiss();
                }
            });
            locationBox.setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox messageBox, View v) {
                    locationBox.dismiss();
                    // 穿透到手机设置页面
                    permissionUtil.toSettingPage();
                }
            });
            locationBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    locationBox = null;
                }
            });
            locationBox.show(MessageBox.MessageType.Warn, getString(R.string.app_location_failure_hint));
        }
    }

    @Override
    protected void onDoSubscribe(IMEvent event) {

        // Dispatches on the event's function name, case-insensitively; names that match no branch
        // are ignored.
        if (event.getFunName().equalsIgnoreCase("LocationServerError")) {
            // 如果定位出现错误，提示让客户检查定位功能是否打开
            locationErrorDialog();
        } else if (event.getFunName().equalsIgnoreCase("AddinTimer")) {
            // 启动定时器，所做的工作
            automaticLogin();
            if (DLHEnvironment.isShowDeliveryPerformance()) {
                loadOrderData();
            }
        } else if ("new_im_msg".equalsIgnoreCase(event.getFunName())) {   // 新的消息来了
            refreshMsgUI();
        } else if (event.getFunName().equalsIgnoreCase("PlayingScreen_Page")) {  // 播放播报页面
            // Only the "callA-1" payload acts: it returns to the applications tab, finishes every
            // other activity and opens the dispatch screen with a zoom animation.
            if ("callA-1".equalsIgnoreCase(event.getData())) {
                setTab(1);
                ActivityCollector.finishOther(this);
                startActivity(new Intent(mContext, DispatchActivity.class));
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        } else if ("phone_time_error".equalsIgnoreCase(event.getFunName())) {// 手机时间与服务器时间的绝对值超过8小时
            DLog.d(TAG, "服务器时间与手机时间间隔超过8小时");
            mustLoginAgain("手机时间与服务时间差值较大，请设置正确的手机时间后再登录。");
        } else if ("Login_Info_invalid".equalsIgnoreCase(event.getFunName())) {  // 登录信息失效（currentUserInfo == null），请重新登录。
            DLog.toFile(TAG, "登录信息失效（currentUserInfo == null），请重新登录。");
            mustLoginAgain("登录信息失效，请重新登录");           // 强制要重新登录
        } else if (MessageType.HTTP_TOKEN_4001.equalsIgnoreCase(event.getFunName())) {          // 特殊的消息
            mustLoginAgain("账号登录失效，请重新登录");
        }
    }

    /**
     * 刷新消息显示
     */
    private void refreshMsgUI() {
        //显示各种消息的数量
        updateUnreadLabel();
        //刷新页面
        if (chatHistoryFragment != null) {
            chatHistoryFragment.refresh();
        }
    }

    private void initView() {

        // 未读数的提示
        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);

        // The three buttons map by position to the fragments array built below.
        mTabs = new Button[3];
        mTabs[0] = (Button) findViewById(R.id.btn_conversation);
        mTabs[1] = (Button) findViewById(R.id.btn_address_list);
        mTabs[2] = (Button) findViewById(R.id.btn_setting);
        // Clearing the state list animator on API 21+ drops the default elevation animation on
        // button press.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mTabs[0].setStateListAnimator(null);
            mTabs[1].setStateListAnimator(null);
            mTabs[2].setStateListAnimator(null);
        }

        // 把中间的tab设为选中状态
        mTabs[1].setSelected(true);

        // 注册上下文菜单
        registerForContextMenu(mTabs[1]);

        chatHistoryFragment = new ChatAllHistoryFragment();
        SettingsFragment settingFragment = new SettingsFragment();
        yingYongFragment = new YingYongFragment();
        // The settings fragment is left out of the first transaction; setTab adds it on first
        // selection.
        fragments = new Fragment[]{chatHistoryFragment, yingYongFragment, settingFragment};
        // 添加fragment，并显示应用页面
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, chatHistoryFragment).add(R.id.fragment_container, yingYongFragment)
                .hide(chatHistoryFragment).show(yingYongFragment)
                .commit();

        // Runs here, so it is called before init() and works from the base class's loginUserInfo,
        // not from userInfo.
        automaticLogin();

        // Connection state is shown as a banner on the chat list; a kick-off or an expired
        // signature ends the session.
        TxImUtils.getInstance().setOnIMSDKListener(new TxImUtils.OnIMSDKListener() {
            @Override
            public void onConnecting() {
                DLog.d(TAG, "正在连接到腾讯云服务器");
                if (chatHistoryFragment != null) {
                    chatHistoryFragment.setErrorMsg(true, "正在连接到消息服务器...");
                }
            }

            @Override
            public void onConnectSuccess() {
                DLog.d(TAG, "已经成功连接到腾讯云服务器");
                if (chatHistoryFragment != null) {
                    chatHistoryFragment.setErrorMsg(false, "已经成功连接到消息服务器");
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                DLog.d(TAG, "连接腾讯云服务器失败");
                if (chatHistoryFragment != null) {
                    chatHistoryFragment.setErrorMsg(true, "连接消息服务器失败");
                }
            }

            @Override
            public void onKickedOffline() {
                DLog.d(TAG, "当前用户被踢下线");
                mustLoginAgain("当前账号已在其他设备登录");
            }

            @Override
            public void onUserSigExpired() {
                DLog.d(TAG, "登录票据已经过期");
                mustLoginAgain("当前账号登录信息已经过期，请重新登录！");
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo v2TIMUserFullInfo) {
                DLog.d(TAG, "当前用户的资料发生了更新");
            }
        });
    }

    /**
     * Order of steps: stop location, log out of IM, close every activity, then open LoginActivity
     * with a flag and the reason text to show.
     */
    public void mustLoginAgain(String prompt) {
        DLog.toFile(TAG, "重新登录：" + prompt);
        // 停止定位服务
        LocationService.stopLocationService(mContext);
        // 退出IM
        TxImUtils.getInstance().logout(null);
        // 关闭所有activity
        ActivityCollector.finishAll();
        // 跳入重新登录页面
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Marks the login screen as a forced re-login; the prompt extra carries the reason text.
        intent.putExtra("mustLoginAgain", 1);
        intent.putExtra("prompt", prompt);
        mContext.startActivity(intent);

    }

    // 自动登录
    private void automaticLogin() {
        // Logs in to IM with the user signature from loginUserInfo; error code 9527001 only shows
        // the error text on the chat list, and any other code forces a new login.
        TxImUtils.getInstance().automaticLogin(loginUserInfo.getUserSig(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                DLog.d(TAG, String.format("登录onError：%s:[%s]", code, desc));
                if (code == 9527001) {
                    if (chatHistoryFragment != null) {
                        chatHistoryFragment.setErrorMsg(true, desc);
                    }
                } else {
                    mustLoginAgain(String.format("当前账号登录信息已经过期，请重新登录！[%s]", code));
                }
            }

            @Override
            public void onSuccess() {
                showToast("消息服务器登录成功");
                DLog.d(TAG, "自动登录成功");
                // After a good login, the unread badge and chat list are refreshed so counts that
                // arrived at login appear.
                refreshMsgUI();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes what init and initTask set up: the location service, the message receiver, trace
        // tracking, the update dialog and the IM listener.
        super.onDestroy();
        // 关闭位置服务
        LocationService.stopLocationService(mContext);
        // 注销广播
        if (xhMsgReceiver != null) {
            XHMsgReceiver.unregisterReceiver(mContext, xhMsgReceiver);
        }
        // 停止轨迹追踪
        App.getInstance().trackUtils.stopTrace();
        // 释放dialog
        AppUpdateManager.getInstance().onDestroyDismissDialog();
        // 注销IM监听
        TxImUtils.getInstance().setOnIMSDKListener(null);
    }

    /**
     * 底部导航栏点击事件
     */
    public void onTabClicked(View view) {
        // Maps the clicked button id to the tab position used by fragments and mTabs.
        switch (view.getId()) {
            case R.id.btn_conversation:
                index = 0;
                break;
            case R.id.btn_address_list:
                index = 1;
                break;
            case R.id.btn_setting:
                index = 2;
                break;
            default:
                break;
        }

        setTab(index);
    }

    /**
     * The fragment swap happens only when the tab changes, but the button selection is always
     * reset, so setTab(1) from the dispatch event also fixes the highlight.
     */
    private void setTab(int index) {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Fragments are added on first display, so the settings fragment is created in the
            // container only when first opened.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            // Uses commitAllowingStateLoss because setTab can run from an event after the activity
            // state has been saved.
            trx.show(fragments[index]).commitAllowingStateLoss();
        }

        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checks for a new version on every resume, not only on first launch.
        checkUpdate();

        // 获取当日订单
        if (DLHEnvironment.isShowDeliveryPerformance()) {
            loadOrderData();
        }

        // 如果未打开GPS弹出提示框
        if (Utils.hasGPSDevice(getContext())) {
            if (!Utils.isOpenGPS(getContext())) {
                if (gpsBox == null) {
                    gpsBox = getMessageBox();
                    // Cancel does nothing beyond the dialog closing itself.
                    gpsBox.setOnMiddleButtonClickListener(getString(R.string.cancel), (messageBox, view) -> {

                    });
                    gpsBox.setOnLastButtonClickListener(getString(R.string.ok), (messageBox, view) -> {
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    });
                    gpsBox.setOnDismissListener(dialog -> gpsBox = null);
                    gpsBox.show(MessageBox.MessageType.Warn, getString(R.string.app_open_gps_title), getString(R.string.app_open_gps_hint));
                }
            }
        }

        //update unread count
        getWindow().getDecorView().post(() -> {
            refreshMsgUI();
            yingYongFragment.refreshAllCount();
        });

        // Uploads at most once an hour per activity instance: with the last upload at 10:00, a
        // resume at 10:30 skips and one at 11:01 uploads.
        if (DLHDateUtils.getCurrentTime() - lastUploadTime > 3600 * 1000) {   // 上次传送日志文件超过一个小时了
            LogFileUtils.uploadLogFile(getContext());
            LogFileUtils.uploadFailedTaskFile(getContext());
            LogFileUtils.uploadCrashHandlerFile(getContext());
            lastUploadTime = DLHDateUtils.getCurrentTime();
        }

        // Two upload events are broadcast on every resume for whatever subscribes to them on the
        // RxBus.
        RxBus.getInstance().post(new IMEvent("upload-1", ""));
        RxBus.getInstance().post(new IMEvent("upload-2", ""));
    }

    private void checkUpdate() {
        // Runs the check on the IO scheduler and delivers the result on the main thread;
        // AutoDispose ends the subscription with the activity's lifecycle.
        AppUpdateManager.getInstance()
                .checkVersionRx(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(optional -> {
                    // The update dialog opens only when checkUpdate accepts the result, so
                    // optional.get() runs only in that case; an error ends the check silently.
                    if (AppUpdateManager.getInstance().checkUpdate(mContext, optional)) {
                        AppUpdateManager.getInstance().showUpdateInfo(mContext, optional.get(), null);
                    }
                }, throwable -> {

                });
    }

    private void init() {
        // 初始化变量数值
        ComplaintCache.complainInfosCount = 0;
        BackOrderCache.backOrderInfosCount = 0;
        ConsultingCache.consultingInfosCount = 0;
        BillsCountCache.securityCheckTaskCount = 0;

        // Must run before initTask, whose version upload reads userId, userName and orgId from
        // this object.
        userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        LoginHelp loginHelp = new LoginHelp(this);
        BugUtils.setUserId(loginHelp.getUserName());
        xhMsgReceiver = new XHMsgReceiver();
        XHMsgReceiver.registerReceiver(mContext, xhMsgReceiver);

        //请求定位权限
        permissionUtil.checkPermision(PermissionGroupUtil.Group.LOCATION, null);

        // On Android 6.0 and above, asks the user to exempt the app from battery optimization if
        // it is not exempt yet; a failure to open that screen is caught and only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 关闭安卓6.0以上系统省电模式
            String packageName = mContext.getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
                if (!isIgnoring) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 设置重复闹钟
     */
    private void setRepeatingAlarm() {
        AlarmManager alarmMgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call yields the same PendingIntent,
        // so cancel removes any earlier alarm before a new one is set.
        PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmMgr != null) {
            alarmMgr.cancel(pendIntent);
            // The first broadcast is due right away, then repeats every
            // AppConfig.NEW_ORDER_INTERVAL_MILLIS, waking the device if it sleeps.
            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, DLHDateUtils.getCurrentTime(),
                    AppConfig.NEW_ORDER_INTERVAL_MILLIS, pendIntent);
        }
    }

    /**
     * update unread message count
     */
    public void updateUnreadLabel() {
        // Reads the total unread count from the IM SDK; zero or less hides the badge but keeps its
        // layout space.
        int count = TxImUtils.getInstance().getTotalUnRead();
        if (count > 0) {
            unreadLabel.setText(String.valueOf(count));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing, so this activity
            // and the services it started stay alive.
            moveTaskToBack(false);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void UploadAppVersionInfo() {
        KV kv = new KV(mContext);
        // The build time stored after the last successful upload; an empty value means none has
        // succeeded yet.
        String lastBuildTime = kv.getString("lastBuildTime", ""); // 默认上一次编译时间为空
        if (!TextUtils.isEmpty(lastBuildTime)) {
            DLog.d(TAG, "最后编译时间：" + lastBuildTime + "  当前编译时间:2024-01-18 18:05:10");
            // Returns early only when the stored build time equals this build's, so each build
            // reports once.
            if (lastBuildTime.equals("2024-01-18 18:05:10")) {
                return;
            }
        }

        VersionInfo versionLog = new VersionInfo();
        versionLog.setUserId(userInfo.getUserId());
        versionLog.setUserName(userInfo.getUserName());
        versionLog.setOrgId(userInfo.getOrgId());
        // appType is always 1 in this call.
        versionLog.setAppType(1);
        versionLog.setAppVersion(Utils.getVersionName(mContext));
        versionLog.setBuildTime("2024-01-18 18:05:10");
        versionLog.setPhoneName(android.os.Build.BRAND);
        versionLog.setPhoneModel(android.os.Build.MODEL);
        versionLog.setNativeOSName("Android");
        versionLog.setNativeOSVersion(android.os.Build.VERSION.RELEASE);

        // 上传APP版本信息
        HttpUtils.post(this, ApiUrl.uploadVersionLog(mContext), JSON.toJSONString(versionLog), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String result) {
                // The build time is saved only when the server reports no errors, so a failed
                // upload is retried on the next onCreate.
                if (!rb.isHasErrors()) {
                    KV kv = new KV(mContext);
                    kv.put("lastBuildTime", "2024-01-18 18:05:10");
                    kv.commit();
                }
            }

            @Override
            public void failure(Throwable ex) {
                BugUtils.postCatchedException(ex);
            }
        });
    }

    /**
     * Updated in place by clearTodayStatistics and getTodayStatistics and never replaced, so other
     * code holding the reference sees the new totals.
     */
    final public TodayStatistics todayStatistics = new TodayStatistics();

    private void loadOfficeUser() {
        HttpUtils.get(mContext, ApiUrl.queryUserByOrgId(getContext()), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String result) {
                try {
                    // Server errors and empty lists are both turned into exceptions, so the local
                    // office-user table is replaced only when new data arrives.
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }

                    List<OfficeUserInfo> officeList = JSON.parseArray(rb.getData().toString(), OfficeUserInfo.class);
                    if (officeList == null || officeList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }

                    // 先把之前的数据删除
                    DLHOfficeUserService.deleteOfficeUser(mContext);
                    // 把后台获取的数据保存到数据库里
                    DLHOfficeUserService.saveOrderList(mContext, officeList);
                } catch (Exception e) {
                    DLog.toFile(TAG, "加载办事处用户失败：" + e.getMessage());
                }
            }

            @Override
            public void failure(Throwable ex) {
                BugUtils.postCatchedException(ex);
            }
        });
    }

    private void loadOrderData() {
        // Without a network the query is skipped, and the previous statistics stay as they were.
        if (!Utils.hasNetwork(mContext)) {
            return;
        }

        LoginUserInfo info = DLHEnvironment.getCurrentUserInfo(mContext);

        JSONObject jsonObject = new JSONObject();
        // Queries orders with status 10 for the current user, with signDt set to the current
        // date-time.
        jsonObject.put("status", 10);
        jsonObject.put("userId", info.getUserId());
        jsonObject.put("signDt", DLHDateUtils.nowDateTime().getTime());
        jsonObject.put("t", DLHDateUtils.getCurrentTime());   // 加时间戳，防止缓存

        // Cancels any query still in flight under the "queryOrder" key and registers the new one,
        // so only the latest response updates the statistics.
        RxApiManager.get().cancel("queryOrder");
        Disposable disposable = HttpUtils.post(mContext, ApiUrl.queryAllOrder(mContext), jsonObject.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String result) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }

                    // Cleared only after a response without errors, so a server error keeps the
                    // last totals, while an empty list leaves all zeros.
                    clearTodayStatistics();

                    List<OrderInfo> orderList = JSON.parseArray(rb.getData().toString(), OrderInfo.class);
                    if (orderList == null || orderList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }

                    getTodayStatistics(orderList);
                } catch (Exception e) {

                }
                // Runs after both success and failure of parsing, so the banner always reflects
                // the current totals.
                yingYongFragment.refreshBanner();
            }

            @Override
            public void failure(Throwable ex) {
                BugUtils.postCatchedException(ex);
            }
        });
        RxApiManager.get().add("queryOrder", disposable);
    }

    /**
     * Resets every counter and amount so getTodayStatistics, which only adds, starts from zero.
     */
    private void clearTodayStatistics() {
        todayStatistics.orderCount = 0;
        todayStatistics.emptyCount = 0;
        todayStatistics.heavyCount = 0;
        todayStatistics.money = new BigDecimal(0.0);
        todayStatistics.yj = new BigDecimal(0.0);
        todayStatistics.wechat = new BigDecimal(0.0);
        todayStatistics.money_count = 0;
        todayStatistics.wechat_count = 0;
        todayStatistics.yj_count = 0;
    }

    /**
     * Keeps orders whose signDt falls on today's date, counts them, adds up their chip counts, and
     * sorts each order's receivable into one payment bucket.
     */
    private void getTodayStatistics(List<OrderInfo> orderList) {
        List<OrderInfo> orderListSignDt = new ArrayList<OrderInfo>();
        orderListSignDt.clear();

        for (OrderInfo item : orderList) {
            if (DLHDateUtils.getYMD(item.getSignDt()).equals(DLHDateUtils.getYMD())) {
                orderListSignDt.add(item);
            }
        }

        todayStatistics.orderCount = orderListSignDt.size();
        for (int i = 0; i < todayStatistics.orderCount; i++) {
            OrderInfo order = orderListSignDt.get(i);
            todayStatistics.emptyCount += order.getRecChipCount();
            todayStatistics.heavyCount += order.getNewChipCount();

            // Bits are tested in a fixed order and each order goes into one bucket only: with A as
            // method 0x11, receivable 50 and 2 new chips, and B as method 0x20, receivable 30 and
            // 1 chip, money is 50 with count 2, wechat is 30 with count 1, and yj stays 0.
            if ((order.getPaymentMethod() & 1) > 0) {
                todayStatistics.money = todayStatistics.money.add(order.getTaccReceivable());
                todayStatistics.money_count += order.getNewChipCount();
            } else if ((order.getPaymentMethod() & 0x10) > 0) {
                todayStatistics.yj = todayStatistics.yj.add(order.getTaccReceivable());
                todayStatistics.yj_count += order.getNewChipCount();
            } else if ((order.getPaymentMethod() & 2) > 0
                    || (order.getPaymentMethod() & 0x20) > 0) {
                // Bit 2 and bit 0x20 share this bucket; an order with none of the four bits still
                // adds to orderCount and the chip totals but to no amount.
                todayStatistics.wechat = todayStatistics.wechat.add(order.getTaccReceivable());
                todayStatistics.wechat_count += order.getNewChipCount();
            }
        }
    }
}
