package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ui.CustomerListActivity;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.lpg.QueryCustomerAct;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding the LPG customer to check (QueryCustomerAct) and the rules that let a check start. */
@RunWith(RobolectricTestRunner.class)
public class LpgLookupTest {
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
    public void customerWithTwoAddressesIsPickedFromTheListAndRegularCheckOpens() {
        SecurityCheckTaskActivity tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        QueryCustomerAct q = LpgFlow.lookup(tasks, R.id.securityCheck2Btn);
        ((EditText) q.findViewById(R.id.csmcode_et)).setText("KH000002");
        Flow.tap(q, R.id.query_btn);

        Intent list = Flow.next(q);
        assertEquals(CustomerListActivity.class.getName(), list.getComponent().getClassName());
        CustomerListActivity pick = Flow.open(list);
        ListView csm = pick.findViewById(R.id.csm_lv);
        List<View> rows = Flow.waitRows(csm, 2);
        int second = Flow.text(rows.get(0), R.id.addr_tv).contains("后厨") ? 0 : 1;
        Flow.pause();
        csm.performItemClick(rows.get(second), second, second);
        shadowOf(q).receiveResult(list, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("城东路10号后厨", ((EditText) q.findViewById(R.id.csm_address_et)).getText().toString());

        Flow.tap(q, R.id.ok_btn);
        Intent form = Flow.next(q);
        assertEquals(SecurityCheck3Activity.class.getName(), form.getComponent().getClassName());
        SecurityCheckCsmInfo csm1 = JSON.parseObject(form.getStringExtra("SecurityCheckCsmInfo"), SecurityCheckCsmInfo.class);
        assertEquals(5003, csm1.getCsmAddressId());
        assertEquals(2, csm1.getCheckType());
    }

    @Test
    public void customerIsFoundByTheChipOfACylinderAtTheAddress() {
        SecurityCheckTaskActivity tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        QueryCustomerAct q = LpgFlow.lookup(tasks, R.id.securityCheck1Btn);
        // a chip of a cylinder in a store belongs to no customer
        Flow.chip(q, "E5001003");
        Flow.waitToast(q.getString(R.string.no_customer_info_text));
        Flow.chip(q, "E6001001");
        Host.waitUntil(() -> "李四饭店".equals(Flow.text(q, R.id.csm_name_et)));
        assertEquals("城东路10号后厨", Flow.text(q, R.id.csm_address_et));

        Flow.tap(q, R.id.ok_btn);
        Intent form = Flow.next(q);
        assertEquals(SecurityCheck3Activity.class.getName(), form.getComponent().getClassName());
        SecurityCheckCsmInfo csm = JSON.parseObject(form.getStringExtra("SecurityCheckCsmInfo"), SecurityCheckCsmInfo.class);
        assertEquals(5003, csm.getCsmAddressId());
        // the address's store serial number, which the check items are asked for
        assertEquals("001001", csm.getCsmAddressOrgSNNo());
        assertEquals(1, csm.getCheckType());
    }

    @Test
    public void pipelineCustomerPendingPlanAndRepeatWithinCycleAreRefused() throws Exception {
        SecurityCheckTaskActivity tasks = LpgFlow.tasks(Flow.home(server, "demo@10001"));
        // a pipeline customer belongs to the pipeline checks
        QueryCustomerAct q = LpgFlow.lookup(tasks, R.id.securityCheck1Btn);
        assertNull(LpgFlow.pickByPhone(q, "13800000003"));
        assertEquals("管道气用户请进入管道气安检模块", Flow.toast());
        // a regular check where a plan task waits for the address
        QueryCustomerAct regular = LpgFlow.lookup(tasks, R.id.securityCheck2Btn);
        assertNull(LpgFlow.pickByPhone(regular, "13800000001"));
        Host.waitUntil(() -> Flow.toast() != null && Flow.toast().contains("AJ0001"));
        // an order check again within the check cycle (the customer's option forbids repeats)
        LpgFlow.check(Flow.open(LpgFlow.pickByPhone(q, "13800000001")), null, "燃气灶具:正常", "连接软管:正常", "调压阀:正常");
        QueryCustomerAct again = LpgFlow.lookup(tasks, R.id.securityCheck1Btn);
        assertNull(LpgFlow.pickByPhone(again, "13800000001"));
        assertEquals(again.getString(R.string.security_check_do_not_repeat), Flow.toast());
        assertTrue(((android.widget.TextView) again.findViewById(R.id.last_securitycheck_tv)).getText().length() > 0);
    }
}
