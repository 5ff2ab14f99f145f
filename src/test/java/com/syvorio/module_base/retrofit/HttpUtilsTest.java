package com.syvorio.module_base.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.syvorio.consulting.OrderAdvisoryInfo;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.server.ReplacementServer;


import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's request layer against the replacement server: what each IHttpCallback path delivers,
 * a paged list as the list screens read it, and the upload token kept for its lifetime.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private ReplacementServer server;
    private boolean stopped;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = ReplacementServer.start(0, seedWithAdvisories().toPath());
    }

    @After
    public void tearDown() {
        if (!stopped) server.stop();
    }

    /** The seed data plus three more consultations for the demo user: two open, one answered. */
    private static File seedWithAdvisories() throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(ReplacementServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8), Feature.OrderedField);
        JSONArray advisories = seed.getJSONArray("advisories");
        JSONObject first = advisories.getJSONObject(0);
        String[][] more = {{"ZX0002", "1", "today 09:00"}, {"ZX0003", "1", "today 10:00"}, {"ZX0004", "2", "today 07:00"}};
        for (String[] m : more) {
            JSONObject a = (JSONObject) first.clone();
            a.put("advisoryCode", m[0]);
            a.put("rstatus", Integer.parseInt(m[1]));
            a.put("createTime", m[2]);
            advisories.add(a);
        }
        File f = File.createTempFile("server-data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** What a callback got. */
    private static final class Reply implements IHttpCallback {
        ResultBean rb;
        String body;
        Throwable error;
        boolean done;

        @Override
        public void success(ResultBean resultBean, String response) {
            rb = resultBean;
            body = response;
            done = true;
        }

        @Override
        public void failure(Throwable throwable) {
            error = throwable;
            done = true;
        }
    }

    private static Reply await(Reply r) {
        Host.waitUntil(() -> r.done);
        return r;
    }

    private Paging advisories(int status, int pageIndex, int pageSize) {
        JSONObject q = DLHNetUtil.newJSONParams(context);
        q.put("rstatus", status);
        q.put("pageIndex", pageIndex);
        q.put("pageSize", pageSize);
        Reply r = new Reply();
        HttpUtils.post(context, ApiUrl.queryAdvisory(context), q.toJSONString(), r);
        await(r);
        assertNull(r.error);
        assertFalse(r.body, r.rb.isHasErrors());
        return JSON.parseObject(r.rb.getData().toString(), Paging.class);
    }

    private Reply answer(String advisoryCode) {
        JSONObject b = DLHNetUtil.newJSONParams(context);
        b.put("remark", "已电话答复");
        b.put("advisoryCode", advisoryCode);
        return await(post(ApiUrl.updateAdvisoryInfo(context), b.toJSONString()));
    }

    private Reply post(String url, String json) {
        Reply r = new Reply();
        HttpUtils.post(context, url, json, r);
        return r;
    }

    @Test
    public void pagedListsFollowPageStatusAndAnswers() {
        Host.login(server, "demo@10001", "123456");

        Paging page1 = advisories(1, 1, 2);
        Paging page2 = advisories(1, 2, 2);
        assertEquals(3, page1.getTotal());
        assertEquals(3, page2.getTotal());
        List<OrderAdvisoryInfo> rows = new ArrayList<>(JSON.parseArray(page1.getRows(), OrderAdvisoryInfo.class));
        assertEquals(2, rows.size());
        rows.addAll(JSON.parseArray(page2.getRows(), OrderAdvisoryInfo.class));
        assertEquals(3, rows.size());
        // newest first, each open consultation once
        assertEquals("ZX0003", rows.get(0).getAdvisoryCode());
        assertEquals("ZX0002", rows.get(1).getAdvisoryCode());
        assertEquals("ZX0001", rows.get(2).getAdvisoryCode());
        assertEquals("赵六", rows.get(2).getCsmName());
        assertTrue(rows.get(2).getCreateTime().getTime() > 0);
        assertEquals(1, advisories(2, 1, 20).getTotal());

        // answering moves it from the open list to the answered one
        Reply ok = answer("ZX0002");
        assertNull(ok.error);
        assertFalse(ok.rb.isHasErrors());
        assertEquals(2, advisories(1, 1, 20).getTotal());
        Paging answered = advisories(2, 1, 20);
        assertEquals(2, answered.getTotal());
        assertTrue(answered.getRows().contains("ZX0002"));
    }

    @Test
    public void callbacksCarryDataServerMessageOrTransportFailure() throws Exception {
        Host.login(server, "demo@10001", "123456");

        // success: the parsed envelope and the raw body
        Reply first = answer("ZX0001");
        assertFalse(first.rb.isHasErrors());
        assertEquals(200, first.rb.getStatus());
        assertEquals("ZX0001", first.rb.getData());
        assertEquals(first.body, first.rb.getResultContent());

        // a refused request still arrives at success, with the server's message
        Reply again = answer("ZX0001");
        assertNull(again.error);
        assertTrue(again.rb.isHasErrors());
        assertEquals("单据已不属于您,请刷新", again.rb.getMessage());
        // the Rx form: an HTTP error status reaches onError and is shown as a network error
        Throwable[] rxError = new Throwable[1];
        HttpUtils.getRb(Host.base(server) + "/no-such-route")
                .subscribeOn(Schedulers.io())
                .subscribe(rb -> { }, t -> rxError[0] = t);
        Host.waitUntil(() -> rxError[0] != null);
        assertEquals("网络错误", ExceptionHandle.handleException(rxError[0]).msg);

        // nothing listening: failure, shown as a connection error
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Reply down = new Reply();
        HttpUtils.get(context, "http://127.0.0.1:" + closed + "/rest/yqdj/mobile/v1/x/1/corpsetting/get/101", down);
        await(down);
        assertNull(down.rb);
        ExceptionHandle.ResponseThrowable shown = ExceptionHandle.handleException(down.error);
        assertEquals("连接失败", shown.msg);

        // the blocking form calls back before it returns, on the caller's thread
        Reply sync = new Reply();
        Thread worker = new Thread(() -> HttpUtils.get_excute(context, ApiUrl.getCorpsetting(context), sync));
        worker.start();
        worker.join(10_000);
        assertTrue(sync.done);
        assertNotEquals(0, JSON.parseObject(sync.rb.getData().toString()).getIntValue("optionScope"));
    }

    @Test
    public void uploadTokenIsReusedForItsLifetimeOnly() throws Exception {
        AppConfig.debug_open_api_url = Host.base(server) + "/open-api";
        String url = "http://api.upload-service.example/open-api/auth/qn/uploadToken/dlh-images";

        Reply fresh = await(token(url));
        assertNull(fresh.error);
        String uptoken = JSON.parseObject(fresh.body).getString("uptoken");
        assertFalse(uptoken.isEmpty());

        server.stop();
        stopped = true;
        Reply cached = await(token(url));
        assertNull(cached.error);
        assertEquals(fresh.body, cached.body);

        Thread.sleep(1100);
        Reply expired = await(token(url));
        assertNull(expired.rb);
        assertTrue(expired.error != null);
    }

    private Reply token(String url) {
        Reply r = new Reply();
        HttpUtils.getQiNiuToken(context, url, false, 1, r);
        return r;
    }
}
