package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.client.android.Intents;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.activity.QrBindingActivity;
import com.syvorio.module_base.ui.ScanActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QrBindingTest {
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

    /** A cylinder found by its code gets the valve QR code scanned for it. */
    @Test
    public void scannedValveCodeIsBoundToTheCylinder() {
        MainActivity main = Flow.home(server, "demo@10001");
        android.widget.AdapterView<?> grid = main.findViewById(R.id.menuview);
        Flow.tapRow(grid, Flow.row(grid, "绑定二维码"));
        QrBindingActivity qr = Flow.open(Flow.next(QrBindingActivity.class));

        Flow.tap(qr, R.id.binding_btn);
        assertEquals("请查询钢瓶档案", Flow.toast());

        ((EditText) qr.findViewById(R.id.gpbm_et)).setText("G1001");
        Flow.tap(qr, R.id.query_btn);
        Host.waitUntil(() -> Flow.text(qr, R.id.tankInfo_tv).contains("芯片编号：E2001"));

        Flow.tap(qr, R.id.qr_scan_btn);
        ShadowActivity.IntentForResult scan = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        Intent result = new Intent(Intents.Scan.ACTION);
        result.putExtra(Intents.Scan.RESULT, "https://qr.example/v/QV0001");
        result.putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(qr).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals("QV0001", Flow.text(qr, R.id.qr_url_tv));

        Flow.tap(qr, R.id.binding_btn);
        Host.waitUntil(() -> "二维码绑定成功".equals(Flow.toast()));
        assertEquals("", Flow.text(qr, R.id.tankInfo_tv));
        assertEquals("QV0001", cylinder("G1001").getString("qrcode"));

        // A second valve code needs a new query before it can be bound.
        Flow.tap(qr, R.id.qr_scan_btn);
        scan = shadowOf(qr).getNextStartedActivityForResult();
        result.putExtra(Intents.Scan.RESULT, "https://qr.example/v/QV0002");
        shadowOf(qr).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals("QV0002", Flow.text(qr, R.id.qr_url_tv));
        Flow.tap(qr, R.id.binding_btn);
        assertEquals("请查询钢瓶档案", Flow.toast());
        assertEquals("QV0001", cylinder("G1001").getString("qrcode"));
    }

    private JSONObject cylinder(String gpbm) {
        synchronized (server.rows("cylinders")) {
            for (JSONObject c : server.rows("cylinders")) {
                if (gpbm.equals(c.getString("gpbm"))) return c;
            }
        }
        throw new AssertionError("no cylinder " + gpbm);
    }
}
