/*
 * Stand-in for the DK309 BLE NFC reader SDK (vendor code, not served by any registry): the card
 * the reader last activated, with its type, UID and ATS.
 */
package com.syvorio.blenfc.card;

public class Card {
    public final int cardType;
    public final byte[] uid;
    public final byte[] ats;

    public Card(int cardType, byte[] uid, byte[] ats) {
        this.cardType = cardType;
        this.uid = uid;
        this.ats = ats;
    }
}
