/*
 * Receives the broadcast sent when an ImNotifier notification is tapped and cancels every
 * notification this app has showing, whatever the intent carries.
 */
package com.syvorio.module_base.txim;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
