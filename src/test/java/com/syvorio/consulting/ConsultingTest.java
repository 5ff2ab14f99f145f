package com.syvorio.consulting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Consultations (咨询单): read, answered (moving to 已处理), or handed to a colleague. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingTest {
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

    private JSONObject advisory() {
        synchronized (server.rows("advisories")) {
            return server.rows("advisories").get(0);
        }
    }

    @Test
    public void consultationIsReadAnsweredAndListedAsHandled() {
        ConsultingActivity consulting = Flow.open(Flow.entry(Flow.home(server, "demo@10001"), "咨询单"));
        ListView unhandled = consulting.findViewById(R.id.listview);
        View row = Flow.waitRows(unhandled, 1).get(0);
        assertEquals("ZX0001", Flow.text(row, R.id.advisoryCode_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.read_btn).getVisibility());
        Flow.tap(row.findViewById(R.id.read_btn));
        Host.waitUntil(() -> advisory().getIntValue("isRead") == 0);
        Host.waitUntil(() -> Flow.rows(unhandled).get(0).findViewById(R.id.read_btn).getVisibility() == View.GONE);

        Flow.tap(Flow.rows(unhandled).get(0).findViewById(R.id.process_btn));
        Intent i = Flow.next(consulting);
        assertEquals(ProcessConsultActivity.class.getName(), i.getComponent().getClassName());
        ProcessConsultActivity answer = Flow.open(i);
        EditText feedback = answer.findViewById(R.id.feedback_et);
        String preset = feedback.getText().toString();
        assertEquals(((android.widget.RadioButton) answer.findViewById(R.id.type1_rb)).getText().toString().trim(), preset);
        feedback.setText("已电话告知开户所需材料");
        Flow.tap(answer, R.id.ok_btn);
        Host.waitUntil(answer::isFinishing);
        assertEquals(2, advisory().getIntValue("rstatus"));
        assertEquals("已电话告知开户所需材料", advisory().getString("remark"));

        Flow.back(consulting);
        Host.waitUntil(() -> unhandled.getAdapter().getCount() == 0);
        List<View> handled = Flow.waitRows(Flow.tab(consulting, 1), 1);
        assertEquals("已处理", Flow.text(handled.get(0), R.id.rstatus_tv));
    }

    /** A consultation the office assigns while the list is in front: its notice makes the list load again. */
    @Test
    public void officeNoticeReloadsTheUnhandledListInFront() {
        ConsultingActivity consulting = Flow.open(Flow.entry(Flow.homeWithMessages(server, "demo@10001"), "咨询单"));
        ListView unhandled = consulting.findViewById(R.id.listview);
        Flow.waitRows(unhandled, 1);
        JSONObject added = new JSONObject(advisory());
        added.put("advisoryCode", "ZX0002");
        synchronized (server.rows("advisories")) {
            server.rows("advisories").add(added);
        }
        Host.inFront(consulting);
        Flow.pause(2);
        Flow.officeSends("callA-11_2", "demo_10001", "咨询-新咨询单", "如何办理开户");
        Host.waitUntil(() -> Flow.row(unhandled, "ZX0002") >= 0);
    }

    @Test
    public void consultationHandedToColleague() {
        ConsultingActivity consulting = Flow.open(Flow.entry(Flow.home(server, "demo@10001"), "咨询单"));
        ListView unhandled = consulting.findViewById(R.id.listview);
        Flow.tap(Flow.waitRows(unhandled, 1).get(0).findViewById(R.id.transferred_btn));
        Intent i = Flow.next(consulting);
        assertEquals(TransferredActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(5, i.getIntExtra("type", 0));
        Flow.transferTo(Flow.open(i), "李送气工");
        assertEquals(102, advisory().getIntValue("ownerId"));
        Flow.back(consulting);
        Host.waitUntil(() -> unhandled.getAdapter().getCount() == 0);
    }
}
