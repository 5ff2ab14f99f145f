/*
 * Stand-in for the closed cylinder-tag key library (vendor code, not served). The vendor's sector
 * keys, block map, user-code block and vacode transform are secrets and are not rebuilt; this
 * stand-in does real MIFARE Classic 1K I/O with its own plain layout:
 *   - every sector is opened with key A = KEY (the card default FF FF FF FF FF FF);
 *   - logical block (type, num), type 0..7, num 0..5, lies in sector 2*type + num/3, block num%3
 *     of that sector (sector trailers are never touched); physical block = 4*sector + num%3;
 *   - the user code is the physical block USER_CODE_BLOCK (sector 1, block 0), i.e. logical (0, 3);
 *   - getVaCode is out[i] = in[i] XOR 0x5A, so a tag holds the vacode XOR 0x5A in logical (2, 0).
 * Results: 0 ok, 1 no tag / I/O error, 2 authentication refused, 3 bad block or buffer.
 */
package com.syvorio.nfclib;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;

import java.io.IOException;

public class MifareDlhKey {
    public static final byte[] KEY = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    public static final int USER_CODE_BLOCK = 4;
    private static final byte VACODE_MASK = 0x5A;

    public MifareDlhKey() {
    }

    /** Physical block of logical (type, num), or -1 when outside the layout. */
    public static int physicalBlock(int type, int num) {
        if (type < 0 || type > 7 || num < 0 || num > 5) {
            return -1;
        }
        int sector = 2 * type + num / 3;
        return sector * 4 + num % 3;
    }

    public byte DLHCARD_writeBlockEx(MifareClassic mfc, Tag tag, byte type, byte num, byte[] data) {
        int block = physicalBlock(type, num);
        if (block <= 0 || data == null || data.length < 16) {
            return 3;
        }
        byte[] out = new byte[16];
        System.arraycopy(data, 0, out, 0, 16);
        return io(mfc, block, out, true);
    }

    public byte DLHCARD_readBlockEx(MifareClassic mfc, Tag tag, byte type, byte num, byte[] out) {
        int block = physicalBlock(type, num);
        if (block <= 0 || out == null || out.length < 16) {
            return 3;
        }
        return io(mfc, block, out, false);
    }

    public byte DLHCARD_readUserCodeNewEx(MifareClassic mfc, Tag tag, byte[] out) {
        if (out == null || out.length < 16) {
            return 3;
        }
        return io(mfc, USER_CODE_BLOCK, out, false);
    }

    public void getVaCode(byte[] in, byte[] out) {
        int n = Math.min(in.length, out.length);
        for (int i = 0; i < n; i++) {
            out[i] = (byte) (in[i] ^ VACODE_MASK);
        }
    }

    private static byte io(MifareClassic mfc, int block, byte[] buffer, boolean write) {
        if (mfc == null) {
            return 1;
        }
        try {
            if (!mfc.isConnected()) {
                mfc.connect();
            }
            if (!mfc.authenticateSectorWithKeyA(mfc.blockToSector(block), KEY)) {
                return 2;
            }
            if (write) {
                mfc.writeBlock(block, buffer);
            } else {
                byte[] data = mfc.readBlock(block);
                System.arraycopy(data, 0, buffer, 0, Math.min(16, data.length));
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            return 1;
        }
    }
}
