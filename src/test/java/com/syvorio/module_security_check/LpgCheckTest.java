package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_security_check.lpg.QualifiedSecurityCheckActivity;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;
import com.syvorio.module_security_check.lpg.ToBeRectifiedActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LPG checks: a new check, the tabs it lands in, redo, rectification and hand-over of a hazard. */
@RunWith(RobolectricTestRunner.class)
public class LpgCheckTest {
    private ReplacementServer server;
    private SecurityCheckTaskActivity tasks;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, opens 液化气安检 and submits an order check of 张三 with the given answers. */
    private void checkZhangSan(String note, String... answers) throws Exception {
        tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        Intent form = LpgFlow.pickByPhone(LpgFlow.lookup(tasks, R.id.securityCheck1Btn), "13800000001");
        LpgFlow.check(Flow.open(form), note, answers);
    }

    private static List<String> checked(android.app.Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Flow.layout(list);
        return Flow.find(list, CheckBox.class, null).stream().filter(CheckBox::isChecked)
                .map(c -> c.getText().toString()).collect(Collectors.toList());
    }

    /** The answers an item list shows (ticked or not). */
    private static List<String> shown(android.app.Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Flow.layout(list);
        return Flow.find(list, CheckBox.class, null).stream().map(c -> c.getText().toString()).collect(Collectors.toList());
    }

    @Test
    public void checkWithHazardIsListedUnderUnqualifiedAndToBeRectified() throws Exception {
        checkZhangSan(null, "燃气灶具:正常", "连接软管:软管老化", "调压阀:正常");
        List<View> unqualified = Flow.waitRows(Flow.tab(tasks, 2), 1);
        assertTrue(Flow.text(unqualified.get(0), R.id.csmname_tv).contains("张三"));
        List<View> toRectify = Flow.waitRows(Flow.tab(tasks, 1), 1);
        assertTrue(Flow.text(toRectify.get(0), R.id.csmname_tv).contains("张三"));
        ListView qualified = Flow.tab(tasks, 3);
        Flow.pause();
        assertEquals(0, qualified.getAdapter().getCount());
    }

    @Test
    public void redoneCheckKeepsItsAnswersAndNoteAndMovesToQualified() throws Exception {
        checkZhangSan("灶台下有杂物", "燃气灶具:正常", "连接软管:软管老化", "调压阀:正常");
        List<View> unqualified = Flow.waitRows(Flow.tab(tasks, 2), 1);
        Flow.tap(unqualified.get(0).findViewById(R.id.dispose_btn));
        SecurityCheck3Activity redo = Flow.open(Flow.next(tasks));
        Host.waitUntil(() -> checked(redo).contains("软管老化"));
        assertEquals(List.of("正常", "软管老化", "正常"), checked(redo));
        assertEquals("灶台下有杂物", ((TextView) redo.findViewById(R.id.et)).getText().toString());

        LpgFlow.answer(redo, "连接软管:软管老化", "连接软管:正常");
        LpgFlow.submit(LpgFlow.preview(redo), false);

        List<View> qualified = Flow.waitRows(Flow.tab(tasks, 3), 1);
        Flow.tap(qualified.get(0).findViewById(R.id.dispose_btn));
        Intent detail = Flow.next(tasks);
        assertEquals(QualifiedSecurityCheckActivity.class.getName(), detail.getComponent().getClassName());
        QualifiedSecurityCheckActivity q = Flow.open(detail);
        Host.waitUntil(() -> checked(q).size() == 3);
        assertFalse(checked(q).contains("软管老化"));
        Host.waitUntil(() -> Flow.tab(tasks, 2).getAdapter().getCount() == 0);
    }

    @Test
    public void rectifiedHazardLeavesTheToBeRectifiedList() throws Exception {
        checkZhangSan(null, "燃气灶具:无熄火保护", "连接软管:正常", "调压阀:正常");
        List<View> rows = Flow.waitRows(Flow.tab(tasks, 1), 1);
        Flow.tap(rows.get(0).findViewById(R.id.dispose_btn));
        Intent i = Flow.next(tasks);
        assertEquals(ToBeRectifiedActivity.class.getName(), i.getComponent().getClassName());
        ToBeRectifiedActivity rectify = Flow.open(i);
        Host.waitUntil(() -> !shown(rectify).isEmpty());
        assertEquals(List.of("无熄火保护"), shown(rectify));
        Flow.layout(rectify.findViewById(R.id.recyclerView));
        Flow.tap(rectify.findViewById(R.id.hasRectifiedBtn));
        Flow.answer(R.id.right_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(rectify::isFinishing);
        Flow.back(tasks);
        ListView list = Flow.tab(tasks, 1);
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void hazardHandedToColleagueShowsInTheirList() throws Exception {
        checkZhangSan(null, "燃气灶具:无熄火保护", "连接软管:正常", "调压阀:正常");
        List<View> rows = Flow.waitRows(Flow.tab(tasks, 1), 1);
        Flow.tap(rows.get(0).findViewById(R.id.transferred_btn));
        Intent i = Flow.next(tasks);
        assertEquals(i.toString(), TransferredActivity.class.getName(), i.getComponent().getClassName());
        Flow.transferTo(Flow.open(i), "李送气工");
        Flow.back(tasks);
        ListView mine = Flow.tab(tasks, 1);
        Host.waitUntil(() -> mine.getAdapter().getCount() == 0);

        SecurityCheckTaskActivity theirs = LpgFlow.tasks(Flow.home(server, "li@10001"));
        assertEquals(1, Flow.waitRows(Flow.tab(theirs, 1), 1).size());
    }
}
