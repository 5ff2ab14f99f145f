/*
 * Stand-in for the DK309 reader vendor's cloud ID-card decoder (a vendor TCP server, not available
 * and not rebuilt). It plays the server locally with the plain protocol of card.SamVIdCard:
 *   1st exchange: the card's init data (INIT_PREFIX + UID)  -> READ_RECORD, a command for the card
 *   2nd exchange: the card's record                         -> 0x04, record length (2 bytes, big
 *                                                              endian), the record
 * Anything out of order is answered with 0x05 (decode failed). Close() starts over.
 */
package com.syvorio.blenfc.dkcloudid;

import com.syvorio.blenfc.card.SamVIdCard;

public class DKCloudID {
    private int step = 0;

    public byte[] dkCloudTcpDataExchange(byte[] data) {
        if (data == null) {
            return null;
        }
        if (step == 0) {
            if (data.length > SamVIdCard.INIT_PREFIX.length && startsWith(data, SamVIdCard.INIT_PREFIX)) {
                step = 1;
                return SamVIdCard.READ_RECORD.clone();
            }
        } else if (step == 1 && data.length >= IDCardData.TEXT_LENGTH) {
            step = 2;
            byte[] out = new byte[3 + data.length];
            out[0] = 0x04;
            out[1] = (byte) (data.length >> 8);
            out[2] = (byte) data.length;
            System.arraycopy(data, 0, out, 3, data.length);
            return out;
        }
        return new byte[]{0x05};
    }

    public void Close() {
        step = 0;
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
