/*
 * Stand-in for the DK309 BLE NFC reader SDK (vendor code, not served by any registry): the card in
 * the reader's field did not answer, for example because it was taken away.
 */
package com.syvorio.blenfc.Exception;

public class CardNoResponseException extends java.lang.Exception {
    public CardNoResponseException(String message) {
        super(message);
    }
}
