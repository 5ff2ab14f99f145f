/*
 * Replacement business server (see ReplacementServer): delivery orders (new 2, accepted 5,
 * transferred 6, refused 7, signed 10), valet orders, signing with its cylinder moves, the day's
 * records and totals, coupons, and the pay routes with the local pay page.
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.server.ReplacementServer.Fail;
import com.syvorio.server.ReplacementServer.Raw;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class OrderRoutes {

    static final int NEW = 2;
    static final int ACCEPTED = 5;
    static final int TRANSFERRED = 6;
    static final int REFUSED = 7;
    static final int SIGNED = 10;

    /** Order fields taken from a posted SignOrderInfo when an order is created, repriced or signed. */
    private static final String[] SIGN_FIELDS = {"csmId", "csmCode", "csmName", "csmType", "csmAddressId", "csmFloor",
            "paymentMethod", "payStatus", "isPickUp", "goodsDesc", "treceivables", "taccReceivable",
            "relBackGas", "generalGas", "lat", "lon", "limitDays", "checkOption", "dateTimeSpare2", "signUrl",
            "signUserName", "signUserIdNumber", "signUserAddress", "qrToXj"};

    private OrderRoutes() {
    }

    static void register(ReplacementServer s) {
        Db db = s.db;

        s.get("M", "order/query/status", r -> {
            JSONObject u = r.user(r.q("userId"));
            int status = (int) Db.lng(r.q("status"));
            long from = Db.dayStart(Db.now()) - Db.lng(r.q("dateSub")) * 86_400_000L;
            List<JSONObject> rows = db.where("orders", r.sn, o -> o.getIntValue("ownerId") == u.getIntValue("userId")
                    && o.getIntValue("orderStatus") == status && Db.ms(o.get("transactTime")) >= from);
            return Db.newest(rows, "transactTime");
        });

        s.get("M", "userOrder/status", r -> {
            JSONObject u = r.user(r.q("userId"));
            JSONObject o = db.must("orders", r.sn, "orderCode", r.q("orderCode"), "订单不存在");
            return statusSeenBy(db, r.sn, o, u.getIntValue("userId"));
        });

        s.post("M", "order/update/status", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            JSONObject o = db.must("orders", r.sn, "orderCode", b.get("orderCode"), "订单不存在");
            int status = b.getIntValue("status");
            boolean mine = o.getIntValue("ownerId") == u.getIntValue("userId");
            if (status == ACCEPTED) {
                if (!mine) throw new Fail(100, "此订单已被他人受理,请刷新");
                if (o.getIntValue("orderStatus") == ACCEPTED) return o.get("orderCode");
                if (o.getIntValue("orderStatus") != NEW) throw new Fail(100, "订单状态已变更: " + o.getIntValue("orderStatus"));
                o.put("orderStatus", ACCEPTED);
                o.put("acceptTime", Db.ms(b.get("dt")) > 0 ? Db.ms(b.get("dt")) : Db.now());
            } else if (status == REFUSED) {
                if (!mine) throw new Fail("此订单已不属于您,请刷新");
                int cur = o.getIntValue("orderStatus");
                if (cur != NEW && cur != ACCEPTED) throw new Fail("订单状态已变更: " + cur);
                o.put("orderStatus", REFUSED);
                o.put("refuseRemark", b.get("remark"));
                o.put("refuseUserId", u.get("userId"));
                o.put("refuseTime", Db.now());
            } else {
                throw new Fail("不支持的订单状态: " + status);
            }
            o.put("modifyTime", Db.now());
            return o.get("orderCode");
        });

        s.post("M", "order/update/owner", r -> {
            JSONObject b = r.j();
            JSONObject o = db.must("orders", r.sn, "orderCode", b.get("orderCode"), "订单不存在");
            JSONObject from = r.user(b.get("nowOwnerId"));
            JSONObject to = r.user(b.get("newOwnerId"));
            if (o.getIntValue("ownerId") != from.getIntValue("userId")) throw new Fail("此订单已不属于您,请刷新");
            int cur = o.getIntValue("orderStatus");
            if (cur != NEW && cur != ACCEPTED) throw new Fail("订单状态已变更,不能转派");
            transfer(db, r.sn, "orderTransfers", "orderCode", o.getString("orderCode"), from, to);
            o.put("preOwnerId", from.get("userId"));
            o.put("preOwnerName", from.get("userName"));
            o.put("ownerId", to.get("userId"));
            o.put("ownerName", to.get("userName"));
            o.put("orderStatus", NEW);
            o.put("modifyTime", Db.now());
            return o.get("orderCode");
        });

        s.post("M", "order/update/mark", r -> {
            JSONObject b = r.j();
            r.user(b.get("userId"));
            JSONObject o = db.must("orders", r.sn, "orderCode", b.get("orderCode"), "订单不存在");
            o.put("markDesc", b.get("markDesc"));
            return o.get("orderCode");
        });

        s.post("M", "order/query/all", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.get("userId")).getIntValue("userId");
            int status = b.getIntValue("status");
            long day = status == SIGNED ? Db.ms(b.get("signDt")) : Db.ms(b.get("dt"));
            if (day == 0) day = Db.now();
            long d = day;
            List<JSONObject> rows;
            if (status == SIGNED) {
                rows = db.where("orders", r.sn, o -> o.getIntValue("orderStatus") == SIGNED
                        && o.getIntValue("signUserId") == uid && Db.sameDay(Db.ms(o.get("signDt")), d));
                Db.newest(rows, "signDt");
            } else if (status == TRANSFERRED) {
                int target = b.getIntValue("targetUserId");
                rows = TaskRoutes.givenAway(db, r.sn, "orderTransfers", "orders", "orderCode", uid,
                        t -> (target == 0 || t.getIntValue("toUserId") == target) && Db.sameDay(Db.ms(t.get("time")), d));
                rows.forEach(v -> v.put("orderStatus", TRANSFERRED));
            } else if (status == REFUSED) {
                rows = db.where("orders", r.sn, o -> o.getIntValue("orderStatus") == REFUSED
                        && o.getIntValue("refuseUserId") == uid && Db.sameDay(Db.ms(o.get("refuseTime")), d));
            } else {
                rows = db.where("orders", r.sn, o -> o.getIntValue("ownerId") == uid
                        && (status == 0 || o.getIntValue("orderStatus") == status) && Db.sameDay(Db.ms(o.get("transactTime")), d));
                Db.newest(rows, "transactTime");
            }
            return rows;
        });

        s.post("M", "senderAmount/statistics/{userId}", r -> {
            int uid = r.user(r.var(0)).getIntValue("userId");
            long from = Db.ms(r.j().get("transactTime"));
            long to = Db.ms(r.j().get("transactTimeEnd"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : db.where("orders", r.sn, o -> o.getIntValue("orderStatus") == SIGNED && o.getIntValue("signUserId") == uid)) {
                long t = Db.ms(o.get("signDt"));
                if ((from > 0 && t < from) || (to > 0 && t > to)) continue;
                for (Object x : Db.arr(o, "detailList")) {
                    JSONObject l = (JSONObject) x;
                    JSONObject row = new JSONObject(true);
                    row.put("orderCode", o.get("orderCode"));
                    row.put("goodsId", l.get("goodsId"));
                    row.put("goodsName", l.get("goodsName"));
                    row.put("goodsPrice", Db.dec(l.get("gprince")));
                    row.put("goodsCount", l.getIntValue("gcount"));
                    row.put("treceivables", Db.dec(l.get("treceivable")));
                    row.put("taccReceivable", Db.dec(l.get("accReceivable")));
                    row.put("orderFlag", o.getIntValue("orderFlag"));
                    row.put("paymentMethod", o.getIntValue("paymentMethod"));
                    row.put("signDt", o.get("signDt"));
                    out.add(row);
                }
            }
            return out;
        });

        s.get("M", "order/query/lasybuy/{csmId}/{csmAddressId}", r -> {
            long csmId = Db.lng(r.var(0));
            long addressId = Db.lng(r.var(1));
            List<JSONObject> rows = db.where("orders", r.sn, o -> o.getLongValue("csmId") == csmId
                    && o.getLongValue("csmAddressId") == addressId && o.getIntValue("orderStatus") == SIGNED);
            if (rows.isEmpty()) return new JSONArray();
            return Db.arr(Db.newest(rows, "signDt").get(0), "detailList");
        });

        s.post("M", "orderForCsm/saveOrder", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            String code = Db.blank(b.get("orderCode")) ? b.getString("preOrderCode") : b.getString("orderCode");
            if (Db.blank(code)) throw new Fail("订单编号不能为空");
            JSONObject o = db.find("orders", r.sn, "orderCode", code);
            if (o != null && o.getIntValue("orderStatus") == SIGNED) throw new Fail("订单已签收");
            if (o == null) o = newOrder(db, r.sn, b, code, u, ACCEPTED);
            else applySignFields(db, o, b);
            o.put("payStatus", 1);
            return o;
        });

        s.post("M", "updatePayOrder", r -> {
            JSONObject b = r.j();
            r.user(b.get("userId"));
            JSONObject o = db.must("orders", r.sn, "orderCode", b.get("orderCode"), "订单不存在");
            if (o.getIntValue("payStatus") == 3) throw new Fail("订单已支付!");
            if (o.getIntValue("orderStatus") == SIGNED) throw new Fail("订单已签收");
            applySignFields(db, o, b);
            o.put("payStatus", 1);
            o.put("paymentMethod", b.getIntValue("paymentMethod"));
            o.put("modifyTime", Db.now());
            return o.get("orderCode");
        });

        s.post("M", "order/sign", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            JSONObject o = db.find("orders", r.sn, "orderCode", b.get("orderCode"));
            if (o == null) throw new Fail(100, "订单不存在: " + b.get("orderCode"));
            return sign(db, r.sn, o, b, u);
        });

        s.post("M", "order/newsign", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            String code = Db.blank(b.get("orderCode")) ? b.getString("preOrderCode") : b.getString("orderCode");
            if (Db.blank(code)) throw new Fail(100, "缺少预订单编号");
            JSONObject o = db.find("orders", r.sn, "orderCode", code);
            if (o == null) o = newOrder(db, r.sn, b, code, u, ACCEPTED);
            return sign(db, r.sn, o, b, u);
        });

        s.get("M", "query/csm/coupon/detail", r -> {
            JSONObject c = db.must("coupons", r.sn, "sid", r.q("sid"), "优惠券不存在");
            if (!Db.blank(c.get("csmCode")) && !c.getString("csmCode").equalsIgnoreCase(Db.str(r.q("csmCode")))) {
                throw new Fail("该优惠券不属于此客户");
            }
            if (c.getIntValue("used") == 1) throw new Fail("优惠券已使用");
            long end = Db.ms(c.get("endDt"));
            if (end > 0 && end < Db.now()) throw new Fail("优惠券已过期");
            JSONObject v = Db.copy(c);
            v.put("settlementType", Db.str(c.get("settlementType")));
            return v;
        });

        // ---- pay (new-pay base): QR for the customer's phone, the record the app polls, the pay page
        s.get("N", "swiftpass/trade/qrcode/jsapi/0/{orderCode}/{fee}", r -> {
            JSONObject o = db.must("orders", r.sn, "orderCode", r.var(0), "订单不存在");
            if (o.getIntValue("payStatus") == 3) throw new Fail(800, "订单已支付");
            long fee = Db.lng(r.var(1));
            if (fee <= 0) throw new Fail("支付金额错误");
            JSONObject p = db.find("payments", r.sn, "orderCode", o.get("orderCode"));
            if (p == null) p = db.add("payments", r.sn, new JSONObject(true));
            p.put("orderCode", o.get("orderCode"));
            p.put("billCode", db.code("ZF"));
            p.put("fee", fee);
            p.put("status", 1);
            p.put("createTime", Db.now());
            JSONObject out = new JSONObject();
            out.put("code_url", r.url("/pay/" + r.corp.getString("corpCode") + "/debug/pay/" + o.getString("orderCode")));
            return out;
        });

        s.get("N", "tencent/payrecord/{orderCode}", r -> {
            JSONObject p = db.find("payments", r.sn, "orderCode", r.var(0));
            if (p == null || p.getIntValue("status") != 2) throw new Fail("未支付");
            JSONObject out = new JSONObject(true);
            out.put("billCode", p.get("billCode"));
            out.put("createTime", p.get("payTime"));
            out.put("transactionId", p.get("transactionId"));
            out.put("fee", p.get("fee"));
            return out;
        });

        s.get("N", "debug/pay/{orderCode}", r -> {
            JSONObject p = db.find("payments", r.sn, "orderCode", r.var(0));
            if (p == null) return Raw.html(page("没有待支付的订单 " + r.var(0)));
            JSONObject o = db.find("orders", r.sn, "orderCode", r.var(0));
            if (p.getIntValue("status") != 2) {
                p.put("status", 2);
                p.put("payTime", Db.now());
                p.put("transactionId", "T" + Db.now());
                if (o != null) {
                    o.put("payStatus", 3);
                    o.put("paymentMethod", 64);
                }
            }
            return Raw.html(page("订单 " + r.var(0) + " 已支付 " + BigDecimal.valueOf(p.getLongValue("fee"), 2) + " 元"));
        });
    }

    static String page(String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>支付</title></head><body><h3>" + text.replace("<", "&lt;") + "</h3></body></html>";
    }

    /** 2 new, 5 accepted, 7 refused, 10 signed for its owner; 6 for a user who gave it away. */
    static int statusSeenBy(Db db, int sn, JSONObject o, int userId) {
        if (o.getIntValue("ownerId") != userId) {
            boolean gave = !db.where("orderTransfers", sn, t -> t.getString("orderCode").equals(o.getString("orderCode"))
                    && t.getIntValue("fromUserId") == userId).isEmpty();
            if (gave) return TRANSFERRED;
        }
        return o.getIntValue("orderStatus");
    }

    /** Logs a hand-over from one user to another (the old owner's "transferred" tab). */
    static void transfer(Db db, int sn, String table, String key, String code, JSONObject from, JSONObject to) {
        JSONObject t = new JSONObject(true);
        t.put(key, code);
        t.put("fromUserId", from.get("userId"));
        t.put("fromUserName", from.get("userName"));
        t.put("toUserId", to.get("userId"));
        t.put("toUserName", to.get("userName"));
        t.put("time", Db.now());
        db.add(table, sn, t);
    }

    private static JSONObject newOrder(Db db, int sn, JSONObject b, String code, JSONObject u, int status) {
        JSONObject o = new JSONObject(true);
        o.put("orderCode", code);
        o.put("preOrderCode", b.get("preOrderCode"));
        o.put("orderStatus", status);
        o.put("payStatus", 1);
        o.put("fromPlat", 2);
        o.put("ownerId", u.get("userId"));
        o.put("ownerName", u.get("userName"));
        o.put("orgId", u.get("orgId"));
        JSONObject org = db.org(sn, u.get("orgId"));
        o.put("orgName", org.get("orgName"));
        o.put("orgSNNo", org.get("orgSNNo"));
        o.put("transactTime", Db.now());
        o.put("acceptTime", Db.now());
        o.put("createTime", Db.now());
        o.put("modifyTime", Db.now());
        o.put("urgeCount", 0);
        applySignFields(db, o, b);
        JSONObject[] ca = CoreRoutes.customerAndAddress(db, sn, b.getLongValue("csmId"), b.getLongValue("csmAddressId"));
        if (ca != null) {
            o.put("csmPhone", ca[0].get("csmPhone"));
            o.put("contact", ca[0].get("csmName"));
            o.put("contactPhone", ca[1].get("csmRgPhone"));
            o.put("csmAddress", ca[1].get("csmRgAddress"));
        } else {
            o.put("contactPhone", b.get("csmRgPhone"));
            o.put("csmAddress", b.get("csmRgAddress"));
        }
        return db.add("orders", sn, o);
    }

    private static void applySignFields(Db db, JSONObject o, JSONObject b) {
        for (String k : SIGN_FIELDS) if (b.containsKey(k)) o.put(k, b.get(k));
        if (!Db.blank(b.get("csmRgAddress"))) o.put("csmAddress", b.get("csmRgAddress"));
        if (!Db.blank(b.get("csmRgPhone"))) o.put("contactPhone", b.get("csmRgPhone"));
        JSONArray lines = b.getJSONArray("detailList");
        if (lines == null) return;
        JSONArray old = Db.arr(o, "detailList");
        JSONArray out = new JSONArray();
        for (Object x : lines) {
            JSONObject l = Db.copy((JSONObject) x);
            l.put("orderCode", o.get("orderCode"));
            if (l.getLongValue("ordDetailId") == 0) {
                for (Object y : old) {
                    JSONObject ol = (JSONObject) y;
                    if (ol.getIntValue("goodsId") == l.getIntValue("goodsId") && ol.getIntValue("gtId") == l.getIntValue("gtId")) {
                        l.put("ordDetailId", ol.get("ordDetailId"));
                    }
                }
            }
            if (l.getLongValue("ordDetailId") == 0) l.put("ordDetailId", db.next("orderLines", "ordDetailId", 100_000));
            if (l.getString("goodsCode") == null) l.put("goodsCode", "");
            out.add(l);
        }
        o.put("detailList", out);
        int count = 0;
        for (Object x : out) count += ((JSONObject) x).getIntValue("gcount");
        o.put("goodsCount", count);
    }

    /** Signs the order: status 10, money and lines, cylinders moved, customer and coupons updated. */
    private static Object sign(Db db, int sn, JSONObject o, JSONObject b, JSONObject u) {
        if (o.getIntValue("orderStatus") == SIGNED) return o.get("orderCode");
        if (o.getIntValue("ownerId") != u.getIntValue("userId")) throw new Fail(100, "此订单已不属于您");
        int cur = o.getIntValue("orderStatus");
        if (cur != NEW && cur != ACCEPTED) throw new Fail(100, "订单状态已变更,不能签收: " + cur);
        applySignFields(db, o, b);
        long signDt = Db.ms(b.get("signDt")) > 0 ? Db.ms(b.get("signDt")) : Db.now();
        o.put("orderStatus", SIGNED);
        o.put("signDt", signDt);
        o.put("signUserId", u.get("userId"));
        o.put("transactId", u.get("userId"));
        o.put("transactor", u.get("userName"));
        o.put("modifyTime", Db.now());
        if (o.getIntValue("payStatus") == 0) o.put("payStatus", 3);
        List<String> senChips = ReplacementServer.strings(b.get("senItems"));
        List<String> senCodes = ReplacementServer.strings(b.get("sendGPBMItems"));
        List<String> recChips = ReplacementServer.strings(b.get("recItems"));
        List<String> recCodes = ReplacementServer.strings(b.get("recGPBMItems"));
        o.put("newChipCount", senChips.size() + senCodes.size());
        o.put("recChipCount", recChips.size() + recCodes.size());
        o.put("newChipIDS", String.join(",", senChips));
        o.put("recChipIDS", String.join(",", recChips));
        o.put("newGPBMIDS", String.join(",", senCodes));
        o.put("recGPBMIDS", String.join(",", recCodes));
        if (b.containsKey("lightBottleBackAbnormalInfoList")) o.put("lightBottleBackAbnormalInfoList", b.get("lightBottleBackAbnormalInfoList"));

        JSONObject[] ca = CoreRoutes.customerAndAddress(db, sn, o.getLongValue("csmId"), o.getLongValue("csmAddressId"));
        String place = ca == null ? Db.str(o.get("csmName")) : ca[0].getString("csmName");
        // A cylinder at a customer is in use and comes back light: the app's empty, owe and return
        // scans accept only customer cylinders in state 2 (QueryTankOutUtils), so it is stored as 2.
        BottleRoutes.Move toCustomer = new BottleRoutes.Move(BottleRoutes.ATTACH_CUSTOMER, o.getLongValue("csmAddressId"), place,
                2, BottleRoutes.TRACE_SEND, u).order(o).customer(ca);
        BottleRoutes.Move toStore = BottleRoutes.toUserStore(db, sn, u, 2, BottleRoutes.TRACE_TAKE_BACK).order(o).customer(ca);
        for (String c : senChips) BottleRoutes.move(db, sn, c, true, toCustomer);
        for (String c : senCodes) BottleRoutes.move(db, sn, c, false, toCustomer);
        for (String c : recChips) BottleRoutes.move(db, sn, c, true, toStore);
        for (String c : recCodes) BottleRoutes.move(db, sn, c, false, toStore);

        if (ca != null) {
            int gas = 0;
            for (Object x : Db.arr(o, "detailList")) {
                JSONObject l = (JSONObject) x;
                if (l.getIntValue("gtFlag") == 1) gas += l.getIntValue("gcount");
            }
            ca[1].put("lastBuyDt", signDt);
            ca[1].put("totalGasCount", ca[1].getIntValue("totalGasCount") + gas);
        }
        JSONArray coupons = b.getJSONArray("couponList");
        if (coupons != null) {
            for (Object x : coupons) {
                JSONObject c = db.find("coupons", sn, "sid", ((JSONObject) x).get("sid"));
                if (c != null) {
                    c.put("used", 1);
                    c.put("usedOrderCode", o.get("orderCode"));
                    c.put("usedTime", Db.now());
                }
            }
        }
        return o.get("orderCode");
    }
}
