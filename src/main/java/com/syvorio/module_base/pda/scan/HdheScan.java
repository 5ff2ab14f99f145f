/*
 * Drives a barcode scanner exposed as a bound Android service, and only on the single device brand
 * and model matched by isEnabledScan. bindService binds the service and the connection stores its
 * remote interface in a static field that open, close and scan all share. bindService must
 * therefore run first: until the connection delivers the interface, those three calls do nothing.
 * open runs the scanner setup through AsyncTaskService with a mask message, and remote failures
 * anywhere are only printed.
 */
package com.syvorio.module_base.pda.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.services.AsyncTaskService;
import com.pda.scan.IHWScan;

public class HdheScan {

    /**
     * Null until onServiceConnected runs; every static method checks it before calling the remote
     * service.
     */
    private static IHWScan iScan;

    private static final ServiceConnection conn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {

        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            iScan = IHWScan.Stub.asInterface(service);
        }
    };

    public static boolean isEnabledScan(){
        String phoneName           = Build.BRAND;
        String phoneModel        = Build.MODEL;

        // Both values must match exactly (case-sensitive equals), so on any other device every
        // public method here returns at once.
        return "alps".equals(phoneName) &&
                "rlk6735m_65c_1_l1".equals(phoneModel);
    }

    /**
     * 绑定扫描服务
     * @param applicationContext
     */
    public static void bindService(Context applicationContext){

        if(!isEnabledScan()){
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.scan.service");
        // An explicit package is needed because bindService rejects implicit intents from Android
        // 5.0 on.
        intent.setPackage("com.pda.hwscan");

        // Binding is asynchronous: BIND_AUTO_CREATE starts the service if needed, and iScan is set
        // only later in the callback.
        applicationContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public static void open(BaseActivity baseActivity){

        if(!isEnabledScan()){
            return;
        }
        new AsyncTaskService(baseActivity, new AsyncTaskService.AsyncCallBack() {
            @Override
            public int asyncProcess() throws InterruptedException {
                if(iScan != null){
                    try {
                        // init must come before the input mode and symbology calls; a
                        // RemoteException on any call skips the calls after it.
                        iScan.init();
                        iScan.setInputMode(0);
                        iScan.enableSymbology(17);
                        iScan.enableSymbology(4);
                        iScan.enableSymbology(6);
                        iScan.enableSymbology(3);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }

            @Override
            public void postUI(int rsult) {

            }
        }).setMaskContent("正在开启扫描头...").execute();
    }

    public static void close(){
        if(!isEnabledScan()){
            return;
        }

        if(iScan != null){
            try {
                iScan.close();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void scan() {

        if(!isEnabledScan()){
            return;
        }

        if(iScan != null){
            try {
                // Triggers one scan; no result comes back through this call.
                iScan.scan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
