package com.syvorio.module_back_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_back_order.entity.BackOrderInfo;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24-J25: customers' requests to cancel orders, confirmed or handed to another carrier. */
@RunWith(RobolectricTestRunner.class)
public class BackOrderTest {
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

    /** A cancel request arriving while the list is in front: its notice makes the list load again. */
    @Test
    public void requestNoticeReloadsTheListInFront() {
        MainActivity main = Flow.homeWithMessages(server, "demo@10001");
        BackOrderAct requests = Flow.open(Flow.entry(main, main.getString(R.string.back_order_process_text)));
        ListView list = requests.findViewById(R.id.listview);
        Host.waitUntil(() -> list.getAdapter().getCount() == 2);
        JSONObject request = new JSONObject(Flow.stored(server, "refunds", "orderCode", "DD0004"));
        request.put("orderCode", "DD0005");
        synchronized (server.rows("refunds")) {
            server.rows("refunds").add(request);
        }
        Host.inFront(requests);
        Flow.pause(2);
        Flow.officeSends("callA-9_DD0005", "demo_10001", "退单-退单申请", "{\"orderCode\":\"DD0005\",\"remark\":\"下错单了\"}");
        Host.waitUntil(() -> Flow.rowTexts(list).contains("DD0005"));
    }

    @Test
    public void requestsAreConfirmedOrReallocated() {
        MainActivity main = Flow.home(server, "demo@10001");
        BackOrderAct requests = Flow.open(Flow.entry(main, main.getString(R.string.back_order_process_text)));
        ListView list = requests.findViewById(R.id.listview);
        Host.waitUntil(() -> Flow.rowTexts(list).contains("DD0004") && Flow.rowTexts(list).contains("DD0007"));
        assertEquals("2", Flow.text(requests, R.id.count_tv));
        String row = Flow.texts(Flow.rowView(list, "DD0007"));
        assertTrue(row, row.contains("赵六") && row.contains("客户不需要了"));

        // confirming cancels the order
        Flow.tap(Flow.rowView(list, "DD0004").findViewById(R.id.back_order_btn));
        Flow.waitToast(requests.getString(R.string.submitted_successfully_text));
        Host.waitUntil(() -> !Flow.rowTexts(list).contains("DD0004"));

        // the other goes to a carrier of the other store
        Flow.tap(Flow.rowView(list, "DD0007").findViewById(R.id.reallocate_btn));
        Intent page = Flow.next(ReallocateActi.class);
        assertEquals("DD0007", JSON.parseObject(page.getStringExtra("BackOrderInfo"), BackOrderInfo.class).getOrderCode());
        ReallocateActi reallocate = Flow.open(page);
        Host.waitUntil(() -> "李送气工".equals(Flow.text(reallocate, R.id.handler_dbtn)));
        Flow.choose(reallocate.findViewById(R.id.org_dbtn), "城西门店");
        Host.waitUntil(() -> "城西送气工".equals(Flow.text(reallocate, R.id.handler_dbtn)));
        Flow.type(reallocate, R.id.remark_et, "城西就近配送");
        Flow.tap(reallocate, R.id.ok_btn);
        Host.waitUntil(reallocate::isFinishing);
        Flow.back(requests);
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);
    }
}
