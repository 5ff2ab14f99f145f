package com.syvorio.module_customer_complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25-J28: complaint lists, mark read, transfer, answer. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {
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

    private ComplaintAct start() {
        return Flow.start(server, RuntimeEnvironment.getApplication().getString(R.string.complaint_text));
    }

    static ListView pending(ComplaintAct a) {
        ListView list = Flow.tab(a, 0);
        Flow.waitRows(list, 1);
        return list;
    }

    /** J25: the pending tab lists the user's complaint and publishes the count; an urged complaint shows its urge count. */
    @Test
    public void complaintListsShowUrges() {
        ComplaintAct complaints = start();
        ListView list = pending(complaints);
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        assertTrue(Flow.texts(row).contains("送气超时一小时"));
        assertEquals(1, ComplaintCache.complainInfosCount);
        assertEquals(View.GONE, row.findViewById(R.id.urgeCount_ll).getVisibility());

        Flow.stored(server, "complaints", "complainId", 1).put("urgeCount", 2);
        Flow.tab(complaints, 1);
        ListView again = Flow.tab(complaints, 0);
        Host.waitUntil(() -> again.getAdapter().getCount() == 1
                && "2".equals(Flow.text(again.getAdapter().getView(0, null, again), R.id.urgeCount_tv)));
        View reused = again.getAdapter().getView(0, row, again);
        assertEquals("2", Flow.text(reused, R.id.urgeCount_tv));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.urgeCount_ll).getVisibility());
    }

    /** J26: reading a complaint clears its read button. */
    @Test
    public void markComplaintRead() {
        ComplaintAct complaints = start();
        ListView list = pending(complaints);
        View row = Flow.rows(list).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.read_btn).getVisibility());
        Flow.tap(row.findViewById(R.id.read_btn));
        Host.waitUntil(() -> Flow.stored(server, "complaints", "complainId", 1).getIntValue("isRead") == 0);
        Host.waitUntil(() -> Flow.rows(list).get(0).findViewById(R.id.read_btn).getVisibility() == View.GONE);
    }

    /** J27: a complaint handed to a colleague leaves pending and shows as transferred. */
    @Test
    public void transferComplaint() {
        ComplaintAct complaints = start();
        ListView list = pending(complaints);
        Flow.tap(Flow.rows(list).get(0).findViewById(R.id.transferred_btn));
        Intent i = Flow.next(complaints);
        assertEquals(4, i.getIntExtra("type", 0));
        assertEquals("1", i.getStringExtra("orderNumber"));
        TransferredActivity transfer = Flow.open(i);
        ListView colleagues = Flow.find(transfer.getWindow().getDecorView(), ListView.class);
        Flow.waitRows(colleagues, 1);
        Flow.tapRow(colleagues, "李送气工");
        Flow.answer(R.id.right_btn);
        Host.waitUntil(transfer::isFinishing);
        assertEquals(102, Flow.stored(server, "complaints", "complainId", 1).getIntValue("userId"));

        ListView transferred = Flow.tab(complaints, 2);
        Host.waitUntil(() -> transferred.getAdapter().getCount() == 1);
        assertTrue(Flow.texts(Flow.rows(transferred).get(0)).contains(complaints.getString(R.string.customer_complaint_already_to_others)));
    }

    /** J28: the answer is required, then saved; the complaint moves to processed. */
    @Test
    public void answerComplaint() {
        ComplaintAct complaints = start();
        ListView list = pending(complaints);
        Flow.tap(Flow.rows(list).get(0).findViewById(R.id.process_btn));
        ProcessAct process = Flow.follow(complaints);
        Flow.tap(process, R.id.ok_btn);
        Flow.waitToast(process.getString(R.string.customer_complaint_feedback_content));
        Flow.type(process, R.id.feedback_et, "已致电客户道歉并补送");
        Flow.tap(process, R.id.ok_btn);
        Host.waitUntil(process::isFinishing);
        assertEquals(2, Flow.stored(server, "complaints", "complainId", 1).getIntValue("cstatus"));
        assertEquals("已致电客户道歉并补送", Flow.stored(server, "complaints", "complainId", 1).getString("marker"));

        ListView processed = Flow.tab(complaints, 1);
        Host.waitUntil(() -> processed.getAdapter().getCount() == 1);
        ListView again = Flow.tab(complaints, 0);
        Host.waitUntil(() -> again.getAdapter().getCount() == 0);
    }
}
