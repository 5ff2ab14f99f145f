/*
 * Replacement business server (see ReplacementServer): security checks of LPG customers (channel
 * 1) and pipeline customers (channel 2): check items, check bills (2 qualified, 3 hazards found),
 * hazard traces and their records, plan tasks, pipeline drafts signed on the customer's phone.
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.server.ReplacementServer.Fail;
import com.syvorio.server.ReplacementServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class CheckRoutes {

    /** Fields of a posted check kept on the bill. */
    private static final String[] BILL_FIELDS = {"planCode", "checkUserId", "checkUser", "checkDt", "csmId", "csmCode",
            "csmType", "csmName", "csmPhone", "csmAddress", "csmAddressId", "orderCode", "checkedIDS", "csmComment",
            "imageName", "remark", "cmSignPict", "lat", "lon", "inputMap", "channelOptions", "gasCheckPlanDetailId", "t"};

    private CheckRoutes() {
    }

    static void register(ReplacementServer s) {
        Db db = s.db;

        // ---- items
        s.post("M", "gascheck/item/query2", r -> {
            JSONObject b = r.j();
            return items(db, r.sn, b.containsKey("checkChannel") ? b.getIntValue("checkChannel") : 1, b.getIntValue("csmType"), b.getIntValue("checkType"));
        });
        s.post("P", "gascheck/item/query", r -> {
            JSONObject b = r.j();
            int channel = b.containsKey("checkChannel") ? b.getIntValue("checkChannel") : 1;
            int csmType = 0;
            if (b.containsKey("csmId")) {
                JSONObject c = db.find("customers", r.sn, "csmId", b.get("csmId"));
                if (c != null) csmType = c.getIntValue("csmType");
            }
            return items(db, r.sn, channel, csmType, 0);
        });
        s.post("M", "gasCheckBill/queryLastUserCheckBill", r -> {
            JSONObject b = r.j();
            int channel = b.containsKey("checkChannel") ? b.getIntValue("checkChannel") : 1;
            int st = b.containsKey("checkStatus") ? b.getIntValue("checkStatus") : 2;
            List<JSONObject> bills = db.where("checkBills", r.sn, x -> x.getIntValue("checkChannel") == channel
                    && x.getLongValue("csmAddressId") == b.getLongValue("csmAddressId") && x.getIntValue("checkStatus") == st);
            return bills.isEmpty() ? new JSONArray() : answeredItems(db, r.sn, Db.newest(bills, "checkDt").get(0));
        });
        s.post("M", "gasCheckBill/queryLastUserCheckBillForItem", r ->
                answeredItems(db, r.sn, db.must("checkBills", r.sn, "checkId", r.j().get("checkId"), "安检单不存在")));

        // ---- LPG bills
        s.post("P", "gascheck/save", r -> saveBill(db, r, r.j(), 1, 1));
        s.post("M", "gascheck/saveWithNoPlan", r -> saveBill(db, r, r.j(), 1, 2));
        s.post("M", "gasCheckBill/query2", r -> {
            JSONObject b = r.j();
            int channel = b.containsKey("checkChannel") ? b.getIntValue("checkChannel") : 1;
            List<JSONObject> rows = db.where("checkBills", r.sn, x -> x.getIntValue("checkChannel") == channel
                    && x.getIntValue("checkStatus") == b.getIntValue("checkStatus") && x.getIntValue("checkUserId") == b.getIntValue("checkUserId"));
            return Db.page(Db.newest(rows, "checkDt"), b);
        });
        s.post("M", "gascheck/detail1", r -> db.must("checkBills", r.sn, "checkId", r.j().get("checkId"), "安检单不存在"));
        s.post("M", "select/gasCheckBill/byOrderCode/{orderCode}", r -> {
            List<JSONObject> rows = db.where("checkBills", r.sn, x -> r.var(0).equals(x.getString("orderCode")));
            return rows.isEmpty() ? "" : Db.newest(rows, "checkDt").get(0);
        });
        s.get("M", "order/query/gasWarningTrace/{checkId}", r -> {
            List<String> out = new ArrayList<>();
            for (JSONObject t : db.where("warningTraces", r.sn, t -> r.var(0).equals(t.getString("checkId")))) {
                out.addAll(ReplacementServer.strings(t.get("warnTexts")));
            }
            return out;
        });
        s.get("M", "order/query/gasWarningTraceByCsmAddressId/{csmAddressId}", r -> {
            List<String> out = new ArrayList<>();
            for (JSONObject t : db.where("warningTraces", r.sn, t -> r.var(0).equals(t.getString("csmAddressId")) && t.getIntValue("repairStatus") == 1)) {
                out.addAll(ReplacementServer.strings(t.get("warnTexts")));
            }
            return out;
        });

        // ---- hazard traces (both channels)
        s.post("M", "gasWarningTrace/query1", r -> traces(db, r, 1));
        s.post("M", "gasWarningTrace/query", r -> traces(db, r, 2));
        s.post("M", "gasWarningTrace/check1", r -> checkTrace(db, r));
        s.post("M", "gasWarningTrace/check", r -> checkTrace(db, r));
        s.post("M", "gasWarningTrace/updateOperator1", r -> moveTrace(db, r));
        s.post("M", "gasWarningTrace/updateOperator", r -> moveTrace(db, r));

        // ---- LPG plan tasks: planDetailStatus 3 pending, 4 done, 5 hand-back requested
        s.post("P", "gasCheckPlanDetail/query", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.containsKey("checkUserId") ? b.get("checkUserId") : b.get("userId")).getIntValue("userId");
            int st = b.containsKey("planDetailStatus") ? b.getIntValue("planDetailStatus") : 3;
            List<JSONObject> rows = db.where("checkPlans", r.sn, x -> x.getIntValue("checkUserId") == uid && x.getIntValue("planDetailStatus") == st);
            rows.sort((a, c) -> Long.compare(Db.ms(a.get("dueTime")), Db.ms(c.get("dueTime"))));
            return Db.page(rows, b);
        });
        s.post("P", "gasCheckPlanDetail/isRead", r -> TaskRoutes.read(db, r, "checkPlans", "planCode", r.j().getString("planCodes")));
        s.post("M", "gasCheckPlanDetail/check", r -> {
            long a = r.j().getLongValue("csmAddressId");
            JSONObject plan = db.where("checkPlans", r.sn, x -> x.getLongValue("csmAddressId") == a && x.getIntValue("planDetailStatus") == 3)
                    .stream().findFirst().orElse(null);
            if (plan != null) throw new Fail("该地址有待处理的安检任务(" + plan.getString("planCode") + "),请在安检任务中处理");
            return a;
        });
        s.post("P", "update/gasCheckPlanCheckUser", r -> {
            JSONObject b = r.j();
            JSONObject plan = pendingPlan(db, r, b.get("planCode"), b.get("checkUserId"));
            JSONObject to = r.user(b.get("newCheckUserId"));
            OrderRoutes.transfer(db, r.sn, "checkPlansTransfers", "planCode", plan.getString("planCode"), r.user(b.get("checkUserId")), to);
            plan.put("checkUserId", to.get("userId"));
            plan.put("checkUser", to.get("userName"));
            plan.put("isRead", 1);
            plan.put("modifyTime", Db.now());
            return plan.get("planCode");
        });
        s.post("P", "update/gasCheckPlanBackStatus", r -> {
            JSONObject b = r.j();
            JSONObject plan = pendingPlan(db, r, b.get("planCode"), b.containsKey("operatorId") ? b.get("operatorId") : b.get("userId"));
            plan.put("planDetailStatus", 5);
            plan.put("backRemark", b.get("remark"));
            plan.put("modifyTime", Db.now());
            return plan.get("planCode");
        });

        // ---- pipeline
        s.post("M", "select/gasCheckSetByCheckChannel", r -> {
            List<JSONObject> sets = db.where("checkSets", r.sn, x -> x.getIntValue("checkChannel") == 2);
            if (sets.isEmpty()) throw new Fail("未设置管道安检周期");
            return sets.get(0);
        });
        s.post("M", "channelGasCheckBill/qrCode/{uuid}", r -> {
            JSONObject b = r.j();
            r.user(b.get("checkUserId"));
            if (Db.blank(b.get("checkedIDS"))) throw new Fail("安检项目不能为空");
            JSONObject d = db.find("pipelineDrafts", r.sn, "uuid", r.var(0));
            if (d == null) d = db.add("pipelineDrafts", r.sn, new JSONObject(true));
            d.put("uuid", r.var(0));
            d.put("bill", b);
            d.put("createTime", Db.now());
            return r.url("/pages/pipeline-sign/" + r.sn + "/" + r.var(0));
        });
        s.post("M", "channelGasCheckBill/getChannelDate/{uuid}", r -> {
            JSONObject d = db.find("pipelineDrafts", r.sn, "uuid", r.var(0));
            return d == null ? "" : expand(db, r.sn, d.getJSONObject("bill"), 2);
        });
        s.post("M", "select/redis/channelGasCheckBillByKey/{uuid}", r -> {
            if (db.find("pipelineDrafts", r.sn, "uuid", r.var(0)) == null) throw new Fail("安检草稿不存在");
            return r.var(0);
        });
        s.post("M", "delete/redis/channelGasCheckBillByKey/{uuid}", r -> {
            db.t("pipelineDrafts").removeIf(d -> d.getIntValue("corpSN") == r.sn && r.var(0).equals(d.getString("uuid")));
            return r.var(0);
        });
        s.post("M", "channelGasCheckBill/save", r -> {
            JSONObject b = r.j();
            Object checkId = saveBill(db, r, b, 2, 1);
            // signed on the device: the QR draft of that address is done (the QR page polls for this)
            db.t("pipelineDrafts").removeIf(d -> d.getIntValue("corpSN") == r.sn
                    && d.getJSONObject("bill").getLongValue("csmAddressId") == b.getLongValue("csmAddressId"));
            return checkId;
        });
        s.post("M", "channelGasCheckBilll/query", r -> {
            JSONObject b = r.j();
            long from = Db.ms(b.get("checkDt"));
            long to = Db.ms(b.get("checkDtEnd"));
            List<JSONObject> rows = db.where("checkBills", r.sn, x -> x.getIntValue("checkChannel") == 2
                    && x.getIntValue("checkUserId") == b.getIntValue("checkUserId") && inRange(Db.ms(x.get("checkDt")), from, to));
            return Db.page(Db.newest(rows, "checkDt"), b);
        });
        s.post("M", "channelGascheckBill/detail", r -> db.must("checkBills", r.sn, "checkId", r.j().get("checkId"), "安检单不存在"));
    }

    static boolean inRange(long t, long from, long to) {
        return (from <= 0 || t >= Db.dayStart(from)) && (to <= 0 || t < Db.dayStart(to) + 86_400_000L);
    }

    private static List<JSONObject> items(Db db, int sn, int channel, int csmType, int checkType) {
        List<JSONObject> rows = db.where("checkItems", sn, i -> (i.containsKey("checkChannel") ? i.getIntValue("checkChannel") : 1) == channel
                && (csmType == 0 || i.getIntValue("csmType") == 0 || (i.getIntValue("csmType") & csmType) != 0)
                && (checkType == 0 || i.getIntValue("checkType") == 0 || i.getIntValue("checkType") == checkType));
        rows.sort((a, c) -> Integer.compare(a.getIntValue("orderNo"), c.getIntValue("orderNo")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject i : rows) {
            JSONObject v = Db.copy(i);
            v.put("createTime", Db.fmt(Db.ms(i.get("createTime"))));
            v.put("modifyTime", Db.fmt(Db.ms(i.get("modifyTime"))));
            for (Object d : Db.arr(v, "detailList")) {
                JSONObject x = (JSONObject) d;
                x.put("itemId", i.get("itemId"));
                x.put("itemName", i.get("itemName"));
                x.put("itemType", i.get("itemType"));
                if (!x.containsKey("isChecked")) x.put("isChecked", 0);
                if (!x.containsKey("status")) x.put("status", 1);
            }
            out.add(v);
        }
        return out;
    }

    private static JSONObject detailOf(JSONObject item, int detailId) {
        for (Object d : Db.arr(item, "detailList")) {
            if (((JSONObject) d).getIntValue("itemDetailId") == detailId) return (JSONObject) d;
        }
        return null;
    }

    /** Bill lines from checkedIDS ("itemId-itemDetailId-flag,...") and inputMap ({itemDetailId: text}). */
    private static JSONArray billItems(Db db, int sn, JSONObject bill) {
        JSONObject inputs = bill.getJSONObject("inputMap");
        Map<String, int[]> picked = new LinkedHashMap<>();
        for (String e : ReplacementServer.csv(bill.getString("checkedIDS"))) {
            String[] p = e.split("-");
            if (p.length >= 2) picked.put(p[0] + "-" + p[1], new int[]{(int) Db.lng(p[0]), (int) Db.lng(p[1]), p.length > 2 ? (int) Db.lng(p[2]) : 0});
        }
        if (inputs != null) {
            for (String detailId : inputs.keySet()) {
                for (JSONObject i : db.where("checkItems", sn, i -> detailOf(i, (int) Db.lng(detailId)) != null)) {
                    picked.putIfAbsent(i.getString("itemId") + "-" + detailId, new int[]{i.getIntValue("itemId"), (int) Db.lng(detailId), 0});
                }
            }
        }
        JSONArray out = new JSONArray();
        for (int[] p : picked.values()) {
            JSONObject item = db.where("checkItems", sn, i -> i.getIntValue("itemId") == p[0]).stream().findFirst().orElse(null);
            JSONObject det = item == null ? null : detailOf(item, p[1]);
            if (det == null) continue;
            JSONObject l = new JSONObject(true);
            l.put("checkId", bill.get("checkId"));
            l.put("itemId", p[0]);
            l.put("itemName", item.get("itemName"));
            l.put("itemOrderNo", item.getIntValue("orderNo"));
            l.put("itemType", item.getIntValue("itemType"));
            l.put("itemDetailId", p[1]);
            l.put("itemDetailName", det.get("itemDetailName"));
            l.put("itemDetailOrderNo", det.getIntValue("orderNo"));
            l.put("isChecked", p[2]);
            l.put("warnLevel", det.getIntValue("warnLevel"));
            l.put("warnLevelName", Db.str(det.get("warnLevelName")));
            l.put("warningRed", det.getIntValue("warningRed"));
            l.put("prefixItemName", Db.str(det.get("prefixItemName")));
            l.put("suffixItemName", Db.str(det.get("suffixItemName")));
            l.put("inputContent", inputs == null ? "" : Db.str(inputs.get(String.valueOf(p[1]))));
            l.put("remark", "");
            out.add(l);
        }
        return out;
    }

    private static List<JSONObject> hazards(JSONArray lines) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : lines) {
            JSONObject l = (JSONObject) x;
            if (l.getIntValue("isChecked") == 1 && l.getIntValue("warnLevel") > 0) out.add(l);
        }
        return out;
    }

    /** A bill with its lines, hazards and trace records expanded (what detail and preview screens read). */
    private static JSONObject expand(Db db, int sn, JSONObject posted, int channel) {
        JSONObject v = Db.copy(posted);
        JSONArray lines = billItems(db, sn, v);
        List<JSONObject> warn = hazards(lines);
        v.put("checkChannel", channel);
        v.put("billItemList", lines);
        v.put("warnList", warn);
        v.put("warnItemIDS", warn.stream().map(l -> l.getString("itemId") + "-" + l.getString("itemDetailId")).collect(Collectors.joining(",")));
        v.put("warnLevel", warn.stream().mapToInt(l -> l.getIntValue("warnLevel")).max().orElse(0));
        v.put("traceRecordList", new JSONArray());
        if (v.get("checkDt") == null) v.put("checkDt", Db.now());
        return v;
    }

    /** Saves a check bill (new, redo by checkId, or a replay of one already saved) and its hazard trace. */
    static Object saveBill(Db db, Req r, JSONObject b, int channel, int checkType) {
        JSONObject u = r.user(b.get("checkUserId"));
        if (Db.blank(b.get("checkedIDS")) && b.getJSONObject("inputMap") == null) throw new Fail(100, "安检项目不能为空");
        if (b.getLongValue("csmAddressId") == 0) throw new Fail(100, "客户地址不能为空");
        long t = Db.ms(b.get("t"));
        if (t > 0) {
            JSONObject same = db.where("checkBills", r.sn, x -> Db.ms(x.get("t")) == t && x.getLongValue("csmAddressId") == b.getLongValue("csmAddressId"))
                    .stream().findFirst().orElse(null);
            if (same != null) return same.get("checkId");
        }
        JSONObject bill;
        long checkId = b.getLongValue("checkId");
        if (checkId > 0) {
            bill = db.must("checkBills", r.sn, "checkId", checkId, "安检单不存在");
            db.t("warningTraces").removeIf(x -> x.getIntValue("corpSN") == r.sn && x.getLongValue("checkId") == checkId && x.getIntValue("repairStatus") == 1);
        } else {
            bill = db.add("checkBills", r.sn, new JSONObject(true));
            bill.put("checkId", db.next("checkBills", "checkId", 0));
            bill.put("checkType", b.containsKey("checkType") ? b.getIntValue("checkType") : checkType);
            bill.put("createTime", Db.now());
        }
        for (String k : BILL_FIELDS) if (b.containsKey(k)) bill.put(k, b.get(k));
        if (bill.get("checkDt") == null) bill.put("checkDt", Db.now());
        JSONObject org = db.org(r.sn, u.get("orgId"));
        bill.put("orgId", u.get("orgId"));
        bill.put("orgName", org.get("orgName"));
        bill.put("orgSNNo", org.get("orgSNNo"));
        bill.put("checkOrgName", org.get("orgName"));
        bill.put("checkUserOrgSNNo", org.get("orgSNNo"));
        bill.put("corpCode", r.corp.get("corpCode"));
        JSONObject x = expand(db, r.sn, bill, channel);
        bill.putAll(x);
        List<JSONObject> warn = hazards(bill.getJSONArray("billItemList"));
        bill.put("checkStatus", warn.isEmpty() ? 2 : 3);
        bill.put("modifyTime", Db.now());
        if (!warn.isEmpty()) {
            JSONObject trace = new JSONObject(true);
            trace.put("traceCode", db.code("YH"));
            trace.put("checkId", bill.get("checkId"));
            trace.put("checkType", bill.get("checkType"));
            trace.put("checkChannel", channel);
            trace.put("checkDt", bill.get("checkDt"));
            trace.put("createTime", Db.now());
            for (String k : new String[]{"csmId", "csmName", "csmCode", "csmPhone", "csmAddress", "csmAddressId"}) trace.put(k, bill.get(k));
            trace.put("repairStatus", 1);
            trace.put("lastOperatorId", u.get("userId"));
            trace.put("warnLevel", bill.get("warnLevel"));
            trace.put("warnTexts", warn.stream().map(l -> l.getString("itemName") + ": " + l.getString("itemDetailName")).collect(Collectors.toList()));
            db.add("warningTraces", r.sn, trace);
            addRecord(db, r.sn, trace, 1, "安检发现隐患", u);
        }
        bill.put("traceRecordList", db.where("traceRecords", r.sn, y -> y.getLongValue("checkId") == bill.getLongValue("checkId")));
        JSONObject[] ca = CoreRoutes.byAddress(db, r.sn, bill.getLongValue("csmAddressId"));
        if (ca != null) {
            ca[1].put("lastSCheckDt", bill.get("checkDt"));
            JSONObject top = warn.stream().max((a, c) -> Integer.compare(a.getIntValue("warnLevel"), c.getIntValue("warnLevel"))).orElse(null);
            ca[1].put("lastCheckWarnLevelName", top == null ? "" : Db.str(top.get("warnLevelName")));
        }
        if (!Db.blank(bill.get("planCode"))) {
            JSONObject plan = db.find("checkPlans", r.sn, "planCode", bill.get("planCode"));
            if (plan != null) {
                plan.put("planDetailStatus", 4);
                plan.put("checkId", bill.get("checkId"));
                plan.put("modifyTime", Db.now());
            }
        }
        if (!Db.blank(bill.get("gasCheckPlanDetailId")) && bill.getLongValue("gasCheckPlanDetailId") > 0) {
            JSONObject plan = db.find("channelPlans", r.sn, "id", bill.get("gasCheckPlanDetailId"));
            if (plan != null) {
                plan.put("billStatus", 2);
                plan.put("checkId", bill.get("checkId"));
                plan.put("modifyTime", Db.now());
            }
        }
        return bill.get("checkId");
    }

    private static void addRecord(Db db, int sn, JSONObject trace, int status, String remark, JSONObject u) {
        JSONObject rec = new JSONObject(true);
        rec.put("recordId", db.next("traceRecords", "recordId", 0));
        rec.put("traceCode", trace.get("traceCode"));
        rec.put("checkId", trace.get("checkId"));
        rec.put("operateDt", Db.now());
        rec.put("createTime", Db.now());
        rec.put("createUser", u.get("userName"));
        rec.put("remark", remark);
        rec.put("repairStatus", status);
        db.add("traceRecords", sn, rec);
    }

    private static Object traces(Db db, Req r, int channel) {
        JSONObject b = r.j();
        int uid = r.user(b.get("lastOperatorId")).getIntValue("userId");
        int st = b.containsKey("repairStatus") ? b.getIntValue("repairStatus") : 1;
        long from = Db.ms(b.get("checkDt"));
        long to = Db.ms(b.get("checkDtEnd"));
        List<JSONObject> rows = db.where("warningTraces", r.sn, t -> t.getIntValue("checkChannel") == channel
                && t.getIntValue("lastOperatorId") == uid && t.getIntValue("repairStatus") == st && inRange(Db.ms(t.get("checkDt")), from, to));
        return Db.page(Db.newest(rows, "checkDt"), b);
    }

    private static Object checkTrace(Db db, Req r) {
        JSONObject b = r.j();
        JSONObject u = r.user(b.get("checkUserId"));
        int st = b.getIntValue("repairStatus");
        if (st != 1 && st != 2) throw new Fail("不支持的整改状态: " + st);
        int n = 0;
        for (String code : ReplacementServer.csv(b.getString("codes"))) {
            JSONObject t = db.must("warningTraces", r.sn, "traceCode", code, "隐患不存在: " + code);
            if (t.getIntValue("repairStatus") != 1) throw new Fail("隐患已整改: " + code);
            addRecord(db, r.sn, t, st, Db.str(b.get("remark")), u);
            t.put("repairStatus", st);
            t.put("lastOperatorId", u.get("userId"));
            t.put("modifyTime", Db.now());
            n++;
        }
        return n;
    }

    private static Object moveTrace(Db db, Req r) {
        JSONObject b = r.j();
        JSONObject from = r.user(b.get("checkUserId"));
        JSONObject to = r.user(b.get("targetCheckUserId"));
        int n = 0;
        for (String code : ReplacementServer.csv(b.getString("codes"))) {
            JSONObject t = db.must("warningTraces", r.sn, "traceCode", code, "隐患不存在: " + code);
            if (t.getIntValue("lastOperatorId") != from.getIntValue("userId")) throw new Fail("隐患已不属于您: " + code);
            t.put("lastOperatorId", to.get("userId"));
            t.put("modifyTime", Db.now());
            n++;
        }
        return n;
    }

    private static JSONObject pendingPlan(Db db, Req r, Object planCode, Object userId) {
        JSONObject u = r.user(userId);
        JSONObject plan = db.must("checkPlans", r.sn, "planCode", planCode, "安检任务不存在");
        if (plan.getIntValue("planDetailStatus") != 3 || plan.getIntValue("checkUserId") != u.getIntValue("userId")) {
            throw new Fail("安检任务已不属于您,请刷新");
        }
        return plan;
    }

    /** Items grouped from one bill's lines, with the bill's answers (defaults and redo). */
    private static List<JSONObject> answeredItems(Db db, int sn, JSONObject bill) {
        Map<Integer, JSONObject> byItem = new LinkedHashMap<>();
        for (JSONObject item : items(db, sn, bill.getIntValue("checkChannel"), bill.getIntValue("csmType"), 0)) {
            byItem.put(item.getIntValue("itemId"), item);
        }
        Map<Integer, JSONObject> out = new LinkedHashMap<>();
        for (Object x : Db.arr(bill, "billItemList")) {
            JSONObject l = (JSONObject) x;
            JSONObject item = out.computeIfAbsent(l.getIntValue("itemId"), id -> {
                JSONObject base = byItem.get(id);
                JSONObject v = base != null ? Db.copy(base) : new JSONObject(true);
                v.put("itemId", id);
                v.put("itemName", l.get("itemName"));
                v.put("itemType", l.get("itemType"));
                v.put("orderNo", l.get("itemOrderNo"));
                v.put("checkChannel", bill.get("checkChannel"));
                v.put("checkType", bill.get("checkType"));
                return v;
            });
            for (Object d : Db.arr(item, "detailList")) {
                JSONObject det = (JSONObject) d;
                if (det.getIntValue("itemDetailId") == l.getIntValue("itemDetailId")) {
                    det.put("isChecked", l.getIntValue("isChecked"));
                    det.put("inputContent", l.get("inputContent"));
                }
            }
        }
        return new ArrayList<>(out.values());
    }
}
