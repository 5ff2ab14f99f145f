/*
 * Stand-in for the DK309 BLE NFC reader SDK's BLE scanner (vendor code and Bluetooth radio, neither
 * available in a run): during a scan window it reports every reader registered in
 * DeviceManager.NearbyReaders (also ones added while the window is open, checked every 500 ms),
 * each once, then calls onScanDeviceStopped. With no adapter or the adapter off nothing is found.
 * Callbacks run on the main thread.
 */
package com.syvorio.blenfc.BleManager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvorio.blenfc.DeviceManager.NearbyReaders;

import java.util.HashSet;
import java.util.Set;

public class Scanner {

    public BluetoothAdapter mBAdapter;

    private final ScannerCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> seen = new HashSet<>();
    private volatile boolean scanning;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }
            if (mBAdapter != null && mBAdapter.isEnabled()) {
                for (NearbyReaders.Reader reader : NearbyReaders.all()) {
                    if (seen.add(reader.mac)) {
                        callback.onReceiveScanDevice(mBAdapter.getRemoteDevice(reader.mac), reader.rssi, reader.scanRecord);
                        if (!scanning) {
                            return;
                        }
                    }
                }
            }
            main.postDelayed(this, 500);
        }
    };

    private final Runnable timeout = this::stopScan;

    public Scanner(Context context, ScannerCallback callback) {
        this.callback = callback;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBAdapter = manager != null ? manager.getAdapter() : null;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan(long scanPeriodMs) {
        if (scanning) {
            return;
        }
        scanning = true;
        seen.clear();
        main.post(poll);
        main.postDelayed(timeout, scanPeriodMs);
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        main.removeCallbacks(poll);
        main.removeCallbacks(timeout);
        main.post(callback::onScanDeviceStopped);
    }
}
