package com.syvorio.module_deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.ui.CustomerListActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3 customer lookup, J4 registration with goods (J4a) and self-brought bottles (J4b), J6 contract, signature and save. */
@RunWith(RobolectricTestRunner.class)
public class DepositRegisterTest {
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

    static QueryCustomerAct lookup(DepositActivity deposits) {
        Flow.tap(deposits, R.id.register_deposit_btn);
        return Flow.follow(deposits);
    }

    /** Looks the customer up by phone (one match) and confirms: the registration form opens for it. */
    static DepositRegisterActivity registerFor(DepositActivity deposits, String phone) {
        QueryCustomerAct query = lookup(deposits);
        Flow.type(query, R.id.phone_et, phone);
        Flow.tap(query, R.id.query_btn);
        Host.waitUntil(() -> !Flow.text(query, R.id.csm_name_et).isEmpty());
        Flow.tap(query, R.id.ok_btn);
        DepositRegisterActivity register = Flow.follow(query);
        Flow.tap(register, R.id.getOrderNumberBtn);
        Host.waitUntil(() -> Flow.text(register, R.id.depositCode_et).startsWith("YJ"));
        return register;
    }

    /** J3: a phone with two addresses goes through the customer list; the pick fills the form, OK opens registration. */
    @Test
    public void findCustomerByPhone() {
        DepositActivity deposits = Flow.start(server, DepositSlipsTest.label());
        QueryCustomerAct query = lookup(deposits);
        Flow.type(query, R.id.phone_et, "13800000002");
        Flow.tap(query, R.id.query_btn);
        Intent listIntent = Flow.next(query);
        assertEquals(CustomerListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals(2, JSON.parseArray(listIntent.getStringExtra("clist")).size());
        CustomerListActivity pick = Flow.open(listIntent);
        ListView list = Flow.find(pick.getWindow().getDecorView(), ListView.class);
        Flow.waitRows(list, 2);
        Flow.tapRow(list, "城东路10号后厨");
        Flow.result(query, listIntent, pick);
        assertEquals("李四饭店", Flow.text(query, R.id.csm_name_et));
        assertEquals("城东路10号后厨", Flow.text(query, R.id.csm_address_et));

        Flow.tap(query, R.id.ok_btn);
        Intent register = Flow.next(query);
        assertEquals(DepositRegisterActivity.class.getName(), register.getComponent().getClassName());
        DCustomerInfo c = JSON.parseObject(register.getStringExtra("DCustomerInfo"), DCustomerInfo.class);
        assertEquals(5003, c.getCsmAddressId());
        assertEquals("城东路10号后厨(楼层:1)", c.getCsmRgAddress());
    }

    /** J3: the chip of a cylinder at the customer's address finds the customer; OK opens registration for it. */
    @Test
    public void findCustomerByChip() {
        DepositActivity deposits = Flow.start(server, DepositSlipsTest.label());
        QueryCustomerAct query = lookup(deposits);
        Flow.chip(query, "E6001002");
        Host.waitUntil(() -> "张三".equals(Flow.text(query, R.id.csm_name_et)));
        Flow.tap(query, R.id.ok_btn);
        Intent register = Flow.next(query);
        assertEquals(DepositRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(5001, JSON.parseObject(register.getStringExtra("DCustomerInfo"), DCustomerInfo.class).getCsmAddressId());
    }

    /** J4: deposit goods with the customer's fees and a self-brought bottle priced by age make the preview records. */
    @Test
    public void registerWithGoodsAndOwnBottle() {
        DepositActivity deposits = Flow.start(server, DepositSlipsTest.label());
        DepositRegisterActivity register = registerFor(deposits, "13800000001");
        Flow.choose(register.findViewById(R.id.membershipTypeDropb), "自带瓶入会");

        Flow.tap(register, R.id.addgoods_ll);
        Dialog d = Flow.dialog();
        Host.waitUntil(() -> "100.00".equals(Flow.text(d.getWindow().getDecorView(), R.id.single_deposit_et)));
        assertEquals("5.00", Flow.text(d.getWindow().getDecorView(), R.id.single_rent_et));
        assertEquals("10.00", Flow.text(d.getWindow().getDecorView(), R.id.quit_service_fee_tv));
        Flow.tap(d.findViewById(R.id.add_btn));
        Flow.tap(d.findViewById(R.id.add_btn));
        assertEquals("200.00", Flow.text(d.getWindow().getDecorView(), R.id.item_total_deposit_tv));
        Flow.tap(d.findViewById(R.id.ok_btn));
        assertEquals("200.00", Flow.text(register, R.id.total_tv));

        Flow.tap(register, R.id.zdaddgoods_ll);
        Dialog own = Flow.dialogAfter(d);
        Host.waitUntil(() -> "1".equals(Flow.text(own.getWindow().getDecorView(), R.id.count_et)));
        Flow.tap(own.findViewById(R.id.beginDt_tv));
        DepositFlow.pickDate(Flow.dialogAfter(own), DepositSlipsTest.daysFromToday(-365 * 5));
        assertEquals("60.00", Flow.text(own.getWindow().getDecorView(), R.id.single_rent_et));
        Flow.tap(own.findViewById(R.id.ok_btn));
        assertEquals("140.00", Flow.text(register, R.id.total_tv));

        Flow.tap(register, R.id.previewBtn);
        Intent preview = Flow.next(register);
        assertEquals(ContractPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("webUrl").endsWith("/pages/contract"));
        List<DepositRgInfo> records = JSON.parseArray(preview.getStringExtra("mDepositRgInfoLsit"), DepositRgInfo.class);
        assertEquals(1, records.size());
        DepositRgInfo r = records.get(0);
        assertEquals(Flow.text(register, R.id.depositCode_et), r.getDepositCode());
        assertEquals(2, r.getJoinType());
        assertEquals(2, r.getTotalCount());
        assertEquals("140.00", r.getTotalDeposit().toPlainString());
        assertEquals(60, r.getDepositSelfTanks().get(0).getRecyclePrice().intValue());
        JSONObject contract = JSON.parseObject(r.getJson());
        assertEquals("10.00", contract.getJSONArray("depositInfos").getJSONObject(0).getBigDecimal("quitServiceFee").toPlainString());
    }

    /** J6: the contract is shown, signed and saved; the slip is then listed as unaudited. */
    @Test
    public void previewSignAndSave() {
        DepositActivity deposits = Flow.start(server, DepositSlipsTest.label());
        DepositRegisterActivity register = registerFor(deposits, "13800000001");
        String code = Flow.text(register, R.id.depositCode_et);
        DepositFlow.addGoods(register, 1);
        Flow.tap(register, R.id.previewBtn);
        Intent previewIntent = Flow.next(register);
        ContractPreviewActivity preview = Flow.open(previewIntent);

        Flow.tap(preview, R.id.submitBtn);
        Flow.waitToast(preview.getString(R.string.please_sign_text));
        DepositFlow.signAndSave(preview);
        assertTrue(preview.isFinishing());

        JSONObject saved = Flow.stored(server, "deposits", "depositCode", code);
        assertEquals(1, saved.getIntValue("depStatus"));
        assertFalse(JSON.parseObject(saved.getString("json")).getString("signPicUrl1").isEmpty());

        Flow.result(register, previewIntent, preview);
        assertTrue(register.isFinishing());
        ListView unaudited = Flow.tab(deposits, 0);
        Flow.tap(deposits, R.id.selectdate_ll);
        DepositFlow.pickDate(Flow.dialog(), new java.util.Date());
        Host.waitUntil(() -> unaudited.getAdapter().getCount() == 2);
        assertTrue(Flow.texts(Flow.rowView(unaudited, code)).contains("张三"));
    }
}
