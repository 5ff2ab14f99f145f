/*
 * Stand-in for the DK309 BLE NFC reader SDK (vendor code, not served by any registry): receives
 * the readers a Scanner finds. Both hooks do nothing unless overridden.
 */
package com.syvorio.blenfc.BleManager;

import android.bluetooth.BluetoothDevice;

public abstract class ScannerCallback {

    public void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    public void onScanDeviceStopped() {
    }
}
