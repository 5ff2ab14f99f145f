package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_security_check.entity.GasCheckPlanDetailInfo;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.lpg.AlreadySecurityDetailActivity;
import com.syvorio.module_security_check.lpg.SecurityCheckActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older LPG check form and the plan detail screen. Nothing in the app opens them any more, so
 * they are opened here with the extras their code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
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

    private JSONObject bill() {
        synchronized (server.rows("checkBills")) {
            return server.rows("checkBills").isEmpty() ? null : server.rows("checkBills").get(0);
        }
    }

    @Test
    public void olderCheckFormQueuesTheSignedCheckWithItsNoteAndTheDetailShowsIt() throws Exception {
        MainActivity main = Flow.home(server, "demo@10001");
        SecurityCheckCsmInfo csm = new SecurityCheckCsmInfo();
        csm.setCheckType(SecurityCheckType.ORDER_SECURITY_CHECK.getType());
        csm.setCsmType(1);
        csm.setCsmId(1001);
        csm.setCsmCode("KH000001");
        csm.setCsmName("张三");
        csm.setCsmAddressId(5001);
        csm.setOrderCode("");
        SecurityCheckActivity form = Flow.open(new Intent(main, SecurityCheckActivity.class)
                .putExtra("SecurityCheckCsmInfo", JSON.toJSONString(csm)).putExtra("planCode", "AJ0001"));
        PipeFlow.answer(form, "燃气灶具:正常", "连接软管:软管超长", "调压阀:正常");
        PipeFlow.note(form, "已提醒更换");
        GridView photos = form.findViewById(R.id.gridview);
        Flow.pause();
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Flow.photo(form);
        Host.waitUntil(() -> photos.getAdapter().getCount() == 2);
        Flow.tap(form, R.id.csm_sign_btn);
        Flow.sign(Flow.dialog());
        Flow.tap(form, R.id.check_save_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(form::isFinishing);
        PipeFlow.upload(main);
        JSONObject bill = bill();
        assertEquals(3, bill.getIntValue("checkStatus"));
        assertEquals("AJ0001", bill.getString("planCode"));
        assertTrue(bill.getJSONArray("billItemList").toJSONString().contains("已提醒更换"));

        GasCheckPlanDetailInfo plan = new GasCheckPlanDetailInfo();
        plan.setCheckId(bill.getLongValue("checkId"));
        plan.setCsmName("张三");
        AlreadySecurityDetailActivity detail = Flow.open(new Intent(main, AlreadySecurityDetailActivity.class)
                .putExtra("GasCheckPlanDetailInfo", JSON.toJSONString(plan)));
        Flow.awaitText(detail, "软管超长");
    }
}
