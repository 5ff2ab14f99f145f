/*
 * Stand-in for the handheld PDA's built-in ID-card reader (vendor SDK and device, not served). A
 * test or run lays a card on the reader with IDCardManager.placeCard(model); findCard waits up to
 * its timeout for a card on the reader, and getData reads it (taking it off the reader). A closed
 * manager finds nothing.
 */
package com.handheld.IDCard;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class IDCardManager {
    private static final LinkedBlockingQueue<IDCardModel> READER = new LinkedBlockingQueue<>();

    private volatile boolean closed;

    public IDCardManager(Context context) {
    }

    public static void placeCard(IDCardModel card) {
        READER.add(card);
    }

    public boolean findCard(int timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!closed) {
            if (READER.peek() != null) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    public IDCardModel getData(int timeoutMs) {
        if (closed) {
            return null;
        }
        try {
            return READER.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public void close() {
        closed = true;
    }
}
