/*
 * Links one activity to the scanner. openScan registers two broadcast receivers on the activity,
 * one for scan results and one for function keys, then starts HdheScan.open. closeScan unregisters
 * both, so it must follow a matching openScan. A key-down with code 131–136 triggers a scan only
 * while keyActive is true. Each delivered barcode clears keyActive, and the next key-up sets it
 * again. Results arrive either as a string or as bytes converted to hex, and both forms reach the
 * callback.
 */
package com.syvorio.module_base.pda.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syvorio.module_base.base.BaseActivity;
import com.pci.pca.readcard.Tools;

public class HdheScanUtils {

    private final BaseActivity baseActivity;

    private OnScanBarcodeCallBack callBack;

    /**
     * Scan gate: true lets a key-down start a scan; false after each delivered result until a
     * key-up arrives.
     */
    private Boolean keyActive = true;

    private boolean isEnabledScan = false;

    public HdheScanUtils(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
        // The device check is cached once, so openScan and closeScan are both no-ops on other
        // devices.
        this.isEnabledScan = HdheScan.isEnabledScan();
    }

    public void openScan(){

        if(!isEnabledScan){
            return;
        }

        //结果广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.scan.RESULT");
        baseActivity.registerReceiver(resultReceiver, filter);

        //按键广播
        IntentFilter keyfilter = new IntentFilter();
        keyfilter.addAction("android.rfid.FUN_KEY");
        baseActivity.registerReceiver(keyReceiver, keyfilter);

        // Scanner setup happens only if HdheScan.bindService has already connected; otherwise just
        // the receivers are active.
        HdheScan.open(baseActivity);
    }

    public void closeScan(){
        if(!isEnabledScan){
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so call this only once, after openScan.
        baseActivity.unregisterReceiver(keyReceiver);
        baseActivity.unregisterReceiver(resultReceiver);
    }

    /**
     * 主动扫描一次
     */
    private void scan(){
        HdheScan.scan();
    }

    /**
     * 按键触发广播
     */
    private final BroadcastReceiver keyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as keyCode 0 and keydown false, which falls into the key-up
            // branch and re-arms keyActive.
            int keyCode = intent.getIntExtra("keyCode", 0);
            boolean keyDown = intent.getBooleanExtra("keydown", false);
            // Example: keyCode 133 with keydown true while keyActive is true scans; keyCode 100
            // with keydown true does nothing; keydown false re-arms.
            if (keyActive && keyDown && (keyCode == 131 || keyCode == 132 || keyCode == 133
                    || keyCode == 134 || keyCode == 135 || keyCode == 136 )) {
                scan();
            } else if (!keyDown) {
                keyActive = true;
            }
        }
    };

    /**
     * 扫描结果广播
     */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcodestr = intent.getStringExtra("barcode");
            // Always false, so every delivered result disables key scans until the next key-up.
            boolean isGenerate = false;
            if (barcodestr != null) {
                //处理数据
                if(callBack != null){
                    callBack.OnScanBarcode(barcodestr);
                }
                keyActive = isGenerate;
            }

            // The same "barcode" extra is read again as bytes. The typed getter returns null on a
            // type mismatch, so only the branch matching the sent type fires.
            byte[] barcodestr1 = intent.getByteArrayExtra("barcode");
            if(barcodestr1 != null){
                //处理数据
                if(callBack != null){
                    // The whole byte array is converted with Tools.Bytes2HexString and passed on
                    // as a string.
                    callBack.OnScanBarcode(Tools.Bytes2HexString(barcodestr1, barcodestr1.length));
                }
                keyActive = isGenerate;
            }
        }
    };

    /**
     * With no callback set, results are dropped but keyActive is still cleared.
     */
    public void setOnScanBarcodeCallBack(OnScanBarcodeCallBack callBack){
        this.callBack = callBack;
    }

    public interface OnScanBarcodeCallBack{
        void OnScanBarcode(String barcodes);
    }
}
