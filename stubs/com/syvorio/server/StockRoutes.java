/*
 * Replacement business server (see ReplacementServer): stores and stock (in, out and count bills,
 * balances computed from the bills since the last count, day carry-overs, day reports), the
 * store-to-store transfer audit, the cylinder transfer bills (v2) and visited customers.
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.server.ReplacementServer.Fail;
import com.syvorio.server.ReplacementServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class StockRoutes {

    static final String IN = "in";
    static final String OUT = "out";
    static final String CHECK = "check";
    /** The chip code the app sends for a cylinder typed in by its code alone. */
    static final String NO_CHIP = "00000000";

    private StockRoutes() {
    }

    static void register(ReplacementServer s) {
        Db db = s.db;

        s.get("P", "storeHouse/query/{reId}/{reType}", r -> {
            int reId = r.ivar(0);
            int reType = r.ivar(1);
            if (reType == 2) return List.of(BottleRoutes.userStore(db, r.sn, r.user(reId)));
            return db.where("stores", r.sn, x -> reType == 0 || (reType == 4 ? x.getIntValue("reType") == 1 || x.getIntValue("reType") == 3
                    : x.getIntValue("reType") == reType && (reId == 0 || x.getIntValue("reId") == reId)));
        });

        s.post("I", "stockIn/save", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("createUserId"));
            JSONObject st = db.must("stores", r.sn, "storeId", b.get("inStoreId"), "仓库不存在");
            return bill(db, r.sn, st, IN, b, u).get("billCode");
        });
        s.post("I", "stockOut/save", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("createUserId"));
            JSONObject st = db.must("stores", r.sn, "storeId", b.get("outStoreId"), "仓库不存在");
            return bill(db, r.sn, st, OUT, b, u).get("billCode");
        });
        s.post("P", "stockCheck/{reType}/{reId}", r -> {
            JSONObject b = r.j();
            return bill(db, r.sn, store(db, r, r.ivar(0), r.ivar(1)), CHECK, b, r.user(b.get("operatorId"))).get("billCode");
        });
        s.post("P", "stock/in/{reType}/{reId}", r -> {
            JSONObject b = r.j();
            return bill(db, r.sn, store(db, r, r.ivar(0), r.ivar(1)), IN, b, r.user(b.get("userId"))).get("billCode");
        });
        s.post("P", "stock/out/{reType}/{reId}", r -> {
            JSONObject b = r.j();
            return bill(db, r.sn, store(db, r, r.ivar(0), r.ivar(1)), OUT, b, r.user(b.get("userId"))).get("billCode");
        });
        s.post("P", "storeDetail/query/{type}/{id}", r -> {
            List<JSONObject> rows = balance(db, r.sn, store(db, r, r.ivar(0), r.ivar(1)).getLongValue("storeId"));
            return Db.page(rows, 1, Math.max(rows.size(), 1));
        });

        s.get("P", "stock/carry/{orgId}/{userId}/{day}", r -> {
            JSONObject u = r.user(r.var(1));
            long day = Db.ms(r.var(2));
            if (day == 0) throw new Fail("日期格式错误");
            int orgId = r.ivar(0);
            if (!db.where("carryOvers", r.sn, c -> c.getIntValue("orgId") == orgId && Db.sameDay(Db.ms(c.get("happendDt")), day)).isEmpty()) {
                throw new Fail(Db.day(day) + " 已结转");
            }
            JSONArray lines = new JSONArray();
            for (JSONObject st : orgStores(db, r.sn, orgId)) {
                for (JSONObject l : balance(db, r.sn, st.getLongValue("storeId"), Db.dayStart(day) + 86_400_000L)) {
                    l.put("storeId", st.get("storeId"));
                    l.put("storeName", st.get("storeName"));
                    lines.add(l);
                }
            }
            JSONObject c = new JSONObject(true);
            c.put("carryOverCode", db.code("JZ"));
            c.put("orgId", orgId);
            c.put("happendDt", Db.dayStart(day));
            c.put("auditor", u.get("userName"));
            c.put("status", "2");
            c.put("createTime", Db.now());
            c.put("lines", lines);
            db.add("carryOvers", r.sn, c);
            return c.get("carryOverCode");
        });
        s.post("P", "stock/carryHistory/{orgId}", r -> {
            int orgId = r.ivar(0);
            List<JSONObject> rows = db.where("carryOvers", r.sn, c -> c.getIntValue("orgId") == orgId).stream().map(c -> {
                JSONObject v = new JSONObject(true);
                for (String k : new String[]{"carryOverCode", "happendDt", "auditor", "status", "orgId"}) v.put(k, c.get(k));
                return v;
            }).collect(Collectors.toList());
            JSONObject b = r.j();
            return Db.page(Db.newest(rows, "happendDt"), b.getIntValue("pageIndex"), b.containsKey("pageSize") ? b.getIntValue("pageSize") : 40);
        });
        s.post("P", "stock/carryDetail/{code}", r -> db.must("carryOvers", r.sn, "carryOverCode", r.var(0), "结转记录不存在").getJSONArray("lines"));

        s.get("P", "invendetail/report/{orgId}/{reId}/{day}", r -> {
            long day = Db.ms(r.var(2));
            int reId = r.ivar(1);
            Map<String, JSONObject> sum = new LinkedHashMap<>();
            for (JSONObject st : orgStores(db, r.sn, r.ivar(0))) {
                if (reId != 0 && st.getIntValue("storeId") != reId) continue;
                for (JSONObject bl : db.where("stockBills", r.sn, x -> x.getLongValue("storeId") == st.getLongValue("storeId")
                        && !CHECK.equals(x.getString("kind")) && Db.sameDay(Db.ms(x.get("time")), day))) {
                    int op = OUT.equals(bl.getString("kind")) ? 1 : 2;
                    for (Object o : Db.arr(bl, "detailList")) {
                        JSONObject l = (JSONObject) o;
                        String key = st.get("storeId") + "/" + l.get("goodsId") + "/" + l.get("gdStatus") + "/" + op;
                        JSONObject row = sum.computeIfAbsent(key, k -> {
                            JSONObject v = new JSONObject(true);
                            v.put("storeName", st.get("storeName"));
                            v.put("gdStatus", (int) Db.lng(l.get("gdStatus")));
                            v.put("opType", op);
                            v.put("gdCount", 0);
                            v.put("goodsId", l.get("goodsId"));
                            v.put("goodsName", l.get("goodsName"));
                            v.put("gtId", l.get("gtId"));
                            v.put("gtName", l.get("gtName"));
                            return v;
                        });
                        row.put("gdCount", row.getIntValue("gdCount") + l.getIntValue("gdCount"));
                    }
                }
            }
            return new ArrayList<>(sum.values());
        });

        // ---- store-to-store transfers with audit: transStatus 1 pending, 2 audited, -1 void
        s.post("P", "stockTrans/apply", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.containsKey("applicantId") ? b.get("applicantId") : b.get("userId"));
            JSONObject out = db.must("stores", r.sn, "storeId", b.get("outStoreId"), "调出仓库不存在");
            JSONObject in = db.must("stores", r.sn, "storeId", b.get("inStoreId"), "调入仓库不存在");
            if (out == in) throw new Fail("调出和调入仓库不能相同");
            JSONArray lines = b.getJSONArray("detailList");
            if (lines == null || lines.isEmpty()) throw new Fail("调拨明细不能为空");
            JSONObject t = new JSONObject(true);
            t.put("id", String.valueOf(db.next("stockTrans", "seq", 0)));
            t.put("stockTransCode", db.code("DB"));
            t.put("outStoreId", String.valueOf(out.get("storeId")));
            t.put("outStoreName", out.get("storeName"));
            t.put("inStoreId", String.valueOf(in.get("storeId")));
            t.put("inStoreName", in.get("storeName"));
            t.put("applicantId", String.valueOf(u.get("userId")));
            t.put("applicant", u.get("userName"));
            t.put("checkUserId", Db.blank(out.get("directorId")) ? Db.str(b.get("checkUserId")) : out.getString("directorId"));
            t.put("checkUser", Db.blank(out.get("director")) ? b.get("checkUser") : out.get("director"));
            t.put("transStatus", 1);
            t.put("userId", String.valueOf(u.get("userId")));
            t.put("createUserId", String.valueOf(u.get("userId")));
            t.put("createTime", Db.now());
            t.put("apOrgId", u.get("orgId"));
            t.put("apOrgName", db.org(r.sn, u.get("orgId")).get("orgName"));
            t.put("apOrgSNNo", db.org(r.sn, u.get("orgId")).get("orgSNNo"));
            t.put("modifyTime", Db.now());
            t.put("lines", lines);
            db.add("stockTrans", r.sn, t);
            return t.get("stockTransCode");
        });
        s.post("P", "stockTransBill/select", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            int orgId = b.getIntValue("OrgId") != 0 ? b.getIntValue("OrgId") : u.getIntValue("orgId");
            List<String> mine = orgStores(db, r.sn, orgId).stream().map(x -> x.getString("storeId")).collect(Collectors.toList());
            String uid = u.getString("userId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : db.where("stockTrans", r.sn, t -> uid.equals(t.getString("checkUserId")) || uid.equals(t.getString("applicantId"))
                    || mine.contains(t.getString("outStoreId")) || mine.contains(t.getString("inStoreId")))) {
                JSONObject v = Db.copy(t);
                v.remove("lines");
                v.put("createTime", Db.fmt(Db.ms(t.get("createTime"))));
                v.put("detailList", ReplacementServer.toJson(t.get("lines")));
                JSONObject checker = db.find("users", r.sn, "userId", t.get("checkUserId"));
                if (checker != null) {
                    JSONObject org = db.org(r.sn, checker.get("orgId"));
                    v.put("ckOrgId", checker.get("orgId"));
                    v.put("ckOrgName", org.get("orgName"));
                    v.put("ckOrgSNNo", org.get("orgSNNo"));
                }
                rows.add(v);
            }
            rows.sort((a, c) -> c.getString("createTime").compareTo(a.getString("createTime")));
            return rows;
        });
        s.get("P", "stockTrans/detail/{code}", r -> {
            JSONObject t = db.must("stockTrans", r.sn, "stockTransCode", r.var(0), "调拨单不存在");
            List<JSONObject> out = new ArrayList<>();
            for (Object o : Db.arr(t, "lines")) {
                JSONObject v = Db.copy((JSONObject) o);
                v.put("gdStatus", Db.str(v.get("gdStatus")));
                out.add(v);
            }
            return out;
        });
        s.post("P", "stockTrans/check/{code}/{state}/{userId}", r -> {
            jsonBody(r);
            JSONObject u = r.user(r.var(2));
            JSONObject t = db.must("stockTrans", r.sn, "stockTransCode", r.var(0), "调拨单不存在");
            if (t.getIntValue("transStatus") != 1) throw new Fail("调拨单已处理");
            int state = r.ivar(1);
            if (state != 2) throw new Fail("不支持的审核状态: " + state);
            JSONObject out = db.must("stores", r.sn, "storeId", t.get("outStoreId"), "调出仓库不存在");
            JSONObject in = db.must("stores", r.sn, "storeId", t.get("inStoreId"), "调入仓库不存在");
            JSONObject body = new JSONObject();
            body.put("detailList", t.get("lines"));
            body.put("reBillType", 1);
            bill(db, r.sn, out, OUT, body, u);
            bill(db, r.sn, in, IN, body, u);
            t.put("transStatus", 2);
            t.put("checkUserId", u.getString("userId"));
            t.put("checkUser", u.get("userName"));
            t.put("modifyUserId", u.getString("userId"));
            t.put("modifyTime", Db.now());
            return t.get("stockTransCode");
        });
        s.post("P", "stock/cancelbill/{code}", r -> {
            jsonBody(r);
            JSONObject t = db.must("stockTrans", r.sn, "stockTransCode", r.var(0), "调拨单不存在");
            if (t.getIntValue("transStatus") == 2) throw new Fail("调拨单已审核,不能作废");
            t.put("transStatus", -1);
            t.put("modifyTime", Db.now());
            return t.get("stockTransCode");
        });

        // ---- cylinder transfer bills (v2), audited by the back office
        s.get("M", "select/stockTrans/byUserId/{userId}/{pageIndex}/{pageSize}", r -> {
            int uid = r.user(r.var(0)).getIntValue("userId");
            List<JSONObject> rows = db.where("transferBills", r.sn, t -> t.getIntValue("transStatus") == 2 && t.getLongValue("saveTime") == 0
                    && (t.getIntValue("driverId") == uid || t.getIntValue("escortId") == uid || t.getIntValue("applicantId") == uid));
            return Db.page(Db.newest(rows, "createTime"), r.ivar(1), r.ivar(2));
        });
        s.get("M", "select/stockTrans/byCode/{code}", r -> {
            JSONObject t = Db.copy(db.must("transferBills", r.sn, "stockTransCode", r.var(0), "调拨单不存在"));
            if (!t.containsKey("modifyTime")) t.put("modifyTime", t.get("createTime"));
            for (Object o : Db.arr(t, "detailList")) {
                JSONObject l = (JSONObject) o;
                if (!l.containsKey("bottleCodes")) l.put("bottleCodes", new JSONArray());
            }
            return t;
        });
        s.post("M", "save/stockTransBill", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.containsKey("operatorId") ? b.get("operatorId") : b.get("userId"));
            JSONObject t = db.must("transferBills", r.sn, "stockTransCode", b.get("stockTransCode"), "调拨单不存在");
            if (t.getLongValue("saveTime") > 0) return t.get("stockTransCode");
            if (t.getIntValue("transStatus") != 2) throw new Fail("调拨单未审核");
            JSONObject in = db.find("stores", r.sn, "storeId", t.get("inStoreId"));
            BottleRoutes.Move m = in != null ? BottleRoutes.toStore(in, 0, BottleRoutes.TRACE_TRANSFER, u)
                    : new BottleRoutes.Move(0, t.getLongValue("inStoreId"), t.getString("inStoreName"), 0, BottleRoutes.TRACE_TRANSFER, u);
            m.at(b.get("lat"), b.get("lng"));
            m.orderCode = t.getString("stockTransCode");
            m.truckCode = t.getString("carNumber");
            JSONArray sent = b.getJSONArray("detailList");
            if (sent != null) {
                for (Object o : sent) {
                    JSONObject d = (JSONObject) o;
                    JSONObject line = null;
                    for (Object x : Db.arr(t, "detailList")) if (((JSONObject) x).getIntValue("id") == d.getIntValue("id")) line = (JSONObject) x;
                    if (line == null) throw new Fail("调拨明细不存在: " + d.get("id"));
                    List<String> chips = ReplacementServer.strings(d.get("chipCodeList"));
                    List<String> codes = ReplacementServer.strings(d.get("bottleCodeList"));
                    int gdStatus = (int) Db.lng(line.get("gdStatus"));
                    for (String c : chips) moveKeepStatus(db, r.sn, c, true, m, gdStatus);
                    for (String c : codes) moveKeepStatus(db, r.sn, c, false, m, gdStatus);
                    line.put("chipCodeList", chips);
                    line.put("bottleCodeList", codes);
                    line.put("modifyUser", d.get("modifyUser"));
                }
            }
            t.put("saveTime", Db.now());
            t.put("modifyUserId", u.get("userId"));
            t.put("modifyTime", Db.now());
            return t.get("stockTransCode");
        });

        // ---- visited customers
        s.post("V", "count/by/info", r -> {
            JSONObject b = r.j();
            List<JSONObject> rows = db.where("visitCustomers", r.sn, x -> Db.blank(b.get("orgSNNo")) || b.getString("orgSNNo").equals(x.getString("orgSNNo")));
            JSONObject out = new JSONObject(true);
            out.put("nameCount", rows.stream().filter(x -> !Db.blank(b.get("csmName")) && b.getString("csmName").equals(x.getString("csmName"))).count());
            out.put("phoneCount", rows.stream().filter(x -> !Db.blank(b.get("csmPhone")) && b.getString("csmPhone").equals(x.getString("csmPhone"))).count());
            out.put("addressCount", rows.stream().filter(x -> !Db.blank(b.get("csmAddress")) && b.getString("csmAddress").equals(x.getString("csmAddress"))).count());
            return out;
        });
        s.post("V", "customer/save/{userId}", r -> {
            JSONObject u = r.user(r.var(0));
            JSONObject b = r.j();
            if (Db.blank(b.get("csmName"))) throw new Fail("客户名称不能为空");
            JSONObject c;
            if (b.getIntValue("csmId") > 0) {
                c = db.must("visitCustomers", r.sn, "csmId", b.get("csmId"), "客户不存在");
            } else {
                c = db.add("visitCustomers", r.sn, new JSONObject(true));
                c.put("csmId", db.next("visitCustomers", "csmId", 0));
                c.put("userId", u.get("userId"));
                c.put("userName", u.get("userName"));
                c.put("orgSNNo", db.org(r.sn, u.get("orgId")).get("orgSNNo"));
                c.put("createTime", Db.now());
            }
            for (String k : new String[]{"csmName", "csmAddress", "csmPhone", "contacter", "lon", "lat", "csmType", "csmFlag", "remark"}) {
                if (b.containsKey(k)) c.put(k, b.get(k));
            }
            c.put("modifyTime", Db.now());
            return c.get("csmId");
        });
        s.get("V", "customer/list/{userId}/{pageIndex}", r -> {
            int uid = r.user(r.var(0)).getIntValue("userId");
            return Db.page(Db.newest(db.where("visitCustomers", r.sn, x -> x.getIntValue("userId") == uid), "createTime"), r.ivar(1), 20);
        });
    }

    /** A JSON body, as a JSON request of the app must carry (400 otherwise, as a JSON endpoint answers). */
    private static void jsonBody(Req r) {
        if (!r.body.isBlank() && !JSON.isValid(r.body)) throw new Fail(400, "请求体不是有效的JSON");
    }

    /** The store of an owner: reType 2 = a delivery man (reId userId), else a shop or station (reId orgId). */
    private static JSONObject store(Db db, Req r, int reType, int reId) {
        if (reType == 2) return BottleRoutes.userStore(db, r.sn, r.user(reId));
        return db.where("stores", r.sn, x -> x.getIntValue("reType") == reType && x.getIntValue("reId") == reId)
                .stream().findFirst().orElseThrow(() -> new Fail("仓库不存在"));
    }

    /** Stores of an org: its shops and stations and its delivery men's stores. */
    static List<JSONObject> orgStores(Db db, int sn, int orgId) {
        return db.where("stores", sn, x -> x.getIntValue("reType") == 2
                ? orgOfUser(db, sn, x.getIntValue("reId")) == orgId : x.getIntValue("reId") == orgId);
    }

    private static int orgOfUser(Db db, int sn, int userId) {
        JSONObject u = db.find("users", sn, "userId", userId);
        return u == null ? -1 : u.getIntValue("orgId");
    }

    /** Records a stock bill; scanned bottles (goodsSN = bottle code, goodsSN1 = chip) move with it. */
    static JSONObject bill(Db db, int sn, JSONObject store, String kind, JSONObject b, JSONObject u) {
        JSONArray lines = b.getJSONArray("detailList");
        if (lines == null || lines.isEmpty()) throw new Fail("明细不能为空");
        JSONArray copy = new JSONArray();
        for (Object o : lines) {
            JSONObject l = Db.copy((JSONObject) o);
            if (l.getIntValue("gdCount") < 0) throw new Fail("数量不能为负数");
            if (!CHECK.equals(kind) && l.getIntValue("gdCount") == 0) continue;
            l.put("gdStatus", Db.str(l.get("gdStatus")));
            copy.add(l);
        }
        if (OUT.equals(kind)) {
            Map<String, Integer> have = new LinkedHashMap<>();
            for (JSONObject x : balance(db, sn, store.getLongValue("storeId"))) have.put(x.get("goodsId") + "/" + x.get("gdStatus"), x.getIntValue("gdCount"));
            Map<String, Integer> need = new LinkedHashMap<>();
            for (Object o : copy) {
                JSONObject l = (JSONObject) o;
                need.merge(l.get("goodsId") + "/" + l.get("gdStatus"), l.getIntValue("gdCount"), Integer::sum);
            }
            for (Map.Entry<String, Integer> e : need.entrySet()) {
                if (have.getOrDefault(e.getKey(), 0) < e.getValue()) throw new Fail("库存不足: " + name(copy, e.getKey()));
            }
        }
        JSONObject bl = new JSONObject(true);
        bl.put("billCode", db.code(CHECK.equals(kind) ? "PD" : IN.equals(kind) ? "RK" : "CK"));
        bl.put("storeId", store.get("storeId"));
        bl.put("kind", kind);
        bl.put("reBillType", b.getIntValue("reBillType"));
        bl.put("userId", u.get("userId"));
        bl.put("operator", u.get("userName"));
        bl.put("time", Db.now());
        bl.put("detailList", copy);
        db.add("stockBills", sn, bl);
        BottleRoutes.Move m;
        if (OUT.equals(kind)) {
            JSONObject shop = store.getIntValue("reType") == 2
                    ? db.where("stores", sn, x -> x.getIntValue("reType") == 1 && x.getIntValue("reId") == u.getIntValue("orgId")).stream().findFirst().orElse(null)
                    : null;
            m = shop != null ? BottleRoutes.toStore(shop, 0, BottleRoutes.TRACE_STOCK_OUT, u) : null;
        } else {
            m = BottleRoutes.toStore(store, 0, BottleRoutes.TRACE_STOCK_IN, u);
        }
        if (m == null) return bl;
        m.orderCode = bl.getString("billCode");
        for (Object o : copy) {
            JSONObject l = (JSONObject) o;
            int st = (int) Db.lng(l.get("gdStatus"));
            if (!Db.blank(l.get("goodsSN1")) && !NO_CHIP.equals(l.getString("goodsSN1"))) moveKeepStatus(db, sn, l.getString("goodsSN1"), true, m, st);
            else if (!Db.blank(l.get("goodsSN"))) moveKeepStatus(db, sn, l.getString("goodsSN"), false, m, st);
        }
        return bl;
    }

    private static String name(JSONArray lines, String key) {
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            if ((l.get("goodsId") + "/" + l.get("gdStatus")).equals(key)) return l.getString("goodsName");
        }
        return key;
    }

    /** Moves a cylinder; states 1 (full) and 2 (empty) become its bottle state, other states keep it. */
    static void moveKeepStatus(Db db, int sn, String code, boolean chip, BottleRoutes.Move m, int gdStatus) {
        JSONObject c = BottleRoutes.cylinder(db, sn, code, chip);
        int status = gdStatus == 1 || gdStatus == 2 ? gdStatus : c == null ? 0 : c.getIntValue("bottleStatus");
        BottleRoutes.Move mm = new BottleRoutes.Move(m.attachType, m.attacherId, m.attacherName, status, m.traceType, m.user);
        mm.orderCode = m.orderCode;
        mm.truckCode = m.truckCode;
        mm.at(m.lat, m.lng);
        BottleRoutes.move(db, sn, code, chip, mm);
    }

    /** Current balance of a store: the last count plus the in and out bills after it. */
    static List<JSONObject> balance(Db db, int sn, long storeId) {
        return balance(db, sn, storeId, Long.MAX_VALUE);
    }

    /** Balance of a store as it stood just before the given time (bills dated from then on left out). */
    static List<JSONObject> balance(Db db, int sn, long storeId, long before) {
        List<JSONObject> bills = db.where("stockBills", sn, x -> x.getLongValue("storeId") == storeId && Db.ms(x.get("time")) < before);
        bills.sort((a, c) -> Long.compare(Db.ms(a.get("time")), Db.ms(c.get("time"))));
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject bl : bills) {
            String kind = bl.getString("kind");
            if (CHECK.equals(kind)) rows.clear();
            int sign = OUT.equals(kind) ? -1 : 1;
            for (Object o : Db.arr(bl, "detailList")) {
                JSONObject l = (JSONObject) o;
                String key = l.get("goodsId") + "/" + Db.str(l.get("gdStatus"));
                JSONObject row = rows.computeIfAbsent(key, k -> {
                    JSONObject v = new JSONObject(true);
                    v.put("gtId", l.get("gtId"));
                    v.put("gtName", l.get("gtName"));
                    v.put("goodsId", l.get("goodsId"));
                    v.put("goodsName", l.get("goodsName"));
                    v.put("gdStatus", Db.str(l.get("gdStatus")));
                    v.put("gdCount", 0);
                    return v;
                });
                row.put("gdCount", row.getIntValue("gdCount") + sign * l.getIntValue("gdCount"));
            }
        }
        return rows.values().stream().filter(x -> x.getIntValue("gdCount") != 0).collect(Collectors.toList());
    }
}
