/*
 * Stand-in for the DK309 BLE NFC reader SDK (vendor code, not served by any registry): the
 * reader's events. Every hook does nothing unless overridden.
 */
package com.syvorio.blenfc.DeviceManager;

public abstract class DeviceManagerCallback {

    public void onReceiveConnectBtDevice(boolean blnIsConnectSuc) {
    }

    public void onReceiveDisConnectDevice(boolean blnIsDisConnectDevice) {
    }

    public void onReceiveConnectionStatus(boolean blnIsConnection) {
    }

    public void onReceiveInitCiphy(boolean blnIsInitSuc) {
    }

    public void onReceiveDeviceAuth(byte[] bytDeviceAuthData) {
    }

    public void onReceiveRfnSearchCard(boolean blnIsSus, int cardType, byte[] bytCardSn, byte[] bytCarATS) {
    }

    public void onReceiveRfmSentApduCmd(byte[] bytApduRtnData) {
    }

    public void onReceiveRfmClose(boolean blnIsCloseSuc) {
    }

    public void onReceiveButtonEnter(byte keyValue) {
    }
}
