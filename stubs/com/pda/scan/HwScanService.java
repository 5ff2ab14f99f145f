/*
 * Stand-in for the PDA's scan-head service (vendor app com.pda.hwscan, action "com.scan.service";
 * a device, not available). A test or run puts codes in front of the scan head with
 * HwScanService.present(code); each scan() of an initialised head broadcasts "com.scan.RESULT"
 * with the String extra "barcode" holding the next presented code (nothing when none is there).
 * A Robolectric run binds it with ShadowApplication.setComponentNameAndServiceForBindServiceForIntent.
 */
package com.pda.scan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ConcurrentLinkedQueue;

public class HwScanService extends Service {
    private static final ConcurrentLinkedQueue<String> CODES = new ConcurrentLinkedQueue<>();

    public static void present(String code) {
        CODES.add(code);
    }

    private final IHWScan.Stub binder = new IHWScan.Stub() {
        private boolean open;

        @Override
        public void init() {
            open = true;
        }

        // Results always come as the broadcast and every presented code is read, so the input mode
        // and the enabled symbologies have no effect.
        @Override
        public void setInputMode(int mode) {
        }

        @Override
        public void enableSymbology(int symbology) {
        }

        @Override
        public void scan() {
            if (!open) {
                return;
            }
            String code = CODES.poll();
            if (code != null) {
                sendBroadcast(new Intent("com.scan.RESULT").putExtra("barcode", code));
            }
        }

        @Override
        public void close() {
            open = false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
