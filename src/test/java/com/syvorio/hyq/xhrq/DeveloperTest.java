package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.activity.AboutActivity;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.developer.Debug_Page;
import com.syvorio.hyq.xhrq.developer.FlowInfoService;
import com.syvorio.hyq.xhrq.developer.TestApi_Page;
import com.syvorio.hyq.xhrq.models.TestInfo;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.server.ReplacementServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {
    private ReplacementServer server;
    private Application app;
    private final ProxySelector proxies = ProxySelector.getDefault();

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(proxies);
        AppConfig.isDebug = true;
        server.stop();
    }

    /**
     * Five taps on the version open the password box; only this hour's password opens the
     * developer page, whose switches change the app's modes and whose button starts the traffic overlay.
     */
    @Test
    public void debugPageOpensOnlyWithThisHoursPassword() {
        ReflectionHelpers.setStaticField(Debug_Page.class, "clickCount", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String lastHour = DLHDateUtils.date2Str(new java.util.Date(DLHDateUtils.getCurrentTime() - 3_600_000L), "yyyyMMddHH");
        enterPassword(login, lastHour + "debug");
        assertEquals("密码错误!", Flow.toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        enterPassword(login, DLHDateUtils.nowStrDate("yyyyMMddHH") + "debug");
        Debug_Page debug = Flow.open(Flow.next(Debug_Page.class));
        Flow.tap(debug.findViewById(R.id.debug_sl).findViewById(R.id.ll));
        assertFalse(AppConfig.isDebug);
        assertEquals(View.GONE, debug.findViewById(R.id.local_log_file_sl).getVisibility());

        Flow.tap(debug, R.id.open_flowinfo_btn);
        boolean started = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started |= FlowInfoService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(started);
    }

    /** The traffic overlay floats over other apps and shows this app's traffic every second. */
    @Test
    public void flowInfoOverlayShowsTraffic() {
        ServiceController<FlowInfoService> service = Robolectric.buildService(FlowInfoService.class).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        View overlay = views.get(0);
        Host.waitUntil(() -> Flow.text(overlay, R.id.total_tv).length() > 0);
        service.destroy();
        assertTrue(windows.getViews().isEmpty());
    }

    /** About, test interfaces: each address is timed ten times; unreachable ones end as unknown. */
    @Test
    public void apiTestTimesEachAddress() {
        int port = server.getPort();
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
                return Collections.singletonList(local ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        MainActivity main = Flow.home(server, "demo@10001");
        Flow.tap(main, R.id.btn_setting);
        Flow.tap(main.findViewById(R.id.about_ib).findViewById(R.id.ll));
        AboutActivity about = Flow.open(Flow.next(AboutActivity.class));
        Flow.tap(about.findViewById(R.id.test_api_ib).findViewById(R.id.ll));
        TestApi_Page test = Flow.open(Flow.next(TestApi_Page.class));
        ListView rows = test.findViewById(R.id.api_lv);
        assertEquals(4, rows.getAdapter().getCount());

        Flow.tap(test, R.id.test_btn);
        Host.waitUntil(() -> {
            for (int i = 0; i < 4; i++) {
                if (((TestInfo) rows.getAdapter().getItem(i)).getState() != 100) return false;
            }
            return true;
        });
        Flow.idle();
        ProxySelector.setDefault(system);
        assertTrue(Flow.texts(rows.getAdapter().getView(0, null, rows)).contains("未知"));
        assertTrue(Flow.texts(rows.getAdapter().getView(1, null, rows)).contains("未知"));
    }

    private static void enterPassword(LoginActivity login, String password) {
        for (int i = 0; i < 5; i++) Flow.tap(login, R.id.tv_version);
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.password_et)).setText(password);
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
    }
}
