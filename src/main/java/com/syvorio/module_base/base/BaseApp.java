/*
 * Application subclass that keeps a static reference to itself for global access and runs one-time
 * setup only in the main process. That setup covers toasts, tracking, the SQLite managers,
 * preloaded sound effects, the scan service binding, the DK309 manager, the photo and log
 * directories, and foreground tracking. Foreground state comes from a count of started activities.
 * A screen-off broadcast or TRIM_MEMORY_UI_HIDDEN also marks the app as in the background.
 * Subclasses react to these changes through the empty notifyForeground and notifyBackground hooks.
 */
package com.syvorio.module_base.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvorio.blenfc.Dk309Manager;
import com.syvorio.module_base.db.caches.CacheDBHelper;
import com.syvorio.module_base.db.caches.CacheDbManager;
import com.syvorio.module_base.db.scanchip.ScanChipHelper;
import com.syvorio.module_base.db.scanchip.ScanChipManager;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.location.TrackUtils;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.retrofit.RetrofitManager;
import com.syvorio.module_base.services.InstantLocationService;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;

public class BaseApp extends Application {
	private static final String TAG = "BaseApp";

	private static BaseApp baseApp;

	/**
	 * Returns null until onCreate has run.
	 */
	public static BaseApp getBaseApp() {
		return baseApp;
	}

	/**
	 * 全局的上下文
	 */
	public Context applicationContext;

	/**
	 * 上岗员工订单
	 */
	public SignOrderInfo signValetOrderInfo;

	@Override
	public void onCreate() {
		super.onCreate();

		baseApp = this;
		applicationContext = this.getApplicationContext();

		// 在主进程中执行一次的初始化操作
		String processAppName = Utils.getProcessName(applicationContext,
				android.os.Process.myPid());
		// Other processes of the app also create this Application, so the setup runs only when the
		// process name matches the package name.
		if (processAppName != null && processAppName.equalsIgnoreCase(
				applicationContext.getPackageName())) {
			ToastUtils.init(this);
			trackUtils = new TrackUtils(applicationContext);
			// 初始化SqLite数据库
			initDatabaseManager();
			// Preloads the sounds that BaseActivity's playOKSound and playWarnSound play by file
			// name.
			PlayerUtil.regist(applicationContext).readySoudPool()
					.loadSounds("ok.wav", "warn.mp3", "neworder.mp3", "new_msg.mp3", "new_order2.mp3");
			// 绑定扫描服务
			HdheScan.bindService(applicationContext);

			// 注册DK309RFID设备
			dk309Manager = new Dk309Manager(applicationContext);
			dk309Manager.setEnableDlhTagFilter(false);

			// 加入拍照记录存储目录
			PhotoUtil.parentDir = getSdPath();
			// Both use the path from getSdPath, which is computed once here and then cached.
			DLog.parentDir = getSdPath();

			// 监听前后台
			listenForForeground();
			listenForScreenTurningOff();
			RetrofitManager.getInstance().setContext(applicationContext);
		}
	}
	
	public boolean isBackground(){
		return isBackground;
	}

	public InstantLocationService instantLocationService;
	public TrackUtils trackUtils = null;
	public Dk309Manager dk309Manager;
	// 在程序终止时断开服务
	@Override
	public void onTerminate() {
		// On API 18 and above the DK309 service is unbound before the framework teardown.
		if (Build.VERSION.SDK_INT >= 18) {
			dk309Manager.unbindService();
		}
		super.onTerminate();
	}


	private void initDatabaseManager() {
		// 全局的数据管理层实例化（单例模式） -- 这样，所有使用数据管理层的组件都不需要再实例化获取实例了 （单例中执行初始化代码，保证数据库只只执行一次）
		CacheDbManager.initializeInstance(CacheDBHelper.getInstance(applicationContext));// 内部缓存数据库操作类

		// Each manager is given its helper once here, so later callers can use it without setting
		// it up themselves.
		ScanChipManager.initializeInstance(ScanChipHelper
				.getInstance(applicationContext));// 存储扫描过的芯片
	}

	private String sdPath; // Sd卡路径

	public String getSdPath() {
		// The SD path is computed lazily and cached; an empty result is not cached, so the next
		// call tries again.
		if (TextUtils.isEmpty(sdPath)) {
			sdPath = FileUtil.getSDPath(applicationContext);
		}
		return sdPath;
	}

	private int activityAount = 0; // 前台Activity的总数
	/**
	 * Starts true, since no activity has started yet.
	 */
	private boolean isBackground = true;

	private void listenForScreenTurningOff() {
		IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Turning the screen off marks the app as in the background even while activities
				// are still started; it is marked in the foreground again only when the count next
				// rises from zero.
				isBackground = true;
				notifyBackground();
			}
		}, screenStateFilter);
	}

	private void listenForForeground() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStopped(Activity activity) {
				// Foreground is tracked by counting started activities. Example: A starts (0 to 1,
				// foreground), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0, background).
				activityAount--;
				if (activityAount == 0) {
					isBackground = true;
					notifyBackground();
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
				// The check comes before the increment, so only the start that takes the count
				// from 0 to 1 reports the foreground.
				if (activityAount == 0) {
					isBackground = false;
					notifyForeground();
				}
				activityAount++;
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity,
													Bundle outState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}



			@Override
			public void onActivityCreated(Activity activity,
					Bundle savedInstanceState) {

			}
		});
	}

	@Override
	public void onTrimMemory(int level) {
		/* 界面已不可见（TRIM_MEMORY_UI_HIDDEN）时视为进入后台 */
		super.onTrimMemory(level);
		// The app's UI is no longer visible, so it is marked as in the background without waiting
		// for the activity count to reach zero.
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			isBackground = true;
			notifyBackground();
		}

	}


	/**
	 * Empty hooks for subclasses, called when the app enters the foreground or the background.
	 */
	protected void notifyForeground() {

	};

	protected void notifyBackground() {

	};

}
