package com.syvorio.hyq.xhrq;

import static org.junit.Assert.fail;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.models.MenuItme2;
import com.syvorio.module_base.qiniu.QiNiuUtil;
import com.syvorio.server.ReplacementServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The shell's own part for its tests (the rest is in Flow): a replacement server whose seed data a
 * test adjusts, the home grid's names, and plain HTTP reads of the server's state.
 */
final class Shell {

    private Shell() {
    }

    /** Starts the replacement server on the seed data as changed by edit. */
    static ReplacementServer startServer(Consumer<JSONObject> edit) throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(ReplacementServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8), Feature.OrderedField);
        edit.accept(seed);
        Path file = Files.createTempFile("shell-seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        ReplacementServer server = ReplacementServer.start(0, file);
        System.setProperty("qiniu.up.host", "127.0.0.1:" + server.getPort());
        QiNiuUtil.domain = Host.base(server) + "/qiniu-files";
        return server;
    }

    /** The seed row of a table whose key field has that value. */
    static JSONObject row(JSONObject seed, String table, String key, Object value) {
        for (Object o : seed.getJSONArray(table)) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        }
        fail("no " + table + " row " + key + "=" + value);
        return null;
    }

    /** Makes that order the only one signed in the last year, signed at the given seed time ("today 10:00"). */
    static void onlySigned(JSONObject seed, String orderCode, String signDt) {
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.containsKey("signDt")) order.put("signDt", "today-400 10:00");
        }
        row(seed, "orders", "orderCode", orderCode).put("signDt", signDt);
    }

    /** The names of the home grid's entries (blank fillers left out). */
    static List<String> grid(MainActivity main) {
        ListAdapter adapter = (ListAdapter) ((AdapterView<?>) main.findViewById(R.id.menuview)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = ((MenuItme2) adapter.getItem(i)).getName();
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    /** The HTTP status the server answers for that address. */
    static int status(String url) throws Exception {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }
}
