/*
 * Replacement business server (see ReplacementServer): work the back office hands to field staff
 * and the app only handles: repair orders, complaints, consultations, back-order (refund) requests,
 * and the pipeline channel bills (ventilation, pipe repair, pipeline check tasks) with their
 * preset feedback texts.
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.server.ReplacementServer.Fail;
import com.syvorio.server.ReplacementServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void register(ReplacementServer s) {
        Db db = s.db;

        // ---- repairs: rstatus 2 pending, 5 transferred away, 6 refused, 10 done
        s.post("M", "repair/query", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.get("userId")).getIntValue("userId");
            int st = b.getIntValue("rstatus");
            long from = Db.dayStart(Db.now()) - b.getLongValue("dateSub") * 86_400_000L;
            List<JSONObject> rows = st == 5 ? givenAway(db, r.sn, "repairsTransfers", "repairs", "repairCode", uid, t -> Db.ms(t.get("time")) >= from)
                    : db.where("repairs", r.sn, x -> x.getIntValue("ownerId") == uid && x.getIntValue("rstatus") == st
                    && Db.ms(x.get(st == 2 ? "createTime" : "modifyTime")) >= from);
            return Db.newest(rows, "createTime");
        });
        s.get("M", "repair/read", r -> read(db, r, "repairs", "repairCode", r.q("repairCodes")));
        s.post("M", "repair/sign", r -> {
            JSONObject b = r.j();
            JSONObject x = db.must("repairs", r.sn, "repairCode", b.get("repairCode"), "维修单不存在");
            if (x.getIntValue("rstatus") == 10) return x.get("repairCode");
            if (x.getIntValue("rstatus") != 2) throw new Fail("维修单状态已变更,请刷新");
            if (Db.blank(b.get("marker2"))) throw new Fail("请填写维修反馈");
            x.put("marker1", b.get("marker1"));
            x.put("marker2", b.get("marker2"));
            x.put("csmSignUrl", b.get("csmSignUrl"));
            x.put("rstatus", 10);
            x.put("finishTime", Db.now());
            x.put("modifyTime", Db.now());
            return x.get("repairCode");
        });
        s.post("M", "repair/returnApply", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            JSONObject x = owned(db, r.sn, "repairs", "repairCode", b.get("repairCode"), u, "rstatus", 2);
            x.put("rstatus", 6);
            x.put("marker4", b.get("marker4"));
            x.put("modifyTime", Db.now());
            return x.get("repairCode");
        });
        s.post("M", "repair/update/owner", r -> {
            JSONObject b = r.j();
            JSONObject x = owned(db, r.sn, "repairs", "repairCode", b.get("repairCode"), r.user(b.get("userId")), "rstatus", 2);
            handOver(db, r, "repairs", "repairCode", x, r.user(b.get("userId")), r.user(b.get("targetUserId")));
            x.put("rstatus", 2);
            return x.get("repairCode");
        });

        // ---- complaints: cstatus 1 pending, 2 handled, 4 transferred away
        s.post("P", "userComplain/query", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.get("userId")).getIntValue("userId");
            int st = b.getIntValue("cstatus");
            List<JSONObject> rows = st == 4 ? givenAway(db, r.sn, "complaintsTransfers", "complaints", "complainId", uid, t -> true)
                    : db.where("complaints", r.sn, x -> x.getIntValue("userId") == uid && x.getIntValue("cstatus") == st);
            return Db.page(Db.newest(rows, "complainDt"), b);
        });
        s.get("M", "complain/read", r -> read(db, r, "complaints", "complainId", r.q("complainIds")));
        s.post("P", "userComplain/sign", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            JSONObject x = db.must("complaints", r.sn, "complainId", b.get("complainId"), "投诉单不存在");
            if (x.getIntValue("userId") != u.getIntValue("userId") || x.getIntValue("cstatus") != 1) throw new Fail("投诉单已不属于您,请刷新");
            if (Db.blank(b.get("marker"))) throw new Fail("请填写处理结果");
            x.put("cstatus", 2);
            x.put("marker", b.get("marker"));
            x.put("modifyTime", Db.now());
            return x.get("complainId");
        });
        s.post("P", "userComplain/update/owner", r -> {
            JSONObject b = r.j();
            JSONObject from = r.user(b.get("modifyUserId"));
            JSONObject to = r.user(b.get("userId"));
            JSONObject x = db.must("complaints", r.sn, "complainId", b.get("complainId"), "投诉单不存在");
            if (x.getIntValue("userId") != from.getIntValue("userId") || x.getIntValue("cstatus") != 1) throw new Fail("投诉单已不属于您,请刷新");
            OrderRoutes.transfer(db, r.sn, "complaintsTransfers", "complainId", x.getString("complainId"), from, to);
            x.put("preOwnerId", from.get("userId"));
            x.put("preOwnerName", from.get("userName"));
            x.put("userId", to.get("userId"));
            x.put("isRead", 1);
            x.put("modifyTime", Db.now());
            return x.get("complainId");
        });

        // ---- consultations: rstatus 1 pending, 2 answered, 5 transferred away
        s.post("M", "advisory/query", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.get("userId")).getIntValue("userId");
            int st = b.getIntValue("rstatus");
            List<JSONObject> rows = st == 5 ? givenAway(db, r.sn, "advisoriesTransfers", "advisories", "advisoryCode", uid, t -> true)
                    : db.where("advisories", r.sn, x -> x.getIntValue("ownerId") == uid && x.getIntValue("rstatus") == st);
            return Db.page(Db.newest(rows, "createTime"), b);
        });
        s.get("M", "advisory/read", r -> read(db, r, "advisories", "advisoryCode", r.q("advisoryCodes")));
        s.post("M", "update/advisoryInfo", r -> {
            JSONObject b = r.j();
            JSONObject x = owned(db, r.sn, "advisories", "advisoryCode", b.get("advisoryCode"), r.user(b.get("userId")), "rstatus", 1);
            if (Db.blank(b.get("remark"))) throw new Fail("请填写处理结果");
            x.put("rstatus", 2);
            x.put("remark", b.get("remark"));
            x.put("modifyTime", Db.now());
            return x.get("advisoryCode");
        });
        s.post("M", "advisory/update/owner", r -> {
            JSONObject b = r.j();
            JSONObject from = r.user(b.get("userId"));
            JSONObject x = owned(db, r.sn, "advisories", "advisoryCode", b.get("advisoryCode"), from, "rstatus", 1);
            handOver(db, r, "advisories", "advisoryCode", x, from, r.user(b.get("targetUserId")));
            return x.get("advisoryCode");
        });

        // ---- back-order (refund) requests: refundStatus 1 waiting, 2 accepted, 3 reassigned
        s.post("P", "userOrderRefund/query", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.get("auditorId")).getIntValue("userId");
            int st = b.containsKey("refundStatus") ? b.getIntValue("refundStatus") : 1;
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : db.where("refunds", r.sn, x -> x.getIntValue("auditorId") == uid && x.getIntValue("refundStatus") == st)) {
                rows.add(backOrder(db, r.sn, x));
            }
            int size = b.containsKey("pageSize") ? b.getIntValue("pageSize") : r.q("pageSize") != null ? (int) Db.lng(r.q("pageSize")) : 20;
            int index = b.containsKey("pageIndex") ? b.getIntValue("pageIndex") : (int) Math.max(1, Db.lng(r.q("pageIndex")));
            return Db.page(Db.newest(rows, "applyTime"), index, size);
        });
        s.post("P", "userOrderRefund/confirm", r -> {
            JSONObject b = r.j();
            JSONObject x = pendingRefund(db, r, b);
            x.put("refundStatus", 2);
            x.put("auditTime", Db.now());
            JSONObject o = db.find("orders", r.sn, "orderCode", x.get("orderCode"));
            if (o != null) {
                o.put("orderStatus", OrderRoutes.REFUSED);
                o.put("refuseRemark", x.get("remark"));
                o.put("refuseUserId", o.get("ownerId"));
                o.put("refuseTime", Db.now());
            }
            return x.get("orderCode");
        });
        s.post("P", "userOrderRefund/update/owner", r -> {
            JSONObject b = r.j();
            JSONObject x = pendingRefund(db, r, b);
            JSONObject to = r.user(b.get("nextOwnerId"));
            int orgId = b.getIntValue("OrgId") != 0 ? b.getIntValue("OrgId") : b.getIntValue("orgId");
            JSONObject org = db.must("orgs", r.sn, "orgId", orgId, "机构不存在");
            JSONObject o = db.must("orders", r.sn, "orderCode", x.get("orderCode"), "订单不存在");
            o.put("preOwnerId", o.get("ownerId"));
            o.put("preOwnerName", o.get("ownerName"));
            o.put("ownerId", to.get("userId"));
            o.put("ownerName", to.get("userName"));
            o.put("orgId", org.get("orgId"));
            o.put("orgName", org.get("orgName"));
            o.put("orgSNNo", org.get("orgSNNo"));
            o.put("orderStatus", OrderRoutes.NEW);
            o.put("transactTime", Db.now());
            o.put("modifyTime", Db.now());
            x.put("refundStatus", 3);
            x.put("auditTime", Db.now());
            x.put("auditRemark", b.get("remark"));
            return x.get("orderCode");
        });

        // ---- pipeline channel bills: billStatus 1 pending, 2 done
        channelBills(s, "channel/prebill", "ventilations");
        channelBills(s, "channel/repairing", "pipeRepairs");
        s.post("C", "channel/gasCheckPlanDetail/select/{pageIndex}/{pageSize}", r -> listChannel(db, r, "channelPlans"));
        s.post("C", "channel/gasCheckPlanDetail/updateOwner", r -> updateChannelOwner(db, r, "channelPlans"));

        s.post("C", "commonKey/list", r -> {
            JSONObject b = r.j();
            return db.where("commonKeys", r.sn, k -> {
                for (String f : new String[]{"keyFun", "keyAttr", "keyPro", "keyStatus"}) {
                    if (b.containsKey(f) && b.getIntValue(f) != k.getIntValue(f)) return false;
                }
                return true;
            });
        });
    }

    private static void channelBills(ReplacementServer s, String prefix, String table) {
        Db db = s.db;
        s.post("C", prefix + "/select/{pageIndex}/{pageSize}", r -> listChannel(db, r, table));
        s.post("C", prefix + "/updateOwner", r -> updateChannelOwner(db, r, table));
        s.post("C", prefix + "/update", r -> {
            JSONObject b = r.j();
            JSONObject x = db.must(table, r.sn, "id", b.get("id"), "工单不存在");
            if (x.getIntValue("billStatus") == 2) return x.get("id");
            if (!Db.blank(b.get("ownerId")) && x.getIntValue("ownerId") != b.getIntValue("ownerId")) throw new Fail("工单已不属于您,请刷新");
            if (Db.blank(b.get("ownerResult"))) throw new Fail("请填写处理结果");
            x.put("billStatus", 2);
            x.put("ownerResult", b.get("ownerResult"));
            x.put("attachmentList", b.get("attachmentList"));
            x.put("finishTime", Db.now());
            x.put("modifyTime", Db.now());
            return x.get("id");
        });
    }

    private static Object listChannel(Db db, Req r, String table) {
        JSONObject b = r.j();
        int owner = r.user(b.containsKey("ownerId") ? b.get("ownerId") : b.get("userId")).getIntValue("userId");
        int st = b.containsKey("billStatus") ? b.getIntValue("billStatus") : 1;
        List<JSONObject> rows = db.where(table, r.sn, x -> x.getIntValue("ownerId") == owner && x.getIntValue("billStatus") == st);
        rows.sort((a, c) -> Long.compare(Db.ms(a.get("preTime")), Db.ms(c.get("preTime"))));
        return Db.page(rows, r.ivar(0), r.ivar(1));
    }

    private static Object updateChannelOwner(Db db, Req r, String table) {
        JSONObject b = r.j();
        JSONObject x = db.must(table, r.sn, "id", b.get("id"), "工单不存在");
        if (x.getIntValue("billStatus") != 1) throw new Fail("工单状态已变更,请刷新");
        JSONObject from = r.user(x.get("ownerId"));
        JSONObject to = r.user(b.get("newOwnerId"));
        OrderRoutes.transfer(db, r.sn, table + "Transfers", "id", x.getString("id"), from, to);
        x.put("ownerId", to.get("userId"));
        x.put("ownerName", to.get("userName"));
        x.put("ownerOrgId", to.get("orgId"));
        x.put("ownerOrgName", db.org(r.sn, to.get("orgId")).get("orgName"));
        x.put("modifyUser", b.get("modifyUser"));
        x.put("modifyTime", Db.now());
        return x.get("id");
    }

    /** Rows the user handed to someone else by the transfers that pass the filter, as the "transferred" tab shows them. */
    static List<JSONObject> givenAway(Db db, int sn, String transfers, String table, String key, int uid, Predicate<JSONObject> when) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : db.where(transfers, sn, t -> t.getIntValue("fromUserId") == uid && when.test(t))) {
            JSONObject x = db.find(table, sn, key, t.get(key));
            if (x == null || rows.stream().anyMatch(y -> y.getString(key).equals(x.getString(key)))) continue;
            JSONObject v = Db.copy(x);
            v.put("transferTime", t.get("time"));
            v.put("transferToName", t.get("toUserName"));
            rows.add(v);
        }
        return rows;
    }

    private static JSONObject owned(Db db, int sn, String table, String key, Object code, JSONObject u, String statusKey, int status) {
        JSONObject x = db.must(table, sn, key, code, "单据不存在");
        if (x.getIntValue("ownerId") != u.getIntValue("userId") || x.getIntValue(statusKey) != status) throw new Fail("单据已不属于您,请刷新");
        return x;
    }

    private static void handOver(Db db, Req r, String table, String key, JSONObject x, JSONObject from, JSONObject to) {
        OrderRoutes.transfer(db, r.sn, table + "Transfers", key, x.getString(key), from, to);
        x.put("preOwnerId", from.get("userId"));
        x.put("preUserName", from.get("userName"));
        x.put("ownerId", to.get("userId"));
        x.put("ownerName", to.get("userName"));
        x.put("isRead", 1);
        x.put("modifyTime", Db.now());
    }

    /** Marks the rows of the codes read (isRead 0); answers how many were found. */
    static Object read(Db db, Req r, String table, String key, String codes) {
        int n = 0;
        for (String c : ReplacementServer.csv(codes)) {
            JSONObject x = db.find(table, r.sn, key, c);
            if (x != null) {
                x.put("isRead", 0);
                n++;
            }
        }
        return n;
    }

    private static JSONObject pendingRefund(Db db, Req r, JSONObject b) {
        int uid = r.user(b.get("auditorId")).getIntValue("userId");
        JSONObject x = db.where("refunds", r.sn, y -> Db.str(b.get("orderCode")).equals(y.getString("orderCode"))
                && y.getIntValue("refundStatus") == 1).stream().findFirst().orElse(null);
        if (x == null) throw new Fail("退单申请不存在或已处理");
        if (x.getIntValue("auditorId") != uid) throw new Fail("该退单申请不由您审核");
        return x;
    }

    private static JSONObject backOrder(Db db, int sn, JSONObject x) {
        JSONObject v = new JSONObject(true);
        JSONObject o = db.find("orders", sn, "orderCode", x.get("orderCode"));
        if (o != null) {
            v.put("csmName", o.get("csmName"));
            v.put("csmCode", o.get("csmCode"));
            v.put("contactPhone", o.get("contactPhone"));
            v.put("csmAddress", o.get("csmAddress"));
            v.put("transactTime", o.get("transactTime"));
            v.put("ownerName", o.get("ownerName"));
            v.put("ownerOrgName", o.get("orgName"));
            v.put("orderOrgId", o.get("orgId"));
            v.put("orderOrgName", o.get("orgName"));
            v.put("orderOwnerId", o.get("ownerId"));
            v.put("orderOwnerName", o.get("ownerName"));
        }
        v.putAll(x);
        return v;
    }
}
