package com.syvorio.module_base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the ongoing notification of a foreground service.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "dlh_service";
    private static final String CHANNEL_NAME = "后台服务";

    private final Context context;
    private String title = "";
    private String content = "";
    private int smallIcon;

    public NotificationUtils(Context context) {
        this.context = context;
        this.smallIcon = context.getApplicationInfo().icon;
    }

    public void setInfo(String title, String content, int smallIcon) {
        this.title = title;
        this.content = content;
        this.smallIcon = smallIcon;
    }

    public Notification getNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
