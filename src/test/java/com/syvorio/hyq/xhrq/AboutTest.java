package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.activity.AboutActivity;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.db.dictionary.DicData;
import com.syvorio.module_base.db.dictionary.DicDataUtils;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A newer published build is offered at login (later: the app goes on) and again from About. */
    @Test
    public void newerReleaseIsOfferedAtLoginAndFromAbout() throws Exception {
        server = Shell.startServer(seed -> {
            JSONObject release = seed.getJSONObject("appRelease");
            release.put("build", BuildConfig.VERSION_CODE + 1);
            release.put("version", "1.9.38");
            release.put("instruction", "修复若干问题");
            release.put("instructionEn", "Bug fixes");
        });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.typeLogin(login, Host.base(server), "demo@10001", "123456");
        Host.waitUntil(() -> offered(ShadowDialog.getLatestDialog()));
        Flow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        MainActivity main = Flow.open(Flow.next(MainActivity.class));

        AboutActivity about = openAbout(main);
        assertEquals("V" + BuildConfig.VERSION_NAME, Flow.text(about, R.id.tv_version));
        Dialog before = ShadowDialog.getLatestDialog();
        Flow.tap(about.findViewById(R.id.check_version_ib).findViewById(R.id.ll));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != before && offered(ShadowDialog.getLatestDialog()));
        assertTrue(Flow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bug fixes"));
    }

    /** Refreshing the dictionaries brings a customer type the office added after login. */
    @Test
    public void dictionaryRefreshBringsNewCustomerTypes() throws Exception {
        server = Host.startServer();
        MainActivity main = Flow.home(server, "demo@10001");
        Host.waitUntil(() -> !DicDataUtils.query(main, "bottle_type").isEmpty());
        officeAdds("crmTypes", 8, "学校食堂");

        AboutActivity about = openAbout(main);
        Flow.tap(about.findViewById(R.id.update_dictionary_ib).findViewById(R.id.ll));
        Host.waitUntil(() -> {
            for (DicData d : DicDataUtils.query(main, "csm_type")) {
                if (d.getValue() == 8 && "学校食堂".equals(d.getDesc())) return true;
            }
            return false;
        });
    }

    /** With no customer types for the company, refreshing still brings the bottle types and closes the progress. */
    @Test
    public void dictionaryRefreshEndsWithoutCustomerTypes() throws Exception {
        server = Host.startServer();
        MainActivity main = Flow.home(server, "demo@10001");
        Host.waitUntil(() -> !DicDataUtils.query(main, "bottle_type").isEmpty());
        synchronized (server.rows("crmTypes")) {
            server.rows("crmTypes").removeIf(t -> t.getIntValue("corpSN") == 1001);
        }
        officeAdds("bottleTypes", 4, "YSP-118");

        AboutActivity about = openAbout(main);
        Flow.tap(about.findViewById(R.id.update_dictionary_ib).findViewById(R.id.ll));
        Flow.waitToast("更新完成");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(DicDataUtils.query(main, "bottle_type").stream().anyMatch(d -> "YSP-118".equals(d.getDesc())));
    }

    /** A dictionary entry the office adds for the company after login. */
    private void officeAdds(String table, int value, String desc) {
        JSONObject row = new JSONObject();
        row.put("value", value);
        row.put("desc", desc);
        row.put("corpSN", 1001);
        synchronized (server.rows(table)) {
            server.rows(table).add(row);
        }
    }

    /** Settings, then About. */
    private static AboutActivity openAbout(MainActivity main) {
        Flow.tap(main, R.id.btn_setting);
        Flow.tap(main.findViewById(R.id.about_ib).findViewById(R.id.ll));
        return Flow.open(Flow.next(AboutActivity.class));
    }

    private static boolean offered(Dialog d) {
        return d != null && d.isShowing() && Flow.texts(d.getWindow().getDecorView()).contains("发现新版本 1.9.38");
    }
}
