/*
 * Stand-in for the OTG/NFC/Bluetooth ID-card reader SDK (vendor code, a card reader and the
 * vendor's decode server, none available). Cards are fed by a test or run:
 *   placeNfcCard(tagIdHex, card)   an ID card whose NFC tag has that id (upper-case hex of Tag.getId())
 *   placeBtCard(mac, card)         an ID card on the Bluetooth reader at mac
 * NfcReadCard reads the card of the tag in the intent's NfcAdapter.EXTRA_TAG, BtReadCard the card on
 * the reader set with setmac. Results: 90 read, 41 read failed (no card for that tag), 2 timeout
 * (no reader/card at that address, or Bluetooth off). The field getters return the last card read.
 */
package com.otg.idcard;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import java.util.HashMap;
import java.util.Map;

public class OTGReadCardAPI {

    /** One ID card: dates as yyyyMMdd, sex as 男/女. */
    public static class Card {
        public String name = "";
        public String sex = "";
        public String nation = "";
        public String born = "";
        public String address = "";
        public String cardNo = "";
        public String police = "";
        public String validFrom = "";
        public String validTo = "";
        public String dnCode = "";
    }

    private static final Map<String, Card> NFC_CARDS = new HashMap<>();
    private static final Map<String, Card> BT_CARDS = new HashMap<>();

    public static void placeNfcCard(String tagIdHex, Card card) {
        synchronized (NFC_CARDS) {
            NFC_CARDS.put(tagIdHex.toUpperCase(), card);
        }
    }

    public static void placeBtCard(String mac, Card card) {
        synchronized (BT_CARDS) {
            BT_CARDS.put(mac.toUpperCase(), card);
        }
    }

    private String mac;
    private Card card = new Card();

    public OTGReadCardAPI(Context context) {
    }

    /** The stand-in writes no log, so the flag has no effect. */
    public void setlogflag(int flag) {
    }

    public void setmac(String mac) {
        this.mac = mac;
    }

    public int NfcReadCard(Intent intent, String ticket) {
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return 41;
        }
        Card found;
        synchronized (NFC_CARDS) {
            found = NFC_CARDS.get(hex(tag.getId()));
        }
        if (found == null) {
            return 41;
        }
        card = found;
        return 90;
    }

    public int BtReadCard(BluetoothAdapter adapter, String ticket) {
        if (adapter == null || !adapter.isEnabled() || mac == null) {
            return 2;
        }
        Card found;
        synchronized (BT_CARDS) {
            found = BT_CARDS.get(mac.toUpperCase());
        }
        if (found == null) {
            return 2;
        }
        card = found;
        return 90;
    }

    public void closeall() {
        mac = null;
    }

    public void release() {
        card = new Card();
    }

    private static String hex(byte[] id) {
        StringBuilder sb = new StringBuilder();
        for (byte b : id == null ? new byte[0] : id) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static String dotted(String yyyyMMdd) {
        if (yyyyMMdd == null || yyyyMMdd.length() != 8) {
            return yyyyMMdd == null ? "" : yyyyMMdd;
        }
        return yyyyMMdd.substring(0, 4) + "." + yyyyMMdd.substring(4, 6) + "." + yyyyMMdd.substring(6);
    }

    public String Name() {
        return card.name;
    }

    public String SexL() {
        return card.sex;
    }

    public String NationL() {
        return card.nation;
    }

    public String BornL() {
        return dotted(card.born);
    }

    public String Address() {
        return card.address;
    }

    public String CardNo() {
        return card.cardNo;
    }

    public String Police() {
        return card.police;
    }

    /** Validity as on the card: yyyyMMdd-yyyyMMdd. */
    public String Activity() {
        return card.validFrom + "-" + card.validTo;
    }

    /** Validity written out: yyyy.MM.dd-yyyy.MM.dd. */
    public String ActivityL() {
        return dotted(card.validFrom) + "-" + dotted(card.validTo);
    }

    public String DNcode() {
        return card.dnCode;
    }
}
