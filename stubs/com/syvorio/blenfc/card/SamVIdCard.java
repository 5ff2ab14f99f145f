/*
 * Stand-in for the DK309 BLE NFC reader SDK's ID-card channel (vendor code; the real card protocol
 * and the vendor's decode server are secrets and are not rebuilt). This stand-in's own plain
 * protocol, played with dkcloudid.DKCloudID:
 *   getSamVInitData()        -> INIT_PREFIX ("\x01SAMV") followed by the card UID
 *   transceive(READ_RECORD)  -> the card's whole record (see IDCardData.encode)
 *   transceive(anything else)-> the 2-byte status 6D 00 (command not supported)
 * Both throw CardNoResponseException once the card has left the reader's field.
 */
package com.syvorio.blenfc.card;

import com.syvorio.blenfc.DeviceManager.BleNfcDevice;
import com.syvorio.blenfc.Exception.CardNoResponseException;

import java.util.Arrays;

public class SamVIdCard {
    public static final byte[] INIT_PREFIX = {0x01, 'S', 'A', 'M', 'V'};
    public static final byte[] READ_RECORD = {0x03, 'R', 'D'};

    private final BleNfcDevice device;
    private final Card card;

    public SamVIdCard(BleNfcDevice device) {
        this.device = device;
        this.card = device.getCard();
    }

    private Iso14443bCard inField() throws CardNoResponseException {
        if (card == null || device.getCard() != card || !(card instanceof Iso14443bCard)
                || ((Iso14443bCard) card).record == null) {
            throw new CardNoResponseException("卡片无响应");
        }
        return (Iso14443bCard) card;
    }

    public byte[] getSamVInitData() throws CardNoResponseException {
        Iso14443bCard idCard = inField();
        byte[] uid = idCard.uid == null ? new byte[0] : idCard.uid;
        byte[] out = Arrays.copyOf(INIT_PREFIX, INIT_PREFIX.length + uid.length);
        System.arraycopy(uid, 0, out, INIT_PREFIX.length, uid.length);
        return out;
    }

    public byte[] transceive(byte[] command) throws CardNoResponseException {
        Iso14443bCard idCard = inField();
        if (Arrays.equals(command, READ_RECORD)) {
            return idCard.record.clone();
        }
        return new byte[]{0x6D, 0x00};
    }
}
