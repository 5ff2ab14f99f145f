package com.syvorio.pipeline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.pipeline.repair.DisposeRepairActivity;
import com.syvorio.pipeline.repair.PipeRepairActivity;
import com.syvorio.pipeline.ventilate.DisposeVentilateActivity;
import com.syvorio.pipeline.ventilate.VentilationOrderActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pipeline repair orders (管道报修) and ventilation orders (管道通气): handled with feedback, or handed over. */
@RunWith(RobolectricTestRunner.class)
public class PipeOrdersTest {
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

    private JSONObject row(String table) {
        synchronized (server.rows(table)) {
            return server.rows(table).get(0);
        }
    }

    /** Picks a preset feedback (or 其他) in the handling screen's list. */
    private static void choose(Activity a, String text) {
        View v = Flow.find(a.getWindow().getDecorView(), TextView.class, text).get(0);
        while (v.getId() != R.id.itemRoot) v = (View) v.getParent();
        Flow.tap(v);
    }

    @Test
    public void repairOrderIsHandledWithPresetFeedbackAndAPhoto() throws Exception {
        PipeRepairActivity list = Flow.open(Flow.entry(Flow.home(server, "demo@10001"), "管道报修"));
        ListView orders = list.findViewById(R.id.listview);
        List<View> rows = Flow.waitRows(orders, 1);
        assertEquals("QX0001", Flow.text(rows.get(0), R.id.billCodeTv));
        Flow.tap(rows.get(0).findViewById(R.id.disposeBtn));
        Intent i = Flow.next(list);
        assertEquals(DisposeRepairActivity.class.getName(), i.getComponent().getClassName());
        DisposeRepairActivity dispose = Flow.open(i);
        EditText feedback = dispose.findViewById(R.id.feedbackEt);
        Host.waitUntil(() -> "已修复".equals(feedback.getText().toString()));
        choose(dispose, "需更换配件");
        assertEquals("需更换配件", feedback.getText().toString());

        GridView photos = dispose.findViewById(R.id.gridview);
        Flow.pause();
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Flow.photo(dispose);
        Host.waitUntil(() -> photos.getAdapter().getCount() == 2);

        Flow.tap(dispose, R.id.okBtn);
        Flow.answer(R.id.right_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(dispose::isFinishing);
        JSONObject order = row("pipeRepairs");
        assertEquals(2, order.getIntValue("billStatus"));
        assertEquals("需更换配件", order.getString("ownerResult"));
        assertEquals(1, order.getJSONArray("attachmentList").size());

        Flow.back(list);
        Host.waitUntil(() -> orders.getAdapter().getCount() == 0);
    }

    @Test
    public void ventilationOrderIsHandledWithOwnFeedback() {
        VentilationOrderActivity list = Flow.open(Flow.entry(Flow.home(server, "demo@10001"), "管道通气"));
        ListView orders = list.findViewById(R.id.listview);
        List<View> rows = Flow.waitRows(orders, 1);
        assertEquals("TQ0001", Flow.text(rows.get(0), R.id.billCodeTv));
        Flow.tap(rows.get(0).findViewById(R.id.disposeBtn));
        Intent i = Flow.next(list);
        assertEquals(DisposeVentilateActivity.class.getName(), i.getComponent().getClassName());
        DisposeVentilateActivity dispose = Flow.open(i);
        EditText feedback = dispose.findViewById(R.id.feedbackEt);
        Host.waitUntil(() -> "通气完成".equals(feedback.getText().toString()));
        choose(dispose, "其他");
        assertEquals("", feedback.getText().toString());
        feedback.setText("用户不在家，改约明天");
        Flow.tap(dispose, R.id.okBtn);
        Flow.answer(R.id.right_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(dispose::isFinishing);
        JSONObject order = row("ventilations");
        assertEquals(2, order.getIntValue("billStatus"));
        assertEquals("用户不在家，改约明天", order.getString("ownerResult"));
        Flow.back(list);
        Host.waitUntil(() -> orders.getAdapter().getCount() == 0);
    }

    @Test
    public void ordersHandedToColleagueChangeOwner() {
        PipeRepairActivity repairs = Flow.open(Flow.entry(Flow.home(server, "demo@10001"), "管道报修"));
        Flow.tap(Flow.waitRows(repairs.findViewById(R.id.listview), 1).get(0).findViewById(R.id.updateOwnerBtn));
        Intent i = Flow.next(repairs);
        assertEquals(TransferredActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(9, i.getIntExtra("type", 0));
        Flow.transferTo(Flow.open(i), "李送气工");
        assertEquals(102, row("pipeRepairs").getIntValue("ownerId"));

        VentilationOrderActivity vents = Flow.open(Flow.entry(Flow.home(server, "demo@10001"), "管道通气"));
        Flow.tap(Flow.waitRows(vents.findViewById(R.id.listview), 1).get(0).findViewById(R.id.updateOwnerBtn));
        Intent v = Flow.next(vents);
        assertEquals(8, v.getIntExtra("type", 0));
        Flow.transferTo(Flow.open(v), "李送气工");
        assertEquals(102, row("ventilations").getIntValue("ownerId"));
    }
}
