/*
 * Replacement business server (see ReplacementServer): the open-api routes (Qiniu upload tokens,
 * app update info), the local Qiniu form upload and file serving, and the web pages the app shows
 * to customers (deposit contract preview, pipeline check signing).
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.server.ReplacementServer.Fail;
import com.syvorio.server.ReplacementServer.Raw;
import com.syvorio.server.ReplacementServer.Req;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class OpenRoutes {

    private static final String ACCESS_KEY = "local-ak";

    private OpenRoutes() {
    }

    static void register(ReplacementServer s) {
        Db db = s.db;
        byte[] secret = new byte[20];
        new SecureRandom().nextBytes(secret);

        ReplacementServer.Handler token = r -> {
            String bucket = r.var(0);
            JSONObject policy = new JSONObject(true);
            policy.put("scope", bucket);
            policy.put("deadline", Db.now() / 1000 + 3600);
            String encoded = b64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            String up = ACCESS_KEY + ":" + b64(hmac(secret, encoded)) + ":" + encoded;
            JSONObject data = new JSONObject();
            data.put("uptoken", up);
            JSONObject env = ReplacementServer.envelope(200, "", data);
            env.put("uptoken", up);
            return Raw.json(200, env);
        };
        s.get("O", "auth/qn/uploadToken/{bucket}", token);
        s.post("O", "auth/qn/uploadToken/{bucket}", token);

        s.post("-", "qiniu-upload", r -> {
            Map<String, byte[]> form = multipart(r);
            String up = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8).trim() : "";
            if (!validToken(secret, up)) return Raw.json(401, error("bad token"));
            byte[] file = form.get("file");
            if (file == null) return Raw.json(400, error("file is missing"));
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8).trim() : sha1(file);
            synchronized (s.files) {
                s.files.put(key, file);
            }
            JSONObject out = new JSONObject(true);
            out.put("key", key);
            out.put("hash", sha1(file));
            return Raw.json(200, out);
        });
        s.get("-", "qiniu-files/**", r -> {
            byte[] f;
            synchronized (s.files) {
                f = s.files.get(r.var(0));
            }
            if (f == null) return new Raw(404, "text/plain;charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
            return new Raw(200, mime(r.var(0)), f);
        });

        // App update: no newer build unless the data file's appRelease names one.
        ReplacementServer.Handler update = r -> {
            JSONObject rel = db.settings.getJSONObject("appRelease");
            JSONObject data = new JSONObject(true);
            data.put("build", rel == null ? 0 : rel.getIntValue("build"));
            for (String k : new String[]{"version", "instruction", "instructionEn", "file", "appointCorp", "appointPerson"}) {
                data.put(k, rel == null ? "" : Db.str(rel.get(k)));
            }
            data.put("pushMethod", rel == null ? 0 : rel.getIntValue("pushMethod"));
            data.put("scopeType", rel == null ? 0 : rel.getIntValue("scopeType"));
            JSONObject env = ReplacementServer.envelope(200, "", data);
            env.put("code", 200);
            return Raw.json(200, env);
        };
        s.get("O", "app/release/v1/download/info", update);
        s.get("-", "api/appver-service/appver/download/info", update);

        s.get("-", "pages/contract", r -> Raw.html(contract(r.q("json"))));

        s.get("-", "pages/pipeline-sign/{sn}/{uuid}", r -> {
            r.bindCorp(db.corpBySn(r.var(0), null));
            JSONObject d = db.find("pipelineDrafts", r.sn, "uuid", r.var(1));
            if (d == null) return Raw.html(OrderRoutes.page("安检单已签署或已失效"));
            return Raw.html(signPage(d.getJSONObject("bill")));
        });
        s.post("-", "pages/pipeline-sign/{sn}/{uuid}", r -> {
            r.bindCorp(db.corpBySn(r.var(0), null));
            JSONObject d = db.find("pipelineDrafts", r.sn, "uuid", r.var(1));
            if (d == null) return Raw.html(OrderRoutes.page("安检单已签署或已失效"));
            Map<String, String> form = form(r.body);
            if (Db.blank(form.get("cmSignPict"))) return Raw.html(OrderRoutes.page("请先签名"));
            JSONObject bill = Db.copy(d.getJSONObject("bill"));
            String sig = form.get("cmSignPict");
            bill.put("cmSignPict", sig.contains(",") ? sig.substring(sig.indexOf(',') + 1) : sig);
            if (!Db.blank(form.get("csmPhone"))) bill.put("csmPhone", form.get("csmPhone"));
            bill.put("channelOptions", 2);
            try {
                CheckRoutes.saveBill(db, r, bill, 2, 1);
            } catch (Fail f) {
                return Raw.html(OrderRoutes.page("提交失败: " + f.getMessage()));
            }
            db.t("pipelineDrafts").remove(d);
            return Raw.html(OrderRoutes.page("签署成功"));
        });
    }

    private static JSONObject error(String msg) {
        JSONObject e = new JSONObject();
        e.put("error", msg);
        return e;
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static byte[] hmac(byte[] secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, "HmacSHA1"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /** A token this server signed whose deadline has not passed. */
    private static boolean validToken(byte[] secret, String token) throws Exception {
        String[] p = token.split(":");
        if (p.length != 3 || !p[0].equals(ACCESS_KEY) || !MessageDigest.isEqual(p[1].getBytes(StandardCharsets.UTF_8),
                b64(hmac(secret, p[2])).getBytes(StandardCharsets.UTF_8))) {
            return false;
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8));
        return policy.getLongValue("deadline") >= Db.now() / 1000;
    }

    private static String sha1(byte[] b) throws Exception {
        return b64(MessageDigest.getInstance("SHA-1").digest(b)).replace("=", "");
    }

    private static String mime(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (k.endsWith(".txt") || k.endsWith(".log")) return "text/plain;charset=UTF-8";
        return "application/octet-stream";
    }

    /** Parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> out = new HashMap<>();
        int bi = r.contentType.indexOf("boundary=");
        if (bi < 0) throw new Fail("not multipart");
        String boundary = r.contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.raw;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2 >= headEnd + 4 ? next - 2 : next;
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                out.put(name, Arrays.copyOfRange(body, headEnd + 4, end));
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> out = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return out;
    }

    private static String esc(Object o) {
        return Db.str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The deposit contract the app previews: one record passed as ?json=. */
    private static String contract(String json) {
        JSONObject c = Db.blank(json) ? new JSONObject() : JSON.parseObject(json);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>押金合同</title></head><body>");
        sb.append("<h3>钢瓶押金合同 ").append(esc(c.get("depositCode"))).append("</h3>");
        sb.append("<p>供气单位: ").append(esc(c.get("branchName"))).append(' ').append(esc(c.get("orgName"))).append("</p>");
        sb.append("<p>用户: ").append(esc(c.get("csmName"))).append(' ').append(esc(c.get("csmPhone"))).append("<br/>地址: ")
                .append(esc(c.get("csmAddress"))).append("</p><p>").append(esc(c.get("goodsListDes"))).append("</p>");
        sb.append("<table border=\"1\" cellspacing=\"0\"><tr><th>品名</th><th>数量</th><th>押金</th><th>退瓶服务费</th></tr>");
        JSONArray deps = c.getJSONArray("depositInfos");
        if (deps != null) {
            for (Object o : deps) {
                JSONObject d = (JSONObject) o;
                sb.append("<tr><td>").append(esc(d.get("goodsName"))).append("</td><td>").append(esc(d.get("count"))).append("</td><td>")
                        .append(esc(d.get("deposit"))).append("</td><td>").append(esc(d.get("quitServiceFee"))).append("</td></tr>");
            }
        }
        sb.append("</table>");
        JSONArray rent = c.getJSONArray("rentalInfos");
        if (rent != null) {
            for (Object o : rent) {
                JSONObject d = (JSONObject) o;
                sb.append("<p>租金: ").append(esc(d.get("goodsName"))).append(' ').append(esc(d.get("rental"))).append("</p>");
            }
        }
        JSONArray without = c.getJSONArray("withoutContractLists");
        if (without != null) {
            for (Object o : without) {
                JSONObject d = (JSONObject) o;
                sb.append("<p>无合同回收: ").append(esc(d.get("goodsName"))).append(' ').append(esc(d.get("withoutContractYpFee"))).append("</p>");
            }
        }
        sb.append("<p>押金合计(大写): ").append(esc(c.get("totalDeposit"))).append("</p>");
        sb.append("<p>经办人: ").append(esc(c.get("operator"))).append(" 日期: ").append(esc(c.get("beginDt"))).append("</p>");
        return sb.append("</body></html>").toString();
    }

    /** The page the customer opens from the QR code: the draft's findings, a phone field and a signature pad. */
    private static String signPage(JSONObject bill) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>管道安检签署</title></head><body>");
        sb.append("<h3>管道燃气安全检查</h3><p>").append(esc(bill.get("csmName"))).append("<br/>").append(esc(bill.get("csmAddress")))
                .append("<br/>检查人: ").append(esc(bill.get("checkUser"))).append("</p><p>备注: ").append(esc(bill.get("remark"))).append("</p>");
        sb.append("<form method=\"post\" onsubmit=\"document.getElementById('sig').value=document.getElementById('pad').toDataURL('image/png');\">")
                .append("<p>电话: <input name=\"csmPhone\" value=\"").append(esc(bill.get("csmPhone"))).append("\"/></p>")
                .append("<canvas id=\"pad\" width=\"300\" height=\"150\" style=\"border:1px solid #000\"></canvas>")
                .append("<input type=\"hidden\" id=\"sig\" name=\"cmSignPict\"/><p><button type=\"submit\">确认签署</button></p></form>")
                .append("<script>var c=document.getElementById('pad'),x=c.getContext('2d'),d=false;")
                .append("function p(e){var r=c.getBoundingClientRect(),t=e.touches?e.touches[0]:e;return[t.clientX-r.left,t.clientY-r.top];}")
                .append("function s(e){d=true;var q=p(e);x.beginPath();x.moveTo(q[0],q[1]);e.preventDefault();}")
                .append("function m(e){if(!d)return;var q=p(e);x.lineTo(q[0],q[1]);x.stroke();e.preventDefault();}")
                .append("function u(){d=false;}")
                .append("['mousedown','touchstart'].forEach(function(n){c.addEventListener(n,s);});")
                .append("['mousemove','touchmove'].forEach(function(n){c.addEventListener(n,m);});")
                .append("['mouseup','touchend'].forEach(function(n){c.addEventListener(n,u);});</script>");
        return sb.append("</body></html>").toString();
    }
}
