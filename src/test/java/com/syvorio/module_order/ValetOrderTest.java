package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;


import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_order.dispatch.ScanSignActivity;
import com.syvorio.module_order.dispatchrecord.DCompletedFragment;
import com.syvorio.module_order.dispatchrecord.DispatchRecordActivity;
import com.syvorio.module_order.valetorder.ValetOrderAct;
import com.syvorio.module_order.valetorder.VoAddGoodsDialog2;
import com.syvorio.module_order.valetorder.VoScanEmptyActivity;
import com.syvorio.module_order.valetorder.VoScanHeavyActivity;
import com.syvorio.server.ReplacementServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10-J14: an order placed for a customer at the door, from the empties to the signature. */
@RunWith(RobolectricTestRunner.class)
public class ValetOrderTest {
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
    public void valetOrderFromTheCustomersEmptiesIsSignedAndListed() {
        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main, R.id.valet_order);
        VoScanEmptyActivity empties = Flow.open(Flow.next(VoScanEmptyActivity.class));
        ListView emptyList = empties.findViewById(R.id.bottleCodesLv);
        Flow.chip(empties, "E6001002");
        Host.waitUntil(() -> emptyList.getAdapter().getCount() == 1);
        Flow.tap(empties, R.id.yqdj_btn_scan_heavy_bottles);

        // the customer is found by the chip of the empty
        Intent customerPage = Flow.next(CustomerActivity.class);
        assertEquals(Collections.singletonList("E6001002"), customerPage.getStringArrayListExtra("xpList_query"));
        CustomerActivity customer = Flow.open(customerPage);
        EditText name = customer.findViewById(R.id.csm_name_et);
        Host.waitUntil(() -> "张三".equals(name.getText().toString()));
        Flow.tap(customer, R.id.ok_btn);

        Intent orderPage = Flow.next(ValetOrderAct.class);
        SignOrderInfo forCustomer = JSON.parseObject(orderPage.getStringExtra("SignOrderInfo"), SignOrderInfo.class);
        assertEquals(5001, forCustomer.getCsmAddressId());
        assertEquals(Collections.singletonList("E6001002"), forCustomer.getRecItems());
        ValetOrderAct order = Flow.open(orderPage);
        // a pre-order number, and the last purchase (15kg gas x1 at 120) as the first line
        ListView lines = order.findViewById(R.id.goods_lv);
        Host.waitUntil(() -> Flow.text(order, R.id.preOrderCode_tv).contains("YD") && lines.getAdapter().getCount() == 1);
        assertEquals("120.00", Flow.text(order, R.id.bigreceivable_tv).replaceAll("[^0-9.]", ""));
        String preOrderCode = Flow.text(order, R.id.preOrderCode_tv).replaceAll(".*(YD\\d+).*", "$1");

        // J13: the line is changed to two cylinders
        Flow.tapRow(lines, "15kg液化气");
        VoAddGoodsDialog2 edit = lineDialog("1");
        Flow.tap(edit.findViewById(R.id.add_btn));
        Flow.tap(edit.findViewById(R.id.ok_btn));
        Host.waitUntil(() -> !edit.isShowing());
        assertEquals("240.00", Flow.text(order, R.id.bigreceivable_tv).replaceAll("[^0-9.]", ""));

        // a 5kg line of three switched to 15kg gas joins the 15kg line: 2 + 1
        Flow.tap(order, R.id.addgoods_ll);
        VoAddGoodsDialog2 add = Flow.dialog(VoAddGoodsDialog2.class);
        Host.waitUntil(() -> Flow.texts(add.getWindow().getDecorView()).contains("15kg液化气"));
        Flow.choose(add.findViewById(R.id.goods_dropb), "5kg液化气");
        Flow.tap(add.findViewById(R.id.add_btn));
        Flow.tap(add.findViewById(R.id.add_btn));
        Flow.tap(add.findViewById(R.id.ok_btn));
        Host.waitUntil(() -> !add.isShowing() && lines.getAdapter().getCount() == 2);
        Flow.tapRow(lines, 1);
        VoAddGoodsDialog2 switched = lineDialog("3");
        Flow.choose(switched.findViewById(R.id.goods_dropb), "15kg液化气");
        Flow.tap(switched.findViewById(R.id.ok_btn));
        Host.waitUntil(() -> !switched.isShowing());
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("360.00", Flow.text(order, R.id.bigreceivable_tv).replaceAll("[^0-9.]", ""));
        // and back to two cylinders
        Flow.tapRow(lines, "15kg液化气");
        VoAddGoodsDialog2 fewer = lineDialog("3");
        Flow.tap(fewer.findViewById(R.id.minus_btn));
        Flow.tap(fewer.findViewById(R.id.ok_btn));
        Host.waitUntil(() -> !fewer.isShowing());
        assertEquals("240.00", Flow.text(order, R.id.bigreceivable_tv).replaceAll("[^0-9.]", ""));

        Flow.tap(order, R.id.ok_btn);
        VoScanHeavyActivity heavy = Flow.open(Flow.next(VoScanHeavyActivity.class));
        ListView fullList = heavy.findViewById(R.id.bottleCodesLv);
        Flow.chip(heavy, "E6101001");
        Flow.chip(heavy, "E6101002");
        Host.waitUntil(() -> fullList.getAdapter().getCount() == 2);
        Flow.tap(heavy, R.id.yqdj_but_scan_heavy_finished);
        Intent signPage = Flow.next(ScanSignActivity.class);
        SignOrderInfo toSign = JSON.parseObject(signPage.getStringExtra("param"), SignOrderInfo.class);
        assertEquals(preOrderCode, toSign.getPreOrderCode());
        assertEquals("城东路1号3单元201(楼层:2)", toSign.getCsmRgAddress());
        ScanSignActivity sign = Flow.open(signPage);
        assertEquals("240.00", Flow.text(sign, R.id.edt_sign_tacc_receivable));
        OrderFlow.submit(sign);
        Flow.waitToast(sign.getString(R.string.sign_successful_text));

        // the new order is among the day's completed deliveries
        Flow.pause();
        DispatchRecordActivity records = Flow.open(Flow.entry(main, main.getString(R.string.My_delivery)));
        ListView completed = Flow.list(records, DCompletedFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(completed).contains(preOrderCode));
        String row = Flow.texts(Flow.rowView(completed, preOrderCode));
        assertTrue(row, row.contains("240.00") && row.contains("张三"));
    }

    @Test
    public void customerFoundByPhoneBuysWeighedGasRoundedToCents() {
        CustomerActivity customer = customerFoundByPhone();
        Flow.tap(customer, R.id.ok_btn);
        ValetOrderAct order = Flow.open(Flow.next(ValetOrderAct.class));
        Host.waitUntil(() -> Flow.text(order, R.id.preOrderCode_tv).contains("YD"));

        // J13: weighed gas, 15.555 kg out and 0.004 kg back: the weights are kept to two places
        Flow.tap(order, R.id.addgoods_ll);
        VoAddGoodsDialog2 add = Flow.dialog(VoAddGoodsDialog2.class);
        Host.waitUntil(() -> Flow.texts(add.getWindow().getDecorView()).contains("液化气"));
        Flow.choose(add.findViewById(R.id.goodstype_dropb), "液化气");
        Host.waitUntil(() -> Flow.texts(add.getWindow().getDecorView()).contains("15kg液化气"));
        Flow.choose(add.findViewById(R.id.goods_dropb), "散装液化气");
        ((EditText) add.findViewById(R.id.sendweight_et)).setText("15.555");
        ((EditText) add.findViewById(R.id.collectweight_et)).setText("0.004");
        Flow.tap(add.findViewById(R.id.ok_btn));
        Host.waitUntil(() -> !add.isShowing());
        ListView lines = order.findViewById(R.id.goods_lv);
        String line = Flow.texts(lines.getAdapter().getView(0, null, lines));
        assertTrue(line, line.contains("|15.56|") && line.contains("|124.48|"));
        assertEquals("124.48", Flow.text(order, R.id.bigreceivable_tv).replaceAll("[^0-9.]", ""));

        // J12: backing out of the next page and submitting again keeps one floor mark in the address
        Flow.tap(order, R.id.ok_btn);
        Intent first = Flow.next(VoScanHeavyActivity.class);
        assertEquals("城西路5号(楼层:3)", JSON.parseObject(first.getStringExtra("SignOrderInfo"), SignOrderInfo.class).getCsmRgAddress());
        Flow.back(order);
        Flow.tap(order, R.id.ok_btn);
        Intent again = Flow.next(VoScanHeavyActivity.class);
        assertEquals("城西路5号(楼层:3)", JSON.parseObject(again.getStringExtra("SignOrderInfo"), SignOrderInfo.class).getCsmRgAddress());
    }

    @Test
    public void editedCustomerIsSavedWithThePickUpToggleOn() {
        CustomerActivity customer = customerFoundByPhone();

        // the customer now fetches the gas at the store, and lives on the fourth floor
        Flow.tap(customer, R.id.pickup_tbtn);
        Flow.type(customer, R.id.csm_floor_et, "4");
        Flow.tap(customer, R.id.ok_btn);

        Intent orderPage = Flow.next(ValetOrderAct.class);
        assertEquals(1, orderPage.getIntExtra("isPickUp", -1));
        assertEquals(1, JSON.parseObject(orderPage.getStringExtra("SignOrderInfo"), SignOrderInfo.class).getIsPickUp());
        assertEquals(1, Flow.stored(server, "customers", "csmCode", "KH000004").getIntValue("isPickUp"));
    }

    /** A valet order's customer screen, after 赵六 was looked up by phone. */
    private CustomerActivity customerFoundByPhone() {
        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main, R.id.valet_order);
        VoScanEmptyActivity empties = Flow.open(Flow.next(VoScanEmptyActivity.class));
        Flow.tap(empties, R.id.yqdj_btn_empty_bottle);
        CustomerActivity customer = Flow.open(Flow.next(CustomerActivity.class));
        Flow.type(customer, R.id.phone_et, "13800000004");
        Flow.tap(customer, R.id.query_btn);
        Host.waitUntil(() -> "赵六".equals(Flow.text(customer, R.id.csm_name_et)));
        return customer;
    }

    /** The goods dialog of a tapped order line, once it shows the line's count. */
    private static VoAddGoodsDialog2 lineDialog(String count) {
        VoAddGoodsDialog2 dialog = Flow.dialog(VoAddGoodsDialog2.class);
        EditText field = dialog.findViewById(R.id.count_et);
        Host.waitUntil(() -> count.equals(field.getText().toString()));
        return dialog;
    }
}
