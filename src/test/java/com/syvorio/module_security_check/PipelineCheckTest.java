package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_security_check.pipeline.PipelineCheckActivity;
import com.syvorio.module_security_check.pipeline.PipelineQrActivity;
import com.syvorio.module_security_check.pipeline.PipelineSecurityCheckActivity;
import com.syvorio.module_security_check.pipeline.PipelineSecurityDetailActivity;
import com.syvorio.module_security_check.pipeline.RectifyActivity;
import com.syvorio.module_security_check.pipeline.SecurityCheckPreviewActivity;
import com.syvorio.module_security_check.pipeline.SecurityCheckTransferredActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pipeline checks (管道气安检): a planned check signed on the device, its tabs, rectification and hand-over. */
@RunWith(RobolectricTestRunner.class)
public class PipelineCheckTest {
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

    private JSONObject row(String table, String key, Object value) {
        synchronized (server.rows(table)) {
            return server.rows(table).stream().filter(r -> String.valueOf(value).equals(r.getString(key))).findFirst().orElse(null);
        }
    }

    /** Logs in, opens 管道气安检 and checks the planned customer 王五 (answers given), signed on the device. */
    private PipelineQrActivity checkPlanned(String... answers) {
        checks = PipeFlow.checks(Flow.home(server, "demo@10001"));
        List<View> rows = Flow.waitRows(Flow.tab(checks, 0), 1);
        assertEquals("GDAJ0001", Flow.text(rows.get(0), R.id.billCodeTv));
        Flow.tap(rows.get(0).findViewById(R.id.disposeBtn));
        Intent i = Flow.next(checks);
        assertEquals(PipelineSecurityCheckActivity.class.getName(), i.getComponent().getClassName());
        PipelineSecurityCheckActivity form = Flow.open(i);
        PipeFlow.answer(form, answers);
        PipeFlow.note(form, "表后阀松动");
        PipelineQrActivity qr = PipeFlow.preview(form);
        SecurityCheckPreviewActivity p = PipeFlow.signOnDevice(qr, "13800000003");
        Flow.gone(p);
        PipeFlow.upload(qr);
        return qr;
    }

    @Test
    public void plannedCheckSignedOnTheDeviceIsSavedAndShownUnderDone() {
        PipelineQrActivity qr = checkPlanned("燃气表:正常", "户内管道:正常");
        JSONObject bill = row("checkBills", "csmAddressId", 5004);
        assertEquals(2, bill.getIntValue("checkChannel"));
        assertEquals(2, bill.getIntValue("checkStatus"));
        assertEquals("13800000003", bill.getString("csmPhone"));
        assertTrue(bill.getString("cmSignPict").length() > 100);
        assertTrue(bill.getJSONArray("billItemList").toJSONString().contains("表后阀松动"));
        assertEquals(2, row("channelPlans", "id", 1).getIntValue("billStatus"));
        // the QR page learns that the bill is signed and closes
        Flow.answer(R.id.right_btn);
        Host.waitUntil(qr::isFinishing);

        Flow.back(checks);
        Host.waitUntil(() -> Flow.tab(checks, 0).getAdapter().getCount() == 0);
        ListView done = Flow.tab(checks, 1);
        List<View> rows = Flow.waitRows(done, 1);
        Flow.pause();
        done.performItemClick(rows.get(0), 0, 0);
        Intent i = Flow.next(checks);
        assertEquals(PipelineSecurityDetailActivity.class.getName(), i.getComponent().getClassName());
        PipelineSecurityDetailActivity detail = Flow.open(i);
        Flow.awaitText(detail, "户内管道");
    }

    @Test
    public void hazardFoundIsRectifiedFromTheToBeRectifiedTab() {
        PipelineQrActivity qr = checkPlanned("燃气表:正常", "户内管道:管道锈蚀");
        assertEquals(3, row("checkBills", "csmAddressId", 5004).getIntValue("checkStatus"));
        Flow.answer(R.id.right_btn);
        Flow.back(checks);
        ListView list = Flow.tab(checks, 2);
        List<View> rows = Flow.waitRows(list, 1);
        Flow.tap(rows.get(0).findViewById(R.id.rectifyBtn));
        Intent i = Flow.next(checks);
        assertEquals(RectifyActivity.class.getName(), i.getComponent().getClassName());
        RectifyActivity rectify = Flow.open(i);
        Flow.awaitText(rectify, "管道锈蚀");
        // only the hazard ticked in the check, not the meter's untaken option
        assertFalse(Flow.texts(rectify.getWindow().getDecorView()).contains("表具漏气"));
        Flow.tap(rectify, R.id.has_rectified_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(rectify::isFinishing);
        assertEquals(2, row("warningTraces", "csmAddressId", 5004).getIntValue("repairStatus"));
        Flow.back(checks);
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void hazardHandedToColleagueLeavesTheList() {
        PipelineQrActivity qr = checkPlanned("燃气表:表具漏气", "户内管道:管道锈蚀");
        Flow.answer(R.id.right_btn);
        Flow.back(checks);
        ListView list = Flow.tab(checks, 2);
        Flow.tap(Flow.waitRows(list, 1).get(0).findViewById(R.id.transferBtn));
        Intent i = Flow.next(checks);
        assertEquals(SecurityCheckTransferredActivity.class.getName(), i.getComponent().getClassName());
        SecurityCheckTransferredActivity transfer = Flow.open(i);
        Flow.transferTo(transfer, "安检员");
        assertEquals(105, row("warningTraces", "csmAddressId", 5004).getIntValue("lastOperatorId"));
        Flow.back(checks);
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void plannedCheckHandedToColleagueLeavesThePendingTab() {
        checks = PipeFlow.checks(Flow.home(server, "demo@10001"));
        ListView pending = Flow.tab(checks, 0);
        Flow.tap(Flow.waitRows(pending, 1).get(0).findViewById(R.id.updateOwnerBtn));
        Intent i = Flow.next(checks);
        assertEquals(TransferredActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(10, i.getIntExtra("type", 0));
        Flow.transferTo(Flow.open(i), "李送气工");
        assertEquals(102, row("channelPlans", "id", 1).getIntValue("ownerId"));
        Flow.back(checks);
        Host.waitUntil(() -> pending.getAdapter().getCount() == 0);
    }
}
