package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvorio.module_base.ApiUrl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.view.View;
import android.widget.ListView;


import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_security_check.entity.LpgSecurityCheckCacheInfo;
import com.syvorio.module_security_check.lpg.LpgSecurityCheckCacheUtils;
import com.syvorio.module_order.dispatch.NewOrderFragment;
import com.syvorio.module_order.dispatch.ReceiveOrderFragment;
import com.syvorio.module_order.dispatch.StartScanActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1-J3: the dispatch list, accepting a new order and starting its delivery. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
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

    /** Opens the dispatch screen from the home screen's order button. */
    static DispatchActivity openDispatch(MainActivity main) {
        Flow.tap(main, R.id.receiving_order_rl);
        return Flow.open(Flow.next(DispatchActivity.class));
    }

    @Test
    public void newOrderIsAcceptedAndItsDeliveryStarts() {
        DispatchActivity dispatch = openDispatch(Flow.home(server, "demo@10001"));
        ListView news = Flow.list(dispatch, NewOrderFragment.class);
        Host.waitUntil(() -> news.getAdapter().getCount() == 3);
        String shown = Flow.rowTexts(news);
        assertTrue(shown, shown.contains("DD0001") && shown.contains("DD0002") && shown.contains("DD0003"));
        assertFalse("another carrier's order", shown.contains("DD0004"));
        // the goods table of the card: header row + one row per order line
        assertTrue(shown, shown.contains("15kg液化气|120.00|1|"));

        // accept DD0001: confirm box, then the server and the "to be dispatched" tab have it
        Flow.tap(Flow.rowView(news, "DD0001").findViewById(R.id.dispose_btn));
        Flow.answer(R.id.right_btn);
        Flow.waitToast(dispatch.getString(R.string.order_successfully_text));
        Host.waitUntil(() -> !Flow.rowTexts(news).contains("DD0001"));
        // DD0003 is accepted the other way: the customer's security-check cycle is cached with it
        Flow.tap(Flow.rowView(news, "DD0003").findViewById(R.id.dispose_btn));
        Flow.answer(R.id.right_btn);
        Host.waitUntil(() -> !Flow.rowTexts(news).contains("DD0003"));
        LpgSecurityCheckCacheInfo cached = LpgSecurityCheckCacheUtils.getLpgSecurityCheckCacheRx(dispatch, "DD0003").blockingFirst();
        assertEquals("DD0003", cached.getOrderCode());
        assertTrue(cached.getGascheckItemsJson(), cached.getGascheckItemsJson().startsWith("["));
        ListView accepted = Flow.list(dispatch, ReceiveOrderFragment.class);
        Flow.tap(((com.google.android.material.tabs.TabLayout) dispatch.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Host.waitUntil(() -> Flow.rowTexts(accepted).contains("DD0001") && Flow.rowTexts(accepted).contains("DD0003"));

        // start delivery: the order's gas lines need cylinders scanned, so the scan screen opens
        View row = Flow.rowView(accepted, "DD0001");
        Flow.tap(row.findViewById(R.id.dispose_btn));
        Intent scan = Flow.next(StartScanActivity.class);
        SignOrderInfo task = JSON.parseObject(scan.getStringExtra("task"), SignOrderInfo.class);
        assertEquals("DD0001", task.getOrderCode());
        assertEquals(5001, task.getCsmAddressId());
        assertEquals(1, task.getDetailList().size());
    }

    @Test
    public void newOrdersAreRefusedAndTransferred() {
        DispatchActivity dispatch = openDispatch(Flow.home(server, "demo@10001"));
        ListView news = Flow.list(dispatch, NewOrderFragment.class);
        Host.waitUntil(() -> news.getAdapter().getCount() == 3);

        Flow.tap(Flow.rowView(news, "DD0002").findViewById(R.id.refused_btn));
        Intent refuse = Flow.next(RefuseActivity.class);
        RefuseActivity r = Flow.open(refuse);
        Flow.type(r, R.id.refuse_et, "客户不在家");
        Flow.tap(r, R.id.ok_btn);
        Host.waitUntil(r::isFinishing);

        Flow.tap(Flow.rowView(news, "DD0003").findViewById(R.id.transferred_btn));
        TransferredActivity t = Flow.open(Flow.next(TransferredActivity.class));
        ListView users = t.findViewById(R.id.listview);
        Host.waitUntil(() -> users.getAdapter().getCount() > 0);
        Flow.tapRow(users, "李送气工");
        Flow.answer(R.id.right_btn);
        Host.waitUntil(t::isFinishing);

        // back on the list: both left this carrier's new orders on the server
        Flow.back(dispatch);
        Host.waitUntil(() -> news.getAdapter().getCount() == 1);
        assertTrue(Flow.rowTexts(news).contains("DD0001"));

        // the customer's part of the card offers a call to the contact phone
        Flow.tap(Flow.rowView(news, "DD0001").findViewById(R.id.info_ll));
        Flow.answer(R.id.right_btn);
        Intent call = Flow.next("call", i -> i.getData() != null && "tel".equals(i.getData().getScheme()));
        assertEquals("13800000001", call.getData().getSchemeSpecificPart());
    }

    /** The office withdraws a new and an accepted order: its notice reloads both lists of the screen in front. */
    @Test
    public void withdrawalNoticeReloadsBothListsInFront() {
        DispatchActivity dispatch = openDispatch(Flow.homeWithMessages(server, "demo@10001"));
        ListView news = Flow.list(dispatch, NewOrderFragment.class);
        ListView accepted = Flow.list(dispatch, ReceiveOrderFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(news).contains("DD0002") && Flow.rowTexts(accepted).contains("DD0005"));
        Flow.stored(server, "orders", "orderCode", "DD0002").put("orderStatus", 7);
        Flow.stored(server, "orders", "orderCode", "DD0005").put("orderStatus", 7);
        Host.inFront(dispatch);
        Flow.pause(2);
        Flow.officeSends("callA-6_DD0005", "demo_10001", "订单-订单已撤回", "DD0005");
        Host.waitUntil(() -> !Flow.rowTexts(news).contains("DD0002") && !Flow.rowTexts(accepted).contains("DD0005"));
    }

    @Test
    public void anOrderCancelledMeanwhileIsNotDelivered() throws Exception {
        DispatchActivity dispatch = openDispatch(Flow.home(server, "li@10001"));
        ListView accepted = Flow.list(dispatch, ReceiveOrderFragment.class);
        Flow.tap(((com.google.android.material.tabs.TabLayout) dispatch.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Host.waitUntil(() -> Flow.rowTexts(accepted).contains("DD0007"));

        // meanwhile the auditor, on another phone, confirms the customer's cancel request
        HttpURLConnection auditor = (HttpURLConnection) new URL(ApiUrl.confirmUserOrderRefund(dispatch)).openConnection();
        auditor.setRequestMethod("POST");
        auditor.setDoOutput(true);
        auditor.setRequestProperty("Content-Type", "application/json");
        auditor.getOutputStream().write("{\"auditorId\":101,\"orderCode\":\"DD0007\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, auditor.getResponseCode());
        auditor.disconnect();

        // the carrier's list still shows it; starting it asks the server first and stops
        Flow.tap(Flow.rowView(accepted, "DD0007").findViewById(R.id.dispose_btn));
        Host.waitUntil(() -> Flow.texts(Flow.dialog(com.syvorio.module_base.views.MessageBox.class).getWindow().getDecorView()).contains("订单已退单"));
        Intent started;
        while ((started = org.robolectric.Shadows.shadowOf(dispatch).getNextStartedActivity()) != null) {
            assertFalse(String.valueOf(started), started.getComponent() != null
                    && started.getComponent().getClassName().equals(StartScanActivity.class.getName()));
        }
    }
}
