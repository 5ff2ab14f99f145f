/*
 * Stand-in for the DK309 BLE NFC reader SDK (vendor code, not served by any registry): an
 * ISO 14443-B card (card type 2), which is what a Chinese ID card is. Its chip data is the record
 * handed to NearbyReaders.Reader.presentIdCard.
 */
package com.syvorio.blenfc.card;

public class Iso14443bCard extends Card {
    final byte[] record;

    public Iso14443bCard(byte[] uid, byte[] ats, byte[] record) {
        super(2, uid, ats);
        this.record = record;
    }
}
