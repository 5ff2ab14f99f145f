package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.activity.PlayingScreen_Page;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.pipeline.PipelineCheckActivity;
import com.syvorio.module_security_check.pipeline.PipelineOpenCsmAct;
import com.syvorio.module_security_check.pipeline.PipelineQrActivity;
import com.syvorio.module_security_check.pipeline.PipelineQueryCustomerAct;
import com.syvorio.module_security_check.pipeline.PipelineSecurityCheckActivity;
import com.syvorio.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Pipeline checks started from the customer lookup: found, newly opened, nobody home, QR withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class PipelineCustomerTest {
    private ReplacementServer server;
    private PipelineCheckActivity checks;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PipelineQueryCustomerAct lookup() {
        checks = PipeFlow.checks(Flow.home(server, "demo@10001"));
        Flow.tap(checks, R.id.security_check_btn);
        Intent i = Flow.next(checks);
        assertEquals(PipelineQueryCustomerAct.class.getName(), i.getComponent().getClassName());
        return Flow.open(i);
    }

    private static void query(PipelineQueryCustomerAct q, int field, String text) {
        ((EditText) q.findViewById(field)).setText(text);
        Flow.tap(q, R.id.queryBtn);
    }

    private PipelineSecurityCheckActivity formOf(Activity from) {
        Intent i = Flow.next(from);
        assertEquals(PipelineSecurityCheckActivity.class.getName(), i.getComponent().getClassName());
        return Flow.open(i);
    }

    @Test
    public void customerFoundByPhoneCodeOrAddressOpensTheCheck() {
        PipelineQueryCustomerAct q = lookup();
        ListView found = q.findViewById(R.id.csm_lv);
        query(q, R.id.code_et, "KH000003");
        Flow.waitRows(found, 1);
        ((EditText) q.findViewById(R.id.code_et)).setText("");
        query(q, R.id.address_et, "新城小区");
        Flow.waitRows(found, 1);
        ((EditText) q.findViewById(R.id.address_et)).setText("");
        query(q, R.id.phone_et, "13800000003");
        List<View> rows = Flow.waitRows(found, 1);
        Flow.pause();
        found.performItemClick(rows.get(0), 0, 0);
        PipelineSecurityCheckActivity form = formOf(q);
        SecurityCheckCsmInfo csm = JSON.parseObject(form.getIntent().getStringExtra("SecurityCheckCsmInfo"), SecurityCheckCsmInfo.class);
        assertEquals(5004, csm.getCsmAddressId());
        PipeFlow.answer(form, "燃气表:正常");
    }

    @Test
    public void unknownPhoneLeadsToANewPipelineCustomerAndItsCheck() {
        PipelineQueryCustomerAct q = lookup();
        query(q, R.id.phone_et, "13900000009");
        Host.waitUntil(() -> q.findViewById(R.id.openCsmLl).getVisibility() == View.VISIBLE);
        Flow.tap(q, R.id.openCsmHintTv);
        Intent i = Flow.next(q);
        assertEquals(PipelineOpenCsmAct.class.getName(), i.getComponent().getClassName());
        PipelineOpenCsmAct open = Flow.open(i);
        assertEquals("13900000009", ((EditText) open.findViewById(R.id.phoneEt)).getText().toString());
        Flow.tap(open, R.id.getCsmCodeBtn);
        EditText code = open.findViewById(R.id.csmCodeEt);
        Host.waitUntil(() -> code.getText().length() > 0);
        ((EditText) open.findViewById(R.id.csmNameEt)).setText("孙七");
        ((EditText) open.findViewById(R.id.csmAddressEt)).setText("新城小区3号楼2单元101");
        ((EditText) open.findViewById(R.id.csmFloorEt)).setText("1");
        Flow.tap(open, R.id.saveBtn);
        Flow.answer(R.id.right_btn);
        Flow.answer(R.id.right_btn); // 继续安检
        PipelineSecurityCheckActivity form = formOf(open);
        SecurityCheckCsmInfo csm = JSON.parseObject(form.getIntent().getStringExtra("SecurityCheckCsmInfo"), SecurityCheckCsmInfo.class);
        JSONObject saved;
        synchronized (server.rows("customers")) {
            saved = server.rows("customers").stream().filter(c -> code.getText().toString().equals(c.getString("csmCode"))).findFirst().get();
        }
        assertEquals(128, saved.getIntValue("csmType"));
        assertEquals(saved.getLongValue("csmId"), csm.getCsmId());
        PipeFlow.answer(form, "燃气表:正常");
    }

    /** Picks a photo in the picker the form opened (the system's part). */
    private static void pickPhoto(Activity form) throws Exception {
        ShadowActivity.IntentForResult pick = Flow.forResult(form, i -> Intent.ACTION_CHOOSER.equals(i.getAction())
                || Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        File photo = new File(form.getCacheDir(), "door.jpg");
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void nobodyHomeIsQueuedWithAPhotoAndSentAsSuch() throws Exception {
        checks = PipeFlow.checks(Flow.home(server, "demo@10001"));
        Flow.tap(Flow.waitRows(Flow.tab(checks, 0), 1).get(0).findViewById(R.id.disposeBtn));
        PipelineSecurityCheckActivity form = formOf(checks);
        PipeFlow.answer(form, "燃气表:正常");
        Flow.tap(form, R.id.not_at_home_btn);
        Flow.answer(R.id.right_btn);
        assertEquals("请拍照", Flow.toast());

        GridView grid = form.findViewById(R.id.gridview);
        Flow.pause();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickPhoto(form);
        Host.waitUntil(() -> grid.getAdapter().getCount() == 2);
        Flow.tap(form, R.id.not_at_home_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(form::isFinishing);
        PipeFlow.upload(form);
        JSONObject bill;
        synchronized (server.rows("checkBills")) {
            bill = server.rows("checkBills").get(0);
        }
        assertEquals(1, bill.getIntValue("channelOptions"));
        assertEquals(1, bill.getString("imageName").split(";").length);
        assertTrue(bill.getString("checkedIDS").contains("101-1011-0"));
    }

    @Test
    public void qrWithdrawnOnBackDropsTheDraft() throws Exception {
        checks = PipeFlow.checks(Flow.home(server, "demo@10001"));
        Flow.tap(Flow.waitRows(Flow.tab(checks, 0), 1).get(0).findViewById(R.id.disposeBtn));
        PipelineSecurityCheckActivity form = formOf(checks);
        PipeFlow.answer(form, "燃气表:正常", "户内管道:正常");
        GridView grid = form.findViewById(R.id.gridview);
        Flow.pause();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickPhoto(form);
        Flow.next("the picker", i -> Intent.ACTION_CHOOSER.equals(i.getAction()) || Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        Host.waitUntil(() -> grid.getAdapter().getCount() == 2);
        File photo = new File((String) grid.getAdapter().getItem(0));
        PipelineQrActivity qr = PipeFlow.preview(form);
        Host.waitUntil(() -> !server.rows("pipelineDrafts").isEmpty());
        Flow.tap(qr.findViewById(R.id.topbar).findViewById(R.id.topleft_ll));
        Flow.answer(R.id.right_btn);
        Host.waitUntil(qr::isFinishing);
        assertTrue(server.rows("pipelineDrafts").isEmpty());

        // back on the check, its photo is still there and goes with the next preview
        Flow.back(form);
        assertTrue("the photo is still on disk", photo.exists());
        assertEquals(photo.getPath(), grid.getAdapter().getItem(0));
        PipeFlow.preview(form);
        Host.waitUntil(() -> !server.rows("pipelineDrafts").isEmpty());
        assertEquals(photo.getName(), server.rows("pipelineDrafts").get(0).getJSONObject("bill").getString("imageName"));
    }

    @Test
    public void checkClosedUnderItsQrByANewOrderIsPreviewedAgain() {
        MainActivity main = Flow.home(server, "demo@10001");
        checks = PipeFlow.checks(main);
        Flow.tap(Flow.waitRows(Flow.tab(checks, 0), 1).get(0).findViewById(R.id.disposeBtn));
        PipelineSecurityCheckActivity form = formOf(checks);
        PipeFlow.answer(form, "燃气表:正常", "户内管道:正常");
        PipelineQrActivity qr = PipeFlow.preview(form);
        // the phone locks while the customer scans; the new-order alert's OK leads to dispatch and closes the other screens
        KeyguardManager keyguard = (KeyguardManager) main.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        Robolectric.buildService(TaskService2.class, new Intent(main, TaskService2.class)).create().startCommand(0, 1);
        PlayingScreen_Page alert = Flow.open(Flow.next(PlayingScreen_Page.class));
        shadowOf(keyguard).setinRestrictedInputMode(false);
        Flow.tap(alert, R.id.ok_btn);
        Flow.next(DispatchActivity.class);
        Host.waitUntil(qr::isFinishing);
        Flow.gone(qr);
        Flow.gone(form);
        Flow.gone(checks);
        while (Flow.opened() != null) {
            // the main screen brought to front, the second alert
        }

        // later the same planned check is done again
        checks = PipeFlow.checks(main);
        Flow.tap(Flow.waitRows(Flow.tab(checks, 0), 1).get(0).findViewById(R.id.disposeBtn));
        form = formOf(checks);
        PipeFlow.answer(form, "燃气表:正常", "户内管道:正常");
        PipeFlow.preview(form);
    }
}
