package com.syvorio.hyq.xhrq.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvorio.hyq.xhrq.activity.PlayingScreen_Page;
import com.syvorio.module_base.utils.Utils;

public class XHMsgReceiver extends BroadcastReceiver {
    private static final String ACTION_XHMSG = "com.syvorio.hyq.xhrq.receiver.XHMsgReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this class's own action is handled. Any other intent reaching this receiver is
        // ignored.
        if (ACTION_XHMSG.equals(intent.getAction())) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // The playing screen opens only while the keyguard is locked or it is already in
            // front. Otherwise the message is dropped.
            if (km.inKeyguardRestrictedInputMode() || Utils.isForeground(context, PlayingScreen_Page.class.getName())) {
                String unPrefix = intent.getStringExtra("unPrefix");
                String msgData = intent.getStringExtra("msgData");
                Intent msgIntent = new Intent(context, PlayingScreen_Page.class);
                // A receiver context is not an Activity, so startActivity needs
                // FLAG_ACTIVITY_NEW_TASK.
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                msgIntent.putExtra("unPrefix", unPrefix);
                msgIntent.putExtra("msgData", msgData);
                context.startActivity(msgIntent);
            }
        }
    }

    public static void registerReceiver(Context context, XHMsgReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter(ACTION_XHMSG);
        // Android 13 added the export flag. RECEIVER_NOT_EXPORTED means only broadcasts from this
        // app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static void unregisterReceiver(Context context, XHMsgReceiver receiver) {
        // This throws IllegalArgumentException if the receiver was never registered or is already
        // unregistered.
        context.unregisterReceiver(receiver);
    }

    public static void sendXHMsgReceiver(Context context, String unPrefix, String msgData) {
        Intent intent = new Intent();
        intent.setAction(ACTION_XHMSG);
        // setPackage keeps the broadcast inside this app, matching the not-exported registration.
        intent.setPackage(context.getPackageName());
        intent.putExtra("unPrefix", unPrefix);
        intent.putExtra("msgData", msgData);
        context.sendBroadcast(intent);
    }
}
