package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.ServerTimeUtils;
import com.syvorio.module_security_check.entity.PipelineCacheData;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.lpg.LpgSecurityCheckCacheUtils;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.pipeline.PipelineUtils;
import com.syvorio.server.ReplacementServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local caches of the checks: what is saved under which key and found again. */
@RunWith(RobolectricTestRunner.class)
public class CheckCacheTest {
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

    /** The form as the order signing screen opens it (the order's code, request 120). */
    private static Intent orderForm(Context c, String orderCode) {
        SecurityCheckCsmInfo csm = new SecurityCheckCsmInfo();
        csm.setCheckType(SecurityCheckType.ORDER_SECURITY_CHECK.getType());
        csm.setCsmType(1);
        csm.setCsmId(1001);
        csm.setCsmName("张三");
        csm.setCsmAddressId(5001);
        csm.setOrderCode(orderCode);
        return new Intent(c, SecurityCheck3Activity.class)
                .putExtra("SecurityCheckCsmInfo", JSON.toJSONString(csm)).putExtra("requestCode", 120);
    }

    @Test
    public void orderCheckWithoutServerUsesTheItemsCachedForItsOrder() throws Exception {
        MainActivity main = Flow.home(server, "demo@10001");
        // what accepting an order stores: the order's check items under its order code
        JSONObject q = new JSONObject();
        q.put("csmType", 1);
        q.put("checkType", 1);
        q.put("csmAddressId", 5001);
        q.put("checkChannel", 1);
        String items = HttpUtils.postRb(ApiUrl.queryGascheckItem2(main), q.toJSONString()).blockingFirst().getData().toString();
        LpgSecurityCheckCacheUtils.saveInfo(main, "DD20240001", "{}", items);
        server.stop();

        SecurityCheck3Activity form = Flow.open(orderForm(main, "DD20240001"));
        LpgFlow.answer(form, "连接软管:软管老化");

        Flow.open(orderForm(main, "DD20240002"));
        Host.waitUntil(() -> "网络连接失败".equals(Flow.toast()));
    }

    @Test
    public void pipelineDraftIsKeptPerOperatorAndAddressForAnHour() {
        Context c = RuntimeEnvironment.getApplication();
        LoginUserInfo demo = new LoginUserInfo();
        demo.setUserId(101);
        DLHEnvironment.setLoginUserInfo(demo);
        PipelineUtils.saveInfo(c, 5004, "[{itemId:101,itemType:1}]", "[\"/a.jpeg\"]", "备注");
        PipelineUtils.saveInfo(c, 5004, "[{itemId:101,itemType:3}]", "[]", "改过");
        PipelineCacheData d = PipelineUtils.getPipelineCacheData(c, 5004);
        assertNotNull(d);
        assertEquals(3, d.getItems().get(0).getItemType());
        assertEquals("改过", d.getRemark());
        assertNull(PipelineUtils.getPipelineCacheData(c, 5005));

        LoginUserInfo li = new LoginUserInfo();
        li.setUserId(102);
        DLHEnvironment.setLoginUserInfo(li);
        assertNull(PipelineUtils.getPipelineCacheData(c, 5004));

        DLHEnvironment.setLoginUserInfo(demo);
        // an hour later by the app's clock (which follows the server's Date header)
        ServerTimeUtils.updateDeltaBetweenServerAndClientTime(httpDate(System.currentTimeMillis() + 61 * 60_000L));
        try {
            assertNull(PipelineUtils.getPipelineCacheData(c, 5004));
        } finally {
            ServerTimeUtils.updateDeltaBetweenServerAndClientTime(httpDate(System.currentTimeMillis()));
        }
    }

    private static String httpDate(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(ms));
    }
}
