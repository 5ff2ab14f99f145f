package com.syvorio.module_owe_bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_deposit.DepositFlow;
import com.syvorio.module_base.entity.OweBottleCsmInfo;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7-J12: owed-bottle records by status, batch return, handling (report, void, return by scanning), registration. */
@RunWith(RobolectricTestRunner.class)
public class OweBottleTest {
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

    private OweBottleActivity start() {
        return Flow.start(server, RuntimeEnvironment.getApplication().getString(R.string.management_owe_bottles_text));
    }

    /** Reloads the not-returned tab as a user does by switching tabs. */
    static ListView reload(OweBottleActivity a) {
        Flow.tab(a, 1);
        return Flow.tab(a, 0);
    }

    static int statusImage(View row) {
        return shadowOf(row.findViewById(R.id.status_img).getBackground()).getCreatedFromResId();
    }

    static OweBackBottleActivity openRecord(OweBottleActivity a, ListView list, String text) {
        Flow.tapRow(list, text);
        return Flow.follow(a);
    }

    /** J11 + J12: registers owed bottles for the customer with that phone; returns the new record's id. */
    static String register(ReplacementServer server, OweBottleActivity a, String phone, int count) {
        Flow.tap(a.getWindow().getDecorView().findViewById(R.id.register_owebottle_btn));
        QueryCustomerAct query = Flow.follow(a);
        Flow.type(query, R.id.phone_et, phone);
        Flow.tap(query, R.id.query_btn);
        Host.waitUntil(() -> !Flow.text(query, R.id.csm_name_et).isEmpty());
        Flow.tap(query, R.id.ok_btn);
        OweBottleRegisterActivity form = Flow.follow(query);
        Host.waitUntil(() -> Flow.text(form, R.id.goodsList_sp).contains("15kg钢瓶"));
        Flow.type(form, R.id.count_et, String.valueOf(count));
        Flow.tap(form, R.id.add_btn);
        Flow.tap(form, R.id.submit_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(form::isFinishing);
        return String.valueOf(server.rows("oweRecords").get(server.rows("oweRecords").size() - 1).get("recordId"));
    }

    /** J7: each tab lists the user's records of its status, the not-returned tab with the total owed. */
    @Test
    public void recordsByStatus() {
        OweBottleActivity owe = start();
        ListView notReturned = Flow.tab(owe, 0);
        Flow.waitRows(notReturned, 2);
        View audited = Flow.rowView(notReturned, "李四饭店");
        assertEquals(R.drawable.weihuan, statusImage(audited));
        assertTrue(Flow.texts(audited).contains(owe.getString(R.string.owe_bottle_audited)));
        assertTrue(Flow.texts(owe.getWindow().getDecorView().findViewById(R.id.bottleCount_tv)).contains("3"));

        OweBackBottleActivity record = openRecord(owe, Flow.tab(owe, 0), "李四饭店");
        JSONArray sent = JSON.parseArray(record.getIntent().getStringExtra("CsmUserGasRecordInfo"));
        assertEquals(1, sent.size());
        assertEquals(1, sent.getJSONObject(0).getIntValue("recordId"));
    }

    /** J8: batch mode checks only audited records of one customer and hands them to the return screen. */
    @Test
    public void batchReturnChecksAuditedRecords() {
        OweBottleActivity owe = start();
        ListView list = Flow.tab(owe, 0);
        Flow.waitRows(list, 2);
        View root = owe.getWindow().getDecorView();
        Flow.tap(root.findViewById(R.id.batch_back_btn));
        assertEquals(owe.getString(R.string.ok), Flow.text(root, R.id.register_owebottle_btn));
        Flow.tapRow(list, "张三");
        Flow.waitToast(owe.getString(R.string.owe_bottle_unreviewed_records_cannot_returned));
        Flow.tapRow(list, "李四饭店");
        assertEquals(View.VISIBLE, Flow.rowView(list, "李四饭店").findViewById(R.id.checkBox).getVisibility());
        Flow.tap(root.findViewById(R.id.register_owebottle_btn));
        Intent back = Flow.next(owe);
        assertEquals(OweBackBottleActivity.class.getName(), back.getComponent().getClassName());
        JSONArray checked = JSON.parseArray(back.getStringExtra("CsmUserGasRecordInfo"));
        assertEquals(1, checked.size());
        assertEquals("KH000002", checked.getJSONObject(0).getString("csmCode"));
    }

    /** J9: a record is reported (then awaits audit), and voided into the voided tab. */
    @Test
    public void reportThenVoid() {
        OweBottleActivity owe = start();
        Flow.waitRows(Flow.tab(owe, 0), 2);
        OweBackBottleActivity record = openRecord(owe, Flow.tab(owe, 0), "张三");
        assertEquals(View.VISIBLE, record.findViewById(R.id.report_btn).getVisibility());
        Flow.tap(record, R.id.report_btn);
        Host.waitUntil(record::isFinishing);
        JSONObject stored = Flow.stored(server, "oweRecords", "recordId", 2);
        assertEquals(2, stored.getIntValue("reportStatus"));
        assertEquals(1, stored.getIntValue("orgGasRecordStatus"));

        ListView list = reload(owe);
        Host.waitUntil(() -> Flow.texts(Flow.rowView(list, "张三")).contains(owe.getString(R.string.owe_bottle_unaudited)));
        record = openRecord(owe, list, "张三");
        assertEquals(View.GONE, record.findViewById(R.id.report_btn).getVisibility());
        Flow.tap(record, R.id.invalid_btn);
        OweBackBottleActivity voiding = record;
        Host.waitUntil(voiding::isFinishing);
        assertEquals(-1, Flow.stored(server, "oweRecords", "recordId", 2).getIntValue("status"));

        ListView voided = Flow.tab(owe, 2);
        Host.waitUntil(() -> voided.getAdapter().getCount() == 1);
        assertEquals(R.drawable.zuofei, statusImage(Flow.rows(voided).get(0)));
    }

    /** J11: the customer is found by phone and handed to the registration with its address and floor. */
    @Test
    public void findCustomerForRegistration() {
        OweBottleActivity owe = start();
        Flow.tap(owe.getWindow().getDecorView().findViewById(R.id.register_owebottle_btn));
        QueryCustomerAct query = Flow.follow(owe);
        Flow.tap(query, R.id.ok_btn);
        Flow.waitToast(query.getString(R.string.owe_bottle_query_csm_info));
        Flow.type(query, R.id.phone_et, "13800000001");
        Flow.tap(query, R.id.query_btn);
        Host.waitUntil(() -> "张三".equals(Flow.text(query, R.id.csm_name_et)));
        Flow.tap(query, R.id.ok_btn);
        Intent form = Flow.next(query);
        assertEquals(OweBottleRegisterActivity.class.getName(), form.getComponent().getClassName());
        OweBottleCsmInfo c = JSON.parseObject(form.getStringExtra("OweBottleCsmInfo"), OweBottleCsmInfo.class);
        assertEquals("KH000001", c.getCsmCode());
        assertEquals(5001, c.getCsmAddressId());
        assertEquals("城东路1号3单元201(楼层:2)", c.getCsmAddress());
        assertEquals(101, c.getUserId().intValue());
    }

    /** J11: the chip of a cylinder at the customer's address finds the customer for the registration. */
    @Test
    public void findCustomerByChip() {
        OweBottleActivity owe = start();
        Flow.tap(owe.getWindow().getDecorView().findViewById(R.id.register_owebottle_btn));
        QueryCustomerAct query = Flow.follow(owe);
        Flow.chip(query, "E6001001");
        Host.waitUntil(() -> "李四饭店".equals(Flow.text(query, R.id.csm_name_et)));
        Flow.tap(query, R.id.ok_btn);
        Intent form = Flow.next(query);
        assertEquals(OweBottleRegisterActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(5003, JSON.parseObject(form.getStringExtra("OweBottleCsmInfo"), OweBottleCsmInfo.class).getCsmAddressId());
    }

    /** J12: lines of the same goods merge; the saved record owes them, plans the return in 3 days, and is listed. */
    @Test
    public void registerOwedBottles() {
        OweBottleActivity owe = start();
        Flow.tap(owe.getWindow().getDecorView().findViewById(R.id.register_owebottle_btn));
        QueryCustomerAct query = Flow.follow(owe);
        Flow.type(query, R.id.phone_et, "13800000001");
        Flow.tap(query, R.id.query_btn);
        Host.waitUntil(() -> "张三".equals(Flow.text(query, R.id.csm_name_et)));
        Flow.tap(query, R.id.ok_btn);
        OweBottleRegisterActivity form = Flow.follow(query);
        Host.waitUntil(() -> Flow.text(form, R.id.goodsList_sp).contains("15kg钢瓶"));
        Flow.type(form, R.id.count_et, "5");
        Flow.tap(form, R.id.add_btn);
        Flow.choose(form.findViewById(R.id.goodsList_sp), "钢瓶5kg钢瓶");
        Flow.type(form, R.id.count_et, "1");
        Flow.tap(form, R.id.add_btn);
        Flow.choose(form.findViewById(R.id.goodsList_sp), "钢瓶15kg钢瓶");
        Flow.type(form, R.id.count_et, "3");
        Flow.tap(form, R.id.add_btn);
        ListView lines = form.findViewById(R.id.goods_lv);
        assertEquals(2, lines.getAdapter().getCount());
        View top = Flow.rows(lines).get(0);
        assertEquals("钢瓶15kg钢瓶", Flow.text(top, R.id.goods_tv));
        assertEquals("8", Flow.text(top, R.id.number_tv));

        Flow.tap(form, R.id.submit_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(form::isFinishing);
        JSONObject saved = server.rows("oweRecords").get(server.rows("oweRecords").size() - 1);
        assertEquals("KH000001", saved.getString("csmCode"));
        assertEquals(9, saved.getIntValue("totalCount"));
        long days = (saved.getLongValue("planBackDt") - System.currentTimeMillis()) / 3_600_000L;
        assertTrue(days >= 71 && days <= 72);

        ListView list = reload(owe);
        Host.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertTrue(Flow.texts(Flow.rows(list).get(0)).contains("张三"));
    }

    /** J10 + J9: a registered record, once audited, is returned by scanning its cylinders and moves to returned. */
    @Test
    public void registeredRecordReturnedByScanning() {
        DepositFlow.setting(server, "demo", "settingSp2", 9);
        Flow.pda();
        OweBottleActivity owe = start();
        Flow.waitRows(Flow.tab(owe, 0), 2);
        String id = register(server, owe, "13800000001", 2);
        JSONObject rec = Flow.stored(server, "oweRecords", "recordId", id);
        rec.put("reportStatus", 2);
        rec.put("orgGasRecordStatus", 2);

        ListView list = reload(owe);
        Host.waitUntil(() -> list.getAdapter().getCount() == 3);
        Flow.tapRow(list, 0);
        OweBackBottleActivity back = Flow.follow(owe);
        assertTrue(back.getIntent().getStringExtra("CsmUserGasRecordInfo").contains("\"recordId\":" + id));
        ListView lines = back.findViewById(R.id.goods_lv);
        Flow.tapRow(lines, "15kg钢瓶");
        Intent scanIntent = Flow.next(back);
        assertEquals(2, scanIntent.getIntExtra("gdCount", 0));
        OweBottleScanActivity scan = Flow.open(scanIntent);
        Flow.scan("E3002", () -> "1".equals(Flow.text(scan, R.id.count_tv)));
        Flow.scan("E3002", () -> Flow.toast() != null && Flow.toast().contains(scan.getString(R.string.bottle_has_been_scanned)));
        Flow.tap(scan, R.id.oew_backbottle_btn);
        Flow.result(back, scanIntent, scan);
        Flow.tap(back, R.id.back_btn);
        Flow.waitToast("应扫瓶数量与实际扫瓶数量不一致");
        assertFalse(back.isFinishing());

        Flow.tapRow(lines, "15kg钢瓶");
        scanIntent = Flow.next(back);
        OweBottleScanActivity scan2 = Flow.open(scanIntent);
        assertEquals("1", Flow.text(scan2, R.id.count_tv));
        Flow.scan("E3003", () -> "2".equals(Flow.text(scan2, R.id.count_tv)));
        Flow.tap(scan2, R.id.oew_backbottle_btn);
        Flow.result(back, scanIntent, scan2);
        Flow.tap(back, R.id.back_btn);
        Host.waitUntil(back::isFinishing);
        assertEquals(174, shadowOf(back).getResultCode());

        assertEquals(2, Flow.stored(server, "oweRecords", "recordId", id).getIntValue("status"));
        assertEquals(1, Flow.stored(server, "cylinders", "xpbm", "E3002").getIntValue("attachType"));
        ListView returned = Flow.tab(owe, 1);
        Host.waitUntil(() -> returned.getAdapter().getCount() == 1);
        assertEquals(R.drawable.yihuan, statusImage(Flow.rows(returned).get(0)));
    }
}
