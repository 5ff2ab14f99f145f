package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;


import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_order.dispatch.NewOrderFragment;
import com.syvorio.module_order.dispatchrecord.AdvancedQueryActivity;
import com.syvorio.module_order.dispatchrecord.DCompletedFragment;
import com.syvorio.module_order.dispatchrecord.DWithdrawnFragment;
import com.syvorio.module_order.dispatchrecord.DispatchRecordActivity;
import com.syvorio.module_order.dispatchrecord.RecordShorthandActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15-J17: my delivery records by status, the advanced query and the shorthand note of a signed order. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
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
    public void recordsByStatusWithShorthandAndAdvancedQuery() {
        MainActivity main = Flow.home(server, "demo@10001");
        // a new order refused today
        DispatchActivity dispatch = DispatchTest.openDispatch(main);
        ListView news = Flow.list(dispatch, NewOrderFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(news).contains("DD0002"));
        Flow.tap(Flow.rowView(news, "DD0002").findViewById(R.id.refused_btn));
        RefuseActivity refuse = Flow.open(Flow.next(RefuseActivity.class));
        Flow.tap(refuse, R.id.ok_btn);
        Host.waitUntil(refuse::isFinishing);

        Flow.pause();
        DispatchRecordActivity records = Flow.open(Flow.entry(main, main.getString(R.string.My_delivery)));
        ListView completed = Flow.list(records, DCompletedFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(completed).contains("DD0008"));
        assertFalse("signed yesterday", Flow.rowTexts(completed).contains("DD0006"));
        Flow.tap(((TabLayout) records.findViewById(R.id.tabLayout)).getTabAt(3).view);
        ListView withdrawn = Flow.list(records, DWithdrawnFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(withdrawn).contains("DD0002"));

        // J17: a signed order gets a shorthand note
        Flow.tap(((TabLayout) records.findViewById(R.id.tabLayout)).getTabAt(0).view);
        Flow.tapRow(completed, "DD0008");
        Intent shorthand = Flow.next(RecordShorthandActivity.class);
        assertEquals("DD0008", JSON.parseObject(shorthand.getStringExtra("OrderInfo"), OrderInfo.class).getOrderCode());
        RecordShorthandActivity note = Flow.open(shorthand);
        Flow.type(note, R.id.markdesc_et, "后门进,先打电话");
        Flow.tap(note, R.id.save_fbtn);
        Flow.waitToast(note.getString(R.string.submitted_successfully_text));
        assertTrue(note.isFinishing());
        Flow.back(records);
        Host.waitUntil(() -> Flow.rowTexts(completed).contains("后门进,先打电话"));

        // J16: the filter's advanced query searches the day's signed orders by customer name
        Flow.tap(records, com.syvorio.module_base.R.id.topright_ll);
        PopupWindow filter = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Flow.tap(filter.getContentView().findViewById(R.id.advancedquery_btn));
        Intent queryPage = Flow.next(AdvancedQueryActivity.class);
        assertEquals(10, queryPage.getIntExtra("status", 0));
        AdvancedQueryActivity query = Flow.open(queryPage);
        Flow.type(query, R.id.csmName_tv, "李四");
        Flow.tap(query, R.id.query_btn);
        ListView found = query.findViewById(R.id.listview);
        Host.waitUntil(() -> Flow.rowTexts(found).contains("DD0008"));
        Flow.type(query, R.id.csmName_tv, "张三");
        Flow.tap(query, R.id.query_btn);
        Host.waitUntil(() -> found.getAdapter().getCount() == 0);
    }
}
