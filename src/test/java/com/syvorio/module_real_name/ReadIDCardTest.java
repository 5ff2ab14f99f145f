package com.syvorio.module_real_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.handheld.IDCard.IDCardManager;
import com.handheld.IDCard.IDCardModel;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_deposit.DepositFlow;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_ocr.CameraActivity;
import com.syvorio.module_order.CustomerActivity;
import com.syvorio.server.ReplacementServer;
import com.yunmai.android.IDCard;
import com.yunmai.android.engine.OcrEngine;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J18 ID-card reading (the PDA's reader, or photo and OCR) and J19 the ID-card camera screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardCamera.class)
public class ReadIDCardTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
        DepositFlow.setting(server, "demo", "settingSp1", 30);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J18 on the PDA: the card laid on its reader (after the screen was left and shown again) fills the card panel and finds the customer by card number. */
    @Test
    public void pdaReaderReadsCard() {
        Flow.pda();
        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main.findViewById(R.id.valet_order));
        android.app.Activity scan = Flow.follow(main);
        Flow.tap(scan.findViewById(R.id.yqdj_btn_empty_bottle));
        CustomerActivity customer = Flow.follow(scan);
        Flow.tap(customer, R.id.read_idcard_ll);
        // The user leaves and comes back while the reader polls: the card laid on it afterwards is still read.
        Flow.back(customer);
        IDCardManager.placeCard(new IDCardModel("赵六 ", "110101199001011237", "北京市东城区示例街1号"));
        Host.waitUntil(() -> "110101199001011237".equals(Flow.text(customer, R.id.num_tv)));
        assertEquals("赵六", Flow.text(customer, R.id.name_tv));
        assertEquals(View.VISIBLE, customer.findViewById(R.id.idcard_info_ll).getVisibility());
        Host.waitUntil(() -> "KH000004".equals(Flow.text(customer, R.id.csmcode_et)));
    }

    /** J18 + J19 on a phone: the card is photographed in the camera screen, cropped, and recognised. */
    @Test
    public void phonePhotographsAndRecognisesCard() throws Exception {
        BufferedImage card = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 1600; x++) for (int y = 0; y < 1200; y++) card.setRGB(x, y, x < 800 ? 0x3366AA : 0xEEEEEE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(card, "jpg", jpeg);
        ShadowCardCamera.inFront = jpeg.toByteArray();

        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main.findViewById(R.id.valet_order));
        android.app.Activity scan = Flow.follow(main);
        Flow.tap(scan.findViewById(R.id.yqdj_btn_empty_bottle));
        CustomerActivity customer = Flow.follow(scan);
        Flow.tap(customer, R.id.read_idcard_ll);
        Intent cameraIntent = Flow.next(customer);
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        String photo = cameraIntent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
        OcrEngine.feed(photo, new IDCard(1, "赵六", "110101199001011237", "北京市东城区示例街1号", "", ""));

        CameraActivity camera = Flow.open(cameraIntent);
        Flow.tap(camera, R.id.takepic_iv);
        Host.waitUntil(camera::isFinishing);
        assertTrue(new File(photo).length() > 0);
        assertTrue(new File(photo + ".jpg").length() > 0);
        Flow.result(customer, cameraIntent, camera);
        Host.waitUntil(() -> "110101199001011237".equals(Flow.text(customer, R.id.num_tv)));
        assertEquals("北京市东城区示例街1号", Flow.text(customer, R.id.address_tv));
        Host.waitUntil(() -> "KH000004".equals(Flow.text(customer, R.id.csmcode_et)));
    }
}
