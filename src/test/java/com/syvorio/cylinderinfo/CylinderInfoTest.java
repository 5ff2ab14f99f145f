package com.syvorio.cylinderinfo;

import static com.syvorio.hyq.xhrq.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.server.ReplacementServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cylinder information query and duplicate-code screening (J22-J24), offered to corp 00000. */
@RunWith(RobolectricTestRunner.class)
public class CylinderInfoTest {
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

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Reads a chip on the query screen and returns the address the information page loads. */
    private String page(Activity query, String chip) {
        chip(query, chip);
        Intent info = next(query);
        assertEquals(chip, info.getStringExtra("chipsn"));
        WebView web = Flow.<Activity>open(info).findViewById(R.id.webView);
        Host.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void queryShowsTheCylinderPage() throws Exception {
        MainActivity main = home(server, "demo@00000");
        Activity query = open(entry(main, s(R.string.cylinder_nformation_inquiry)));

        String url = page(query, "E7001001");
        assertEquals(Host.base(server) + "/q0/00000/G7001", url);
        String html = get(url);
        assertTrue(html, html.contains("G7001") && html.contains("E7001001") && html.contains("YSP35.5"));

        // a chip without an archive shows the page's "no data"
        String none = page(query, "E7009999");
        assertEquals(Host.base(server) + "/q0/00000/0", none);
        assertTrue(get(none).contains("未查询到钢瓶信息"));
    }

    @Test
    public void screeningShowsTheArchivedNumberOfEachChip() {
        MainActivity main = home(server, "demo@00000");
        Activity screen = open(entry(main, "重码筛选"));

        chip(screen, "E7001001");
        Host.waitUntil(() -> "G7001".equals(text(screen, R.id.cylinder_number_tv)));
        assertEquals("E7001001", text(screen, R.id.chip_number_tv));
        // a second chip carrying the same cylinder number: a duplicated code
        chip(screen, "E7001002");
        Host.waitUntil(() -> "E7001002".equals(text(screen, R.id.chip_number_tv)) && "G7001".equals(text(screen, R.id.cylinder_number_tv)));
        // a chip without an archive
        chip(screen, "E7009999");
        Host.waitUntil(() -> s(R.string.not_query_data_text).equals(text(screen, R.id.hint_tv)));
        assertEquals("", text(screen, R.id.cylinder_number_tv));
    }
}
