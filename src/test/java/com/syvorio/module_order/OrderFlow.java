package com.syvorio.module_order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.ui.InputCylinderCodeActivity;
import com.syvorio.module_base.ui.ScanActivity;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_order.dispatch.ScanSignActivity;
import com.syvorio.open.print.Print;

import java.util.Collections;
import java.util.HashSet;

/**
 * The order screens' own steps (the common ones are in Flow): the camera scanner, a cylinder
 * without a readable chip, the sign page's finish, and the receipt printer.
 */
public final class OrderFlow {

    private OrderFlow() {
    }

    /** The camera scanner (started by IntentIntegrator) reads the code and returns to the screen. */
    public static void camera(Activity screen, String code) {
        Intent capture = Flow.next(ScanActivity.class);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        Flow.idle();
    }

    /**
     * A cylinder without a readable chip: on the reason screen the scanner opened, picks the first
     * reason, photographs the three parts and confirms; the reason goes back to the scanner.
     */
    public static void abnormal(Activity scanner) {
        Intent started = Flow.next(InputCylinderCodeActivity.class);
        InputCylinderCodeActivity reason = Flow.open(started);
        Flow.tap(reason, com.syvorio.module_base.R.id.rb1);
        GridView grid = reason.findViewById(com.syvorio.module_base.R.id.gridView);
        for (int slot = 0; slot < 3; slot++) {
            int k = slot;
            Flow.tap(grid.getAdapter().getView(k, null, grid).findViewById(com.syvorio.module_base.R.id.pictureImg));
            Flow.photo(reason);
            Host.waitUntil(() -> grid.getAdapter().getView(k, null, grid)
                    .findViewById(com.syvorio.module_base.R.id.deleteImg).getVisibility() == View.VISIBLE);
        }
        Flow.tap(reason, com.syvorio.module_base.R.id.okBtn);
        Flow.result(scanner, started, reason);
    }

    /** Presses the sign page's finish button and confirms (continuing without a position fix if asked). */
    static void submit(ScanSignActivity sign) {
        Flow.tap(sign, R.id.ok_btn);
        if (Flow.texts(Flow.dialog(MessageBox.class).getWindow().getDecorView())
                .contains(sign.getString(R.string.order_no_valid_location))) {
            Flow.answer(R.id.left_btn);
        }
        Flow.answer(R.id.right_btn);
    }

    public static final String PRINTER = "00:11:22:33:44:55";

    /** Bluetooth on, with the receipt printer "ULT-113" paired to the phone. */
    public static void pairPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("ULT-113");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        Print.clearJournal(PRINTER);
    }

    /** Everything the receipt printer printed, one text per line. */
    public static String printed() {
        StringBuilder sb = new StringBuilder();
        for (Print.Line l : Print.journal(PRINTER)) sb.append(l).append('\n');
        return sb.toString();
    }
}
