package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.net.HttpURLConnection;
import java.net.URL;


import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_order.dispatch.NewOrderFragment;
import com.syvorio.module_order.dispatch.PayActivity;
import com.syvorio.module_order.dispatch.PaymentDetailsActivity;
import com.syvorio.module_order.dispatch.ScanHeavyActivity;
import com.syvorio.module_order.dispatch.ScanSignActivity;
import com.syvorio.module_order.dispatch.StartScanActivity;
import com.syvorio.module_order.dispatchrecord.DCompletedFragment;
import com.syvorio.module_order.dispatchrecord.DispatchRecordActivity;
import com.syvorio.module_order.dispatchrecord.SummaryOfDayActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7 (with J2, J4, J5, J15, J18): an order is accepted, scanned, signed and paid, and the day adds it up. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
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
    public void newOrderIsScannedSignedInCashAndAddsUpInTheDay() {
        MainActivity main = Flow.home(server, "demo@10001");
        // J29: today's totals on the home screen (one order of 70.00 signed in cash this morning)
        Host.waitUntil(() -> main.todayStatistics.orderCount == 1 && Flow.texts(main.getWindow().getDecorView()).contains("70.00"));
        DispatchActivity dispatch = DispatchTest.openDispatch(main);
        ListView news = Flow.list(dispatch, NewOrderFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(news).contains("DD0001"));
        Flow.tap(Flow.rowView(news, "DD0001").findViewById(R.id.dispose_btn));
        Flow.answer(R.id.right_btn);
        Flow.waitToast(dispatch.getString(R.string.order_successfully_text));

        StartScanActivity scan = Flow.open(DeliveryScanTest.startDelivery(dispatch, "DD0001"));
        Flow.chip(scan, "E6001002");
        Flow.tap(scan, R.id.scan_heavy_bottles_btn);
        ScanHeavyActivity heavy = Flow.open(Flow.next(ScanHeavyActivity.class));
        Flow.chip(heavy, "E6101003");
        Flow.tap(heavy, R.id.yqdj_but_scan_heavy_finished);
        Intent signPage = Flow.next(ScanSignActivity.class);
        ScanSignActivity sign = Flow.open(signPage);
        assertEquals("120.00", Flow.text(sign, R.id.edt_sign_trec_receivable));
        assertEquals("120.00", Flow.text(sign, R.id.edt_sign_tacc_receivable));
        Flow.tap(sign, R.id.cash_rb);
        OrderFlow.submit(sign);
        Flow.waitToast(sign.getString(R.string.sign_successful_text));
        Host.waitUntil(sign::isFinishing);
        // the sign page closes the whole scan chain behind it (result 174)
        Flow.result(heavy, signPage, sign);
        assertTrue(heavy.isFinishing());

        JSONObject signed = Flow.stored(server, "orders", "orderCode", "DD0001");
        assertEquals(10, signed.getIntValue("orderStatus"));
        assertEquals(1, signed.getIntValue("paymentMethod"));
        assertEquals("E6101003", signed.getString("newChipIDS"));
        assertEquals("E6001002", signed.getString("recChipIDS"));
        assertEquals(5001, Flow.stored(server, "cylinders", "xpbm", "E6101003").getIntValue("attacherId"));

        // back home the day's totals count it: 190.00 in cash, one full out and one empty back
        Flow.back(main);
        Host.waitUntil(() -> Flow.texts(main.getWindow().getDecorView()).contains("190.00"));
        assertEquals(2, main.todayStatistics.orderCount);
        assertEquals(1, main.todayStatistics.heavyCount);
        assertEquals(1, main.todayStatistics.emptyCount);

        // my deliveries: the signed order with its cylinders; the day's summary adds up its money
        Flow.pause();
        DispatchRecordActivity records = Flow.open(Flow.entry(main, main.getString(R.string.My_delivery)));
        ListView completed = Flow.list(records, DCompletedFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(completed).contains("DD0001"));
        String row = Flow.texts(Flow.rowView(completed, "DD0001"));
        assertTrue(row, row.contains("张三") && row.contains("120"));
        // the signed order keeps its type (购买): the filter's 兑换 hides it, 购买 lists it
        filterOrderType(records, R.id.orderFlag_2_rb);
        Host.waitUntil(() -> completed.getAdapter().getCount() == 0);
        filterOrderType(records, R.id.orderFlag_1_rb);
        Host.waitUntil(() -> Flow.rowTexts(completed).contains("DD0008"));
        assertTrue(Flow.rowTexts(completed).contains("DD0001"));

        SummaryOfDayActivity summary = Flow.open(Flow.entry(main, main.getString(R.string.Daily_delivery_summary)));
        ListView goods = summary.findViewById(R.id.listview);
        Host.waitUntil(() -> goods.getAdapter().getCount() == 2);
        String gas = Flow.texts(Flow.rowView(goods, "15kg液化气"));
        assertTrue(gas, gas.contains("|1|120.00|120.00|"));
    }

    /** Picks an order type in the records' filter popup and confirms it. */
    private static void filterOrderType(DispatchRecordActivity records, int typeButton) {
        Flow.tap(records, com.syvorio.module_base.R.id.topright_ll);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Flow.tap(filter.findViewById(typeButton));
        Flow.tap(filter.findViewById(R.id.ok_btn));
    }

    /** Opens the sign page of an accepted order delivered without empties and with one full cylinder chip. */
    static ScanSignActivity signPage(DispatchActivity dispatch, String orderCode, String fullChip) {
        StartScanActivity scan = Flow.open(DeliveryScanTest.startDelivery(dispatch, orderCode));
        Flow.tap(scan, R.id.no_empty_bottle_btn);
        ScanHeavyActivity heavy = Flow.open(Flow.next(ScanHeavyActivity.class));
        Flow.chip(heavy, fullChip);
        Flow.tap(heavy, R.id.yqdj_but_scan_heavy_finished);
        return Flow.open(Flow.next(ScanSignActivity.class));
    }

    @Test
    public void qrPaymentIsShownPolledAndSignsTheOrder() throws Exception {
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "demo@10001"));
        ScanSignActivity sign = signPage(dispatch, "DD0005", "E6101001");
        Flow.tap(sign, R.id.swiftpass_rb);
        OrderFlow.submit(sign);
        Intent payPage = Flow.next(PayActivity.class);
        assertEquals("120.00", payPage.getStringExtra("money"));
        PayActivity pay = Flow.open(payPage);
        ImageView qr = pay.findViewById(R.id.wxqr_img);
        Host.waitUntil(() -> qr.getDrawable() != null);

        // the customer scans the code with the phone and pays
        HttpURLConnection phone = (HttpURLConnection) new URL(Host.base(server) + "/pay/10001/debug/pay/DD0005").openConnection();
        assertEquals(200, phone.getResponseCode());
        phone.disconnect();

        // the pay page keeps asking for the payment record, shows the receipt and signs the order
        Intent[] receipt = new Intent[1];
        Host.waitUntil(() -> {
            Flow.pause();
            Intent i = org.robolectric.Shadows.shadowOf(pay).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(PaymentDetailsActivity.class.getName())) receipt[0] = i;
            return receipt[0] != null;
        });
        Flow.waitToast(pay.getString(R.string.sign_successful_text));
        PaymentDetailsActivity details = Flow.open(receipt[0]);
        assertEquals("¥120.00", Flow.text(details, R.id.cashfee_tv));
        assertTrue(Flow.text(details, R.id.billcode_tv).startsWith("ZF"));
        assertTrue(Flow.text(details, R.id.transactionId_tv).length() > 0);
        Flow.tap(details, R.id.ok_btn);
        assertTrue(details.isFinishing());

        // signed on the server: it left the carrier's "to be dispatched" list
        JSONObject paid = Flow.stored(server, "orders", "orderCode", "DD0005");
        assertEquals(10, paid.getIntValue("orderStatus"));
        assertEquals(64, paid.getIntValue("paymentMethod"));
        assertEquals(3, paid.getIntValue("payStatus"));
        Flow.back(dispatch);
        ListView accepted = Flow.list(dispatch, com.syvorio.module_order.dispatch.ReceiveOrderFragment.class);
        Host.waitUntil(() -> !Flow.rowTexts(accepted).contains("DD0005"));
    }
}
