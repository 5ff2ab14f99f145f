package com.syvorio.transfer;

import static com.syvorio.hyq.xhrq.Flow.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old transfer list (J21); nothing in the app starts it, so it is opened directly after login. */
@RunWith(RobolectricTestRunner.class)
public class TransferV1Test {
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
    public void tabsDateAndRegister() {
        home(server, "demo@10001");
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class));
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("待审核", tabs.getTabAt(1).getText().toString());
        String today = DLHDateUtils.date2Str(DLHDateUtils.getYMDDate(), "MM/dd");
        assertEquals(today, text(list, R.id.datehint_tv));

        // the date picker (confirmed by its title): today is accepted
        tap(list, R.id.selectdate_ll);
        Dialog picker = dialog(com.syvorio.hyq.xhrq.R.id.today_img);
        tap(picker.findViewById(com.syvorio.hyq.xhrq.R.id.today_img));
        tap(picker.findViewById(com.syvorio.hyq.xhrq.R.id.title_tv));
        assertEquals(today, text(list, R.id.datehint_tv));

        tap(list, R.id.transfer_register_btn);
        Intent register = next(list);
        assertEquals(TransferGoodsActivity.class.getName(), register.getComponent().getClassName());
        open(register);
    }
}
