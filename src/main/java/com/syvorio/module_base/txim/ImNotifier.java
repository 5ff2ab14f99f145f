/*
 * Turns each incoming MsgInfo into a system notification plus an optional vibration and sound,
 * after init has stored the context and system services that later calls use. onNewMsg runs both
 * steps under one lock: sendNotification builds a high-priority notification counting messages
 * since the last reset, and viberateAndPlayTone alerts at most once per three-second window. In
 * the foreground the notification is posted and cancelled at once; in the background it stays
 * under one fixed id, and tapping it broadcasts to NotificationClickReceiver.
 */
package com.syvorio.module_base.txim;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.syvorio.module_base.base.BaseApp;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.PlayerUtil;
import com.syvorio.module_base.utils.log.DLog;

import java.util.Locale;

public class ImNotifier {
    public static final String ChannelName = "订单消息通知";
    public static final String ChannelId = "dlh002";
    private static final String TAG = "notify";
    /**
     * Id of the lasting background notification; reusing it replaces the previous one, and reset
     * and the tap intent's request code use it too.
     */
    private static final int notifyID = 9002;
    private static final int foregroundNotifyID = 9003;
    protected Context mContext;
    private NotificationManager notificationManager;
    private String contentTitle;
    @SuppressWarnings("FieldCanBeLocal")
    private AudioManager audioManager;
    private long lastNotifiyTime;
    private Vibrator vibrator;
    private Ringtone ringtone = null;

    private int notificationNum = 0;

    public ImNotifier() {

    }

    /**
     * Must run before onNewMsg: the notification manager, audio manager and vibrator fetched here
     * are used without null checks in the try blocks.
     */
    public void init(Context context) {
        mContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PackageManager pm = mContext.getPackageManager();
        contentTitle = (String) pm.getApplicationLabel(mContext.getApplicationInfo());
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        boolean isZH = "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Builds the high-importance channel that both notification ids post to; called only on
     * Android O and later, where NotificationChannel exists.
     */
    private void createNotificationChannel() {
        //创建消息通知渠道
        NotificationChannel notificationChannel = new NotificationChannel(ChannelId, ChannelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true); //设置提示灯
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE); //设置锁屏可见 VISIBILITY_PUBLIC=可见
        notificationChannel.setLightColor(Color.RED); //设置提示灯颜色
        notificationChannel.setShowBadge(true); //设置是否显示角标
        notificationChannel.enableVibration(true); //设置是否振动
        notificationChannel.setBypassDnd(true);
        // Android reads this as alternating off and on times in milliseconds: wait 100, vibrate
        // 200, pause 300, vibrate 400.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400});
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 取消消息通知
     */
    public void reset() {
        notificationNum = 0;
        if (notificationManager != null) {
            notificationManager.cancel(notifyID);
        }
    }

    /**
     * Synchronized so the counter and throttle timestamp are updated by one caller at a time;
     * foreground is decided from BaseApp's background flag at each message.
     */
    public synchronized void onNewMsg(MsgInfo info) {
        DLog.i(TAG, "消息通知内容：" + info.getMsgDes());
        sendNotification(info, !BaseApp.getBaseApp().isBackground());
        viberateAndPlayTone(info);
    }

    /**
     * 通过系统API向用户提示新消息
     *
     */
    private void sendNotification(MsgInfo info, boolean isForeground) {

        try {
            @SuppressLint("DefaultLocale")
            String summaryBody = String.format("您有%s条消息", ++notificationNum);
            String notifyText = String.format("您有%s条消息", notificationNum);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, ChannelId);
            mBuilder.setChannelId(ChannelId);
            mBuilder.setSmallIcon(mContext.getApplicationInfo().icon);
            mBuilder.setWhen(DLHDateUtils.getCurrentTime());
            mBuilder.setAutoCancel(true);
            mBuilder.setContentTitle(contentTitle);
            mBuilder.setContentText(summaryBody);
            mBuilder.setTicker(notifyText);

            // 点击通知后由广播接收器取消所有通知
            Intent notificationIntent = new Intent(mContext, NotificationClickReceiver.class);

            // The tap goes to NotificationClickReceiver as a broadcast; FLAG_UPDATE_CURRENT with
            // the fixed request code keeps one PendingIntent, refreshed on each message.
            PendingIntent contentIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(),
                    notifyID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(contentIntent);
            mBuilder.setFullScreenIntent(contentIntent, true);

            //高优先级通知并设置默认铃声
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mBuilder.setPriority(Notification.PRIORITY_MAX);
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
            }
            /*
             * 向通知添加声音、闪灯和振动效果的最简单、最一致的方法是使用当前的用户默认设置，使用defaults属性，可以组合
             * Notification.DEFAULT_ALL Notification.DEFAULT_SOUND 添加声音 // requires VIBRATE
             * permission
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置锁屏可见 VISIBILITY_PUBLIC=可见
                mBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            }

            Notification notification = mBuilder.build();
            // The channel is created after building but before notify, since on Android O and
            // later a notification posted to a missing channel is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }

            // 发送该通知
            if (isForeground) {
                // In the foreground the count restarts, the notification is posted and removed at
                // once, and the channel is deleted so the next call re-creates it.
                notificationNum = 0;
                notificationManager.notify(foregroundNotifyID, notification);
                notificationManager.cancel(foregroundNotifyID);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.deleteNotificationChannel(ChannelId);
                }
            } else {
                // In the background the fixed id replaces any earlier notification, so one entry
                // shows the running count.
                notificationManager.notify(notifyID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void viberateAndPlayTone(MsgInfo msgInfo) {
        // Messages under three seconds apart share one alert: with messages at 0, 1.5 and 4
        // seconds, the second is skipped and the third alerts.
        if (DLHDateUtils.getCurrentTime() - lastNotifiyTime < 3000) {
            // received new messages within 3 seconds, skip play ringtone
            return;
        }

        try {
            // The timestamp is taken before the silent-mode check, so a message in silent mode
            // still starts a new three-second window.
            lastNotifiyTime = DLHDateUtils.getCurrentTime();

            // 判断是否处于静音模式
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                DLog.d(TAG, "in slient mode now");
                return;
            }
            if (TxImUtils.getInstance().getSettingMsgVibrate()) {
                long[] pattern = {0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }

            if (ringtone == null) {
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(mContext, notificationUri);
                if (ringtone == null) {
                    DLog.d(TAG, "cant find ringtone at:" + notificationUri.getPath());
                    return;
                }
            }

            // The cached ringtone only gates play() and the vendor-specific stop below; the sound
            // itself comes from PlayerUtil in play().
            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;

                play();

                // 三星手机上3秒后停止铃声
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    // When the manufacturer matches the vendor check, a separate thread waits
                    // three seconds and stops the ringtone if it is still playing, ignoring any
                    // error.
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the vibrate setting on, this calls vibrate again right after viberateAndPlayTone's own
     * pattern, this time waiting 100 ms, buzzing 10, pausing 100, buzzing 1000.
     */
    private void play() {
        if (TxImUtils.getInstance().getSettingMsgVibrate()) {
            long[] pattern = {100, 10, 100, 1000}; // OFF/ON/OFF/ON...
            vibrator.vibrate(pattern, -1);
        }
        if (TxImUtils.getInstance().getSettingMsgSound()) {
            PlayerUtil.playSound("new_msg.mp3");
        }
    }
}
