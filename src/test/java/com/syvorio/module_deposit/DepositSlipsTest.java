package com.syvorio.module_deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.server.ReplacementServer;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** J1 slips by day and status, J2 detail with void and re-edit. */
@RunWith(RobolectricTestRunner.class)
public class DepositSlipsTest {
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

    static String label() {
        return RuntimeEnvironment.getApplication().getString(R.string.management_deposit_text);
    }

    static Date daysFromToday(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return c.getTime();
    }

    static int statusImage(View row) {
        return shadowOf(row.findViewById(R.id.status_img).getBackground()).getCreatedFromResId();
    }

    /** J1: each tab lists the day's slips of its status; a past day is picked, a future one refused. */
    @Test
    public void slipsByDayAndStatus() {
        DepositActivity deposits = Flow.start(server, label());
        View row = Flow.waitRows(Flow.tab(deposits, 0), 1).get(0);
        assertTrue(Flow.texts(row).contains("YJ0002"));
        assertEquals(R.drawable.bq_weishenhe, statusImage(row));

        ListView audited = Flow.tab(deposits, 1);
        Flow.tap(deposits, R.id.selectdate_ll);
        DepositFlow.pickDate(Flow.dialog(), daysFromToday(2));
        // the toast names the day picked before the message
        Host.waitUntil(() -> Flow.toast() != null && Flow.toast().contains(deposits.getString(R.string.deposit_not_yet_started)));

        Flow.tap(deposits, R.id.selectdate_ll);
        DepositFlow.pickDate(Flow.dialog(), daysFromToday(-30));
        Host.waitUntil(() -> audited.getAdapter().getCount() == 1 && Flow.texts(Flow.rows(audited).get(0)).contains("YJ0001"));
        assertEquals(R.drawable.bq_yishenhe, statusImage(Flow.rows(audited).get(0)));
    }

    /** J2: a slip's detail shows its lines and self-brought bottles; re-edit opens the form, void moves it to voided. */
    @Test
    public void detailVoidAndReedit() {
        DepositActivity deposits = Flow.start(server, label());
        ListView list = Flow.tab(deposits, 0);
        Flow.waitRows(list, 1);
        Flow.tapRow(list, "YJ0002");
        Intent detailIntent = Flow.next(deposits);
        assertEquals(1, detailIntent.getIntExtra("rstatus", -1));
        DepositDetailsActivity detail = Flow.open(detailIntent);
        Host.waitUntil(() -> "YJ0002".equals(Flow.text(detail, R.id.depositCode_tv)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.zdll).getVisibility());
        assertTrue(Flow.texts(detail.findViewById(R.id.goods_lv)).contains("15kg钢瓶"));
        assertTrue(Flow.texts(detail.findViewById(R.id.zd_goods_lv)).contains("60.00"));

        Flow.tap(detail, R.id.reedit_btn);
        Intent edit = Flow.next(detail);
        assertEquals(DepositRegisterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("YJ0002", JSON.parseObject(edit.getStringExtra("DepositRgInfo"), DepositRgInfo.class).getDepositCode());
        DepositRegisterActivity register = Flow.open(edit);
        assertEquals("YJ0002", Flow.text(register, R.id.depositCode_et));
        assertFalse(register.findViewById(R.id.depositCode_et).isEnabled());
        assertEquals("40.00", Flow.text(register, R.id.total_tv));
        Flow.tap(register, R.id.previewBtn);
        Intent previewIntent = Flow.next(register);
        ContractPreviewActivity preview = Flow.open(previewIntent);
        DepositFlow.signAndSave(preview);
        Host.waitUntil(preview::isFinishing);
        JSONObject saved = Flow.stored(server, "deposits", "depositCode", "YJ0002");
        assertEquals(2, saved.getIntValue("depositId"));
        assertTrue(saved.getString("json").contains("signPicUrl1"));

        Flow.tap(detail, R.id.discard_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(detail::isFinishing);
        assertEquals(4, Flow.stored(server, "deposits", "depositCode", "YJ0002").getIntValue("depStatus"));

        ListView voided = Flow.tab(deposits, 3);
        Host.waitUntil(() -> voided.getAdapter().getCount() == 1);
        assertEquals(R.drawable.bq_yizuofei, statusImage(Flow.rows(voided).get(0)));
    }
}
