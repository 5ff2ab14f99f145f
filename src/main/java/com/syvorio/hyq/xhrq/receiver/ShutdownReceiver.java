package com.syvorio.hyq.xhrq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

/**
 * android广播的接收者，允许加载一些后台的广播。
 * 当手机重启或者关机时系统会发送一个广播事件，那么我们就可以使用“接收系统发来的广播”
 * 就可以知道一些后台改变，比如，网络的联通与断开，记住，一般获取的都是系统的广播事件，
 * */
public class ShutdownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        /**关机的时候，读取流量数据*/
        int uid = android.os.Process.myUid();
        TrafficStats.getUidTxBytes(uid);
        TrafficStats.getUidRxBytes(uid);
    }
}
