package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.jq.printer.JQPrinter;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.BarcodeActivity;
import com.syvorio.module_base.take_pictures.CustomCamera_Page;
import com.syvorio.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J26 and J27, screens nothing in the app opens yet (no caller in the tree): they are started with
 * the intent their callers would build, after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureAndLabelTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void customerPictureIsTakenAndCylinderLabelPrinted() throws Exception {
        Flow.home(server, "demo@10001");

        // J26: no picture yet, so the camera opens; its picture is shown; leaving answers 200
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "csm_5001.jpg");
        picture.delete();
        CsmPictureActivity page = Flow.open(new Intent(RuntimeEnvironment.getApplication(), CsmPictureActivity.class)
                .putExtra("filePathName", picture.getPath()));
        Intent camera = Flow.next(CustomCamera_Page.class);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream os = new FileOutputStream(new File(out.getPath()))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        Flow.idle();
        assertNotNull(((ImageView) page.findViewById(R.id.photo_img)).getDrawable());
        Flow.tap(page, com.syvorio.module_base.R.id.topleft_ll);
        assertEquals(200, shadowOf(page).getResultCode());

        // J27: a code's barcode and QR code are drawn, then printed on the paired label printer
        OrderFlow.pairPrinter();
        JQPrinter.attach(OrderFlow.PRINTER);
        BarcodeActivity label = Flow.open(new Intent(RuntimeEnvironment.getApplication(), BarcodeActivity.class));
        Flow.type(label, R.id.info_tv, "G6101");
        Flow.tap(label, R.id.create_btn);
        assertNotNull(((ImageView) label.findViewById(R.id.barcode_2d)).getDrawable());
        Flow.tap(label, R.id.print_btn);
        Host.waitUntil(() -> JQPrinter.journal(OrderFlow.PRINTER).toString().contains("qrcode"));
        String printed = JQPrinter.journal(OrderFlow.PRINTER).toString();
        assertTrue(printed, printed.contains("code128") && printed.contains("G6101"));
        Flow.waitToast("打印完毕");
    }
}
