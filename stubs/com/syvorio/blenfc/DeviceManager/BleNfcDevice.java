/*
 * Stand-in for the DK309 BLE NFC reader SDK (vendor code and a Bluetooth device, neither available
 * in a run): one connection to a reader registered in NearbyReaders. Connection state: 0 none,
 * 1 connecting, 2 connected. Commands to an unconnected reader throw DeviceNoResponseException.
 * Events are delivered on the main thread.
 */
package com.syvorio.blenfc.DeviceManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvorio.blenfc.Exception.DeviceNoResponseException;
import com.syvorio.blenfc.card.Card;

public class BleNfcDevice {

    private final Handler main = new Handler(Looper.getMainLooper());
    private DeviceManagerCallback callBack = new DeviceManagerCallback() {
    };
    private volatile NearbyReaders.Reader reader;
    private volatile int state = 0;
    private volatile boolean autoSearch;

    public BleNfcDevice(Context context) {
    }

    public void setCallBack(DeviceManagerCallback callBack) {
        this.callBack = callBack;
    }

    public int isConnection() {
        return state;
    }

    public void requestConnectBleDevice(String mac) {
        final NearbyReaders.Reader target = NearbyReaders.get(mac);
        if (target == null) {
            main.post(() -> callBack.onReceiveConnectBtDevice(false));
            return;
        }
        state = 1;
        main.post(() -> {
            if (NearbyReaders.get(target.mac) != target) {
                state = 0;
                callBack.onReceiveConnectBtDevice(false);
                return;
            }
            synchronized (target) {
                target.device = this;
            }
            reader = target;
            state = 2;
            callBack.onReceiveConnectBtDevice(true);
            callBack.onReceiveConnectionStatus(true);
        });
    }

    public void requestDisConnectDevice() {
        drop();
        main.post(() -> callBack.onReceiveDisConnectDevice(true));
    }

    /** The reader went out of range. */
    void lost() {
        drop();
        main.post(() -> {
            callBack.onReceiveConnectionStatus(false);
            callBack.onReceiveDisConnectDevice(true);
        });
    }

    private void drop() {
        NearbyReaders.Reader r = reader;
        if (r != null) {
            synchronized (r) {
                if (r.device == this) {
                    r.device = null;
                }
            }
        }
        reader = null;
        state = 0;
        autoSearch = false;
    }

    private NearbyReaders.Reader connected() throws DeviceNoResponseException {
        NearbyReaders.Reader r = reader;
        if (r == null || state != 2) {
            throw new DeviceNoResponseException("设备无响应");
        }
        return r;
    }

    public void openBeep(int onMs, int offMs, int count) throws DeviceNoResponseException {
        connected().beep(onMs, offMs, count);
    }

    public boolean startAutoSearchCard(byte intervalX10ms, byte cardTypes) throws DeviceNoResponseException {
        connected();
        autoSearch = true;
        offerCard();
        return true;
    }

    public void stoptAutoSearchCard() throws DeviceNoResponseException {
        connected();
        autoSearch = false;
    }

    public boolean isAutoSearchCard() {
        return autoSearch;
    }

    public boolean setBle5Mode() throws DeviceNoResponseException {
        connected();
        return true;
    }

    public double getDeviceBatteryVoltage() throws DeviceNoResponseException {
        return connected().batteryVoltage;
    }

    /** The stand-in link has no speed to tune: only the connection is checked. */
    public void androidFastParams(boolean enable) throws DeviceNoResponseException {
        connected();
    }

    /**
     * The card now in the reader's field, or null when there is none (or no reader).
     */
    public Card getCard() {
        NearbyReaders.Reader r = reader;
        if (r == null) {
            return null;
        }
        synchronized (r) {
            return r.card;
        }
    }

    public void closeRf() throws DeviceNoResponseException {
        connected();
        autoSearch = false;
    }

    /** Reports the card in the field once, if auto search is on. */
    void offerCard() {
        NearbyReaders.Reader r = reader;
        if (r == null || state != 2 || !autoSearch) {
            return;
        }
        final Card card;
        synchronized (r) {
            if (r.card == null || r.reported) {
                return;
            }
            r.reported = true;
            card = r.card;
        }
        main.post(() -> callBack.onReceiveRfnSearchCard(true, card.cardType, card.uid, card.ats));
    }

    void buttonPressed(final byte key) {
        main.post(() -> callBack.onReceiveButtonEnter(key));
    }
}
