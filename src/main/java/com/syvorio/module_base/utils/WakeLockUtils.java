/*
 * Holds at most one Android wake lock, built from the stored level/flags and tag, until
 * releaseWakeLock runs or, on the lock screen only, until a CountDownTimer releases it after a set
 * time. Both acquire methods build a lock only when none is held, so a new setting or timeout
 * takes effect only after releaseWakeLock.
 */
package com.syvorio.module_base.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;

/**
 * 唤醒锁
 */
class WakeLockUtils {

    private static final String TAG = "WakeLockUtils";
    public static int SCREEN_DIM_WAKE_LOCK = 6; // 保持点亮但屏幕可以被调暗
    public static int SCREEN_BRIGHT_WAKE_LOCK = 10; // 保持全亮度，屏幕不能被调暗
    public static int FULL_WAKE_LOCK = 26; // 保持全亮度/键盘背光，屏幕不能被调暗
    public static int ACQUIRE_CAUSES_WAKEUP = 0X10000000; // 设备收到唤醒锁就可以被唤醒
    public static int ON_AFTER_RELEASE = 0X20000000; // 释放之后让用户活动给电源一个短暂的超时时间

    private PowerManager.WakeLock wakeLock = null;
    private final Context mContext;
    private int levelAndFlags;
    private String tag;
    private static final int PARTIAL_WAKE_LOCK = 1;// 保持CPU运转,屏幕和键盘背光允许关闭

    /**
     * Only seeds the first timer; acquireWakeLock(long) overwrites it with its own clamped value.
     */
    private long timeout = 1;

    /**
     * Created but not started, so releaseWakeLock has a timer to cancel even before any timed
     * acquire.
     */
    private CountDownTimer cdTimer = createTimer(timeout);

    private CountDownTimer createTimer(long millis) {
        // Ticks every 990 ms but onTick does nothing; only onFinish matters, releasing the lock
        // once the full countdown has elapsed.
        return new CountDownTimer(millis, 990) {

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
           releaseWakeLock();
        }

        };
    }

    public WakeLockUtils(Context mContext) {
        this.mContext = mContext;
        this.levelAndFlags = PARTIAL_WAKE_LOCK;
        this.tag = "MyTag";
    }

    public WakeLockUtils(Context mContext, int levelAndFlags, String tag) {
        this.mContext = mContext;
        this.levelAndFlags = levelAndFlags;
        this.tag = tag;
    }

    /**
     * 唤醒等级和设置标志
     *
     * @param levelAndFlags
     */
    public void setLevelAndFlags(int levelAndFlags) {
        this.levelAndFlags = levelAndFlags;
    }

    /**
     * 标签
     *
     * @param tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 自动释放亮屏时间
     *
     * @param timeout
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }


    /**
     * 功能：获取唤醒锁
     */
    public void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) mContext.getSystemService(
                    Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(levelAndFlags, tag);
            if (wakeLock != null) {
                // Without reference counting, one release() drops the lock however many times
                // acquire was called.
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
                Log.i(TAG,"获取电源锁");
            }
        }
    }

    /**
     * 释放设备电源锁
     */
    public void releaseWakeLock() {

        // Cancelling first keeps a pending timed release from firing later and releasing a lock
        // acquired after this call.
        if (cdTimer != null) {
            cdTimer.cancel();
        }
        if (wakeLock != null) {
            wakeLock.release();
            Log.i(TAG,"释放电源锁");
            wakeLock = null;
        }
    }

    /**
     * 延时自动释放，仅在锁屏状态下获取
     *
     * @param timeout 释放时间
     */
    public void acquireWakeLock(long timeout) {
        KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // When the keyguard is not active this returns without taking a lock.
        if (!km.inKeyguardRestrictedInputMode()) {
            return;
        }
        this.timeout = timeout;
        // Minimum of one second: 500 becomes 1000, while 3000 is kept and both the system timeout
        // and the timer use 3000 ms.
        if (timeout < 1000) {
            this.timeout = 1000;
        }
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) mContext.getSystemService(
                    Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(levelAndFlags, tag);
            if (wakeLock != null) {
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire(this.timeout);
                Log.i(TAG,"获取电源锁");
                if (cdTimer != null) {
                    cdTimer.cancel();
                }
                // The timer's onFinish calls releaseWakeLock, which nulls the field so a later
                // acquire can build a new lock.
                cdTimer = createTimer(this.timeout);
                cdTimer.start();
            }
        }
    }
}
