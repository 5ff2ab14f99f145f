package com.syvorio.hyq.xhrq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.services.LocationService;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;

/**
 * 定时闹钟广播接收者，
 * 1.发送心跳包，
 * */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        DLog.d(TAG, "定时闹钟启动");
        // userInfo is used at the corp code check without a null test. That path therefore needs
        // current user info whenever IM reports a login.
        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(context);
        // TaskService2 starts before the login check, so it starts on every alarm, even when
        // logged out.
        TaskService2.startService(context, 0);//定时上传手机信息
        if(!TxImUtils.getInstance().isLogined()){
            return ;
        }
        // Corp code 33709 never starts location tracking from here. All other corps restart
        // LocationService on each alarm.
        if(!"33709".equals(userInfo.getCorpCode())) {
            LocationService.startLocationService(context);//开始定位
        }
        //定时发送心跳数据
        RxBus.getInstance().post(new IMEvent("AddinTimer", ""));
        App.getInstance().trackUtils.persistentTrack();
    }

    /**
     * 系统发出的网络状态广播，接收并处理
     */
    public static class NetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent arg1) {
            // 获取手机的连接服务管理器，这里是连接管理器类
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            Intent netIntent = new Intent();
            if ((mobNetInfo != null && mobNetInfo.isConnected())
                    || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
                Utils.isServiceRunning(context, TaskService2.class.getName());
            }
            context.sendBroadcast(netIntent);
        }
    }
}
