/*
 * Stand-in for the DK309 BLE NFC reader hardware (no device exists in a run): the readers "in
 * range" of this phone. A test or a run registers readers here and presents cards to them; the
 * Scanner finds them and BleNfcDevice connects to them.
 *   add(mac, name, batteryVoltage, scanRecord)   a reader comes into range (mac like "C0:11:22:33:44:55")
 *   remove(mac)                                 it goes out of range (a connection to it drops)
 *   Reader.presentCard(type, uid, ats)          a card is laid on it (types: 1 ISO14443-A, 2 ISO14443-B,
 *                                               3 FeliCa, 4/5 MIFARE, 6 Ultralight)
 *   Reader.presentIdCard(uid, record)           an ID card (type 2) whose chip holds record, see IDCardData.encode
 *   Reader.removeCard(), Reader.pressButton(key), Reader.getBeeps()
 * Each presented card is reported once, while the connected device has auto search on. The Scanner
 * reports a reader as the platform's BluetoothDevice for its mac; its name is what the platform
 * gives that device (in Robolectric: shadowOf(device).setName(reader.name)).
 */
package com.syvorio.blenfc.DeviceManager;

import android.bluetooth.BluetoothAdapter;

import com.syvorio.blenfc.card.Card;
import com.syvorio.blenfc.card.Iso14443bCard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NearbyReaders {

    private static final Map<String, Reader> READERS = new LinkedHashMap<>();

    private NearbyReaders() {
    }

    public static synchronized Reader add(String mac, String name, double batteryVoltage, byte[] scanRecord) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            throw new IllegalArgumentException("not a Bluetooth address: " + mac);
        }
        Reader reader = new Reader(mac, name, batteryVoltage, scanRecord);
        remove(mac);
        READERS.put(mac, reader);
        return reader;
    }

    public static synchronized void remove(String mac) {
        Reader old = READERS.remove(mac);
        if (old != null && old.device != null) {
            old.device.lost();
        }
    }

    public static synchronized void clear() {
        for (String mac : new ArrayList<>(READERS.keySet())) {
            remove(mac);
        }
    }

    public static synchronized Reader get(String mac) {
        return mac == null ? null : READERS.get(mac.toUpperCase());
    }

    public static synchronized List<Reader> all() {
        return new ArrayList<>(READERS.values());
    }

    public static class Reader {
        public final String mac;
        public final String name;
        public final byte[] scanRecord;
        public volatile double batteryVoltage;
        public volatile int rssi = -60;

        BleNfcDevice device;
        Card card;
        boolean reported;
        private final List<int[]> beeps = new ArrayList<>();

        Reader(String mac, String name, double batteryVoltage, byte[] scanRecord) {
            this.mac = mac;
            this.name = name;
            this.batteryVoltage = batteryVoltage;
            this.scanRecord = scanRecord == null ? new byte[0] : scanRecord;
        }

        public void presentCard(int cardType, byte[] uid, byte[] ats) {
            present(cardType == 2 ? new Iso14443bCard(uid, ats, null) : new Card(cardType, uid, ats));
        }

        public void presentIdCard(byte[] uid, byte[] record) {
            present(new Iso14443bCard(uid, new byte[0], record));
        }

        private void present(Card newCard) {
            BleNfcDevice d;
            synchronized (this) {
                card = newCard;
                reported = false;
                d = device;
            }
            if (d != null) {
                d.offerCard();
            }
        }

        public synchronized void removeCard() {
            card = null;
        }

        public void pressButton(byte key) {
            BleNfcDevice d = device;
            if (d != null) {
                d.buttonPressed(key);
            }
        }

        /**
         * Every beep the reader made, as {onMs, offMs, count}, oldest first.
         */
        public synchronized List<int[]> getBeeps() {
            return new ArrayList<>(beeps);
        }

        synchronized void beep(int onMs, int offMs, int count) {
            beeps.add(new int[]{onMs, offMs, count});
        }
    }
}
