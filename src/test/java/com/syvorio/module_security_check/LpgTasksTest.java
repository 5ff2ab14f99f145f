package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_security_check.lpg.QueryCustomerAct;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The LPG task screen (液化气安检) and its pending tab: plan tasks read, checked, refused or handed over. */
@RunWith(RobolectricTestRunner.class)
public class LpgTasksTest {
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
    public void checkButtonsOpenTheLookupWithTheirCheckType() {
        SecurityCheckTaskActivity tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        Flow.tap(tasks, R.id.securityCheck1Btn);
        Intent order = Flow.next(tasks);
        Flow.tap(tasks, R.id.securityCheck2Btn);
        Intent regular = Flow.next(tasks);
        assertEquals(QueryCustomerAct.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("SecurityCheckType", 0));
        assertEquals(2, regular.getIntExtra("SecurityCheckType", 0));
    }

    @Test
    public void planTaskIsMarkedReadThenCheckedAndLeavesThePendingTab() throws Exception {
        SecurityCheckTaskActivity tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        ListView pending = tasks.findViewById(R.id.listview);
        View row = Flow.waitRows(pending, 1).get(0);
        assertEquals("AJ0001", Flow.text(row, R.id.planCode_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.read_btn).getVisibility());
        Flow.tap(row.findViewById(R.id.read_btn));
        Host.waitUntil(() -> Flow.rows(pending).size() == 1
                && Flow.rows(pending).get(0).findViewById(R.id.read_btn).getVisibility() == View.GONE);

        Flow.tap(Flow.rows(pending).get(0).findViewById(R.id.dispose_btn));
        Intent form = Flow.next(tasks);
        assertEquals(SecurityCheck3Activity.class.getName(), form.getComponent().getClassName());
        assertEquals("AJ0001", form.getStringExtra("planCode"));
        LpgFlow.check(Flow.open(form), null, "燃气灶具:正常", "连接软管:正常", "调压阀:正常");

        Flow.back(tasks);
        Host.waitUntil(() -> pending.getAdapter().getCount() == 0);
        assertEquals(1, Flow.waitRows(Flow.tab(tasks, 3), 1).size());

        // with the task done a regular check is allowed; the form starts from the last answers
        QueryCustomerAct q = LpgFlow.lookup(tasks, R.id.securityCheck2Btn);
        Intent regular = LpgFlow.pickByPhone(q, "13800000001");
        SecurityCheck3Activity again = Flow.open(regular != null ? regular : Flow.next(q));
        RecyclerView items = again.findViewById(R.id.recyclerView);
        Host.waitUntil(() -> {
            Flow.layout(items);
            return Flow.find(items, CheckBox.class, null).size() == 7;
        });
        assertEquals(List.of("正常", "正常", "正常"), Flow.find(items, CheckBox.class, null).stream()
                .filter(CheckBox::isChecked).map(c -> c.getText().toString()).collect(Collectors.toList()));
    }

    @Test
    public void refusedPlanTaskLeavesThePendingTab() {
        SecurityCheckTaskActivity tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        ListView pending = tasks.findViewById(R.id.listview);
        Flow.tap(Flow.waitRows(pending, 1).get(0).findViewById(R.id.refused_btn));
        Intent i = Flow.next(tasks);
        assertEquals(RefuseActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(4, i.getIntExtra("type", 0));
        RefuseActivity refuse = Flow.open(i);
        ((EditText) refuse.findViewById(R.id.refuse_et)).setText("客户搬迁");
        Flow.tap(refuse, R.id.ok_btn);
        Host.waitUntil(refuse::isFinishing);
        Flow.back(tasks);
        Host.waitUntil(() -> pending.getAdapter().getCount() == 0);
    }

    @Test
    public void planTaskHandedToColleagueMovesToTheirPendingTab() {
        SecurityCheckTaskActivity tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        ListView pending = tasks.findViewById(R.id.listview);
        Flow.tap(Flow.waitRows(pending, 1).get(0).findViewById(R.id.transferred_btn));
        Intent i = Flow.next(tasks);
        assertEquals(TransferredActivity.class.getName(), i.getComponent().getClassName());
        Flow.transferTo(Flow.open(i), "李送气工");
        Flow.back(tasks);
        Host.waitUntil(() -> pending.getAdapter().getCount() == 0);

        SecurityCheckTaskActivity theirs = LpgFlow.tasks(Flow.home(server, "li@10001"));
        List<View> rows = Flow.waitRows(theirs.findViewById(R.id.listview), 1);
        assertTrue(Flow.text(rows.get(0), R.id.planCode_tv).equals("AJ0001"));
    }
}
