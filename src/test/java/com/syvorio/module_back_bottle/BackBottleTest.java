package com.syvorio.module_back_bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.views.InputDialog;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19-J23: a customer's cylinders taken back, with the deposit refunded by contract or without one. */
@RunWith(RobolectricTestRunner.class)
public class BackBottleTest {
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

    /** Opens the back-bottle screen from the home grid and starts processing one pending order. */
    static SelectDepositActivity process(MainActivity main, String backCode, BackBottleActivity[] screen) {
        BackBottleActivity backBottle = Flow.open(Flow.entry(main, main.getString(R.string.back_bottle)));
        screen[0] = backBottle;
        ListView pending = Flow.list(backBottle, BackBottlePendingFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(pending).contains("TP0001") && Flow.rowTexts(pending).contains("TP0002"));
        Flow.tap(Flow.rowView(pending, backCode).findViewById(R.id.process_btn));
        Intent select = Flow.next(SelectDepositActivity.class);
        assertEquals(backCode, JSON.parseObject(select.getStringExtra("givebackinfo"), GivebackInfo.class).getBackCode());
        return Flow.open(select);
    }

    /** Types an amount into the app's amount dialog and confirms it. */
    static void amount(String value) {
        InputDialog d = Flow.dialog(InputDialog.class);
        ((EditText) d.findViewById(com.syvorio.module_base.R.id.input_et)).setText(value);
        Flow.tap(d.findViewById(com.syvorio.module_base.R.id.ok_btn));
    }

    @Test
    public void contractDepositIsRefundedLessRentAndFee() {
        MainActivity main = Flow.home(server, "demo@10001");
        BackBottleActivity[] screen = new BackBottleActivity[1];
        SelectDepositActivity select = process(main, "TP0001", screen);
        // the order names its deposit slip, so the page goes on to the scan by itself
        Intent scanPage = Flow.next(BackBottleScanActivity.class);
        assertEquals(1, scanPage.getIntExtra("TotalGoodsCount", 0));
        BackBottleScanActivity scan = Flow.open(scanPage);
        ListView scanned = scan.findViewById(R.id.goods_lv);
        Flow.chip(scan, "E6001002");
        Host.waitUntil(() -> scanned.getAdapter().getCount() == 1);
        Flow.chip(scan, "E6001002");
        Flow.waitToast(scan.getString(R.string.bottle_has_been_scanned));
        Flow.tap(scan, R.id.backbottle_btn);

        BackBottleConfirmActivity confirm = Flow.open(Flow.next(BackBottleConfirmActivity.class));
        ListView slips = confirm.findViewById(R.id.deposit_lsv);
        Host.waitUntil(() -> slips.getChildCount() == 1);
        View slip = slips.getChildAt(0);
        assertEquals("100.00", ((android.widget.TextView) slip.findViewById(R.id.totaldeposit_tv)).getText().toString());
        // the slip caps the rent (code 4801: (4801-1)/2/100 = 24.00 for the cylinder)
        Flow.tap(slip.findViewById(R.id.totalrental_et));
        amount("30");
        Flow.waitToast(confirm.getString(R.string.back_bottle_total_rent_does_not_exceed_the_upper_limit) + "24.00");
        Flow.tap(Flow.dialog(InputDialog.class).findViewById(com.syvorio.module_base.R.id.cancel_btn));
        // deposit 100, rent 20, quit service fee 10: 70 back
        Flow.tap(slip.findViewById(R.id.totalrental_et));
        amount("20");
        assertEquals("70.00", ((EditText) slip.findViewById(R.id.accreturndeposit_et)).getText().toString());
        Flow.tap(confirm, R.id.ok_btn);
        Flow.answer(R.id.right_btn);
        Flow.waitToast(confirm.getString(R.string.back_bottle_successful));
        JSONObject refunded = Flow.stored(server, "deposits", "depositCode", "YJ0001");
        assertEquals(1, refunded.getIntValue("refunded"));
        assertEquals("70.00", refunded.getBigDecimal("accReturnDeposit").setScale(2).toPlainString());
        assertEquals("20.00", refunded.getBigDecimal("totalRental").setScale(2).toPlainString());

        // processed: off the pending list, on the processed one
        Flow.back(screen[0]);
        ListView pending = Flow.list(screen[0], BackBottlePendingFragment.class);
        Host.waitUntil(() -> !Flow.rowTexts(pending).contains("TP0001"));
        ListView done = Flow.list(screen[0], BackBottleProcessedFragment.class);
        Flow.tap(((TabLayout) screen[0].findViewById(R.id.tabLayout)).getTabAt(1).view);
        Host.waitUntil(() -> Flow.rowTexts(done).contains("TP0001"));
    }

    @Test
    public void withoutContractTheDepositFollowsTheGoodsAndCustomerType() {
        MainActivity main = Flow.home(server, "demo@10001");
        BackBottleActivity[] screen = new BackBottleActivity[1];
        SelectDepositActivity select = process(main, "TP0002", screen);
        Flow.waitToast(select.getString(R.string.back_bottle_not_cash_pledge_order_record));
        Flow.tap(select, R.id.no_deposit_btn);
        NoDeposiDialog remark = Flow.dialog(NoDeposiDialog.class);
        ((EditText) remark.findViewById(R.id.remark_et)).setText("客户无押金单");
        Flow.tap(remark.findViewById(R.id.ok_btn));
        Intent scanPage = Flow.next(BackBottleScanActivity.class);
        assertEquals(0, scanPage.getIntExtra("TotalGoodsCount", -1));
        BackBottleScanActivity scan = Flow.open(scanPage);
        ListView scanned = scan.findViewById(R.id.goods_lv);
        Flow.chip(scan, "E6001001");
        Host.waitUntil(() -> scanned.getAdapter().getCount() == 1);
        Flow.tap(scan, R.id.backbottle_btn);

        // commercial customer: 30.00 deposit per 15kg cylinder without contract, 15.00 quit fee
        BackBottleNoContractConfirmActivity confirm = Flow.open(Flow.next(BackBottleNoContractConfirmActivity.class));
        Host.waitUntil(() -> "30.00".equals(Flow.text(confirm, R.id.totaldeposit_tv)));
        assertEquals("15.00", Flow.text(confirm, R.id.service_charge_tv));
        assertEquals("15.00", Flow.text(confirm, R.id.accreturndeposit_et));
        Flow.tap(confirm, R.id.ok_btn);
        Flow.answer(R.id.right_btn);
        Flow.waitToast(confirm.getString(R.string.back_bottle_successful));
        JSONObject back = Flow.stored(server, "givebacks", "backCode", "TP0002");
        assertEquals(10, back.getIntValue("status"));
        assertEquals("15.00", back.getBigDecimal("accReturnDeposit").setScale(2).toPlainString());
        assertEquals("客户无押金单", back.getString("remark"));
        Flow.back(screen[0]);
        ListView pending = Flow.list(screen[0], BackBottlePendingFragment.class);
        Host.waitUntil(() -> !Flow.rowTexts(pending).contains("TP0002"));
        assertTrue(Flow.rowTexts(pending).contains("TP0001"));

        // the other order is given back with a reason: it waits as a cancel request
        Flow.tap(Flow.rowView(pending, "TP0001").findViewById(R.id.refused_btn));
        RefuseActivity refuse = Flow.open(Flow.next(RefuseActivity.class));
        Flow.tap(refuse, R.id.ok_btn);
        Host.waitUntil(refuse::isFinishing);
        Flow.back(screen[0]);
        Host.waitUntil(() -> !Flow.rowTexts(pending).contains("TP0001"));
        Flow.tap(((TabLayout) screen[0].findViewById(R.id.tabLayout)).getTabAt(3).view);
        ListView cancelling = Flow.list(screen[0], BackBottlePreGiveupFragment.class);
        Host.waitUntil(() -> Flow.rowTexts(cancelling).contains("TP0001"));
    }
}
