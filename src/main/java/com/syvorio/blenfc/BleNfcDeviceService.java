package com.syvorio.blenfc;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.syvorio.blenfc.BleManager.Scanner;
import com.syvorio.blenfc.BleManager.ScannerCallback;
import com.syvorio.blenfc.DeviceManager.BleNfcDevice;
import com.syvorio.blenfc.DeviceManager.DeviceManagerCallback;

/**
 * Holds the reader device and the BLE scanner for as long as something is bound. Their callbacks
 * are passed on to whichever callbacks are set at the time; with none set they are dropped.
 */
public class BleNfcDeviceService extends Service {

    public BleNfcDevice bleNfcDevice;
    public Scanner scanner;

    private ScannerCallback scannerCallback;
    private DeviceManagerCallback deviceManagerCallback;

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BleNfcDeviceService getService() {
            return BleNfcDeviceService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scanner = new Scanner(this, new ScannerCallback() {
            @Override
            public void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (scannerCallback != null) {
                    scannerCallback.onReceiveScanDevice(device, rssi, scanRecord);
                }
            }

            @Override
            public void onScanDeviceStopped() {
                if (scannerCallback != null) {
                    scannerCallback.onScanDeviceStopped();
                }
            }
        });
        bleNfcDevice = new BleNfcDevice(this);
        bleNfcDevice.setCallBack(new DeviceManagerCallback() {
            @Override
            public void onReceiveConnectBtDevice(boolean blnIsConnectSuc) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveConnectBtDevice(blnIsConnectSuc);
                }
            }

            @Override
            public void onReceiveDisConnectDevice(boolean blnIsDisConnectDevice) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveDisConnectDevice(blnIsDisConnectDevice);
                }
            }

            @Override
            public void onReceiveConnectionStatus(boolean blnIsConnection) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveConnectionStatus(blnIsConnection);
                }
            }

            @Override
            public void onReceiveInitCiphy(boolean blnIsInitSuc) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveInitCiphy(blnIsInitSuc);
                }
            }

            @Override
            public void onReceiveDeviceAuth(byte[] bytDeviceAuthData) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveDeviceAuth(bytDeviceAuthData);
                }
            }

            @Override
            public void onReceiveRfnSearchCard(boolean blnIsSus, int cardType, byte[] bytCardSn, byte[] bytCarATS) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveRfnSearchCard(blnIsSus, cardType, bytCardSn, bytCarATS);
                }
            }

            @Override
            public void onReceiveRfmSentApduCmd(byte[] bytApduRtnData) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveRfmSentApduCmd(bytApduRtnData);
                }
            }

            @Override
            public void onReceiveRfmClose(boolean blnIsCloseSuc) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveRfmClose(blnIsCloseSuc);
                }
            }

            @Override
            public void onReceiveButtonEnter(byte keyValue) {
                if (deviceManagerCallback != null) {
                    deviceManagerCallback.onReceiveButtonEnter(keyValue);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The scan and the connection end with the service.
        scanner.stopScan();
        if (bleNfcDevice.isConnection() == 2) {
            bleNfcDevice.requestDisConnectDevice();
        }
        super.onDestroy();
    }

    public void setScannerCallback(ScannerCallback scannerCallback) {
        this.scannerCallback = scannerCallback;
    }

    public void setDeviceManagerCallback(DeviceManagerCallback deviceManagerCallback) {
        this.deviceManagerCallback = deviceManagerCallback;
    }
}
