/*
 * Replacement business server (see ReplacementServer): cylinders (archive, occupancy, trace,
 * exceptions, valve QR binding), bottle returns (giveback), deposit slips and owed bottles.
 *
 * Cylinder occupancy codes (attachType), shared with the app's InvenBottleStatusRemindAttachType:
 * 1 = ORG (a store: shop or delivery man's store, attacherId = storeId), 2 = CUSTOMER (attacherId =
 * csmAddressId), 3 = GAS (a gas station's store). bottleStatus: 1 full, 2 empty.
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.server.ReplacementServer.Fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

final class BottleRoutes {

    static final int ATTACH_ORG = 1;
    static final int ATTACH_CUSTOMER = 2;
    static final int ATTACH_GAS = 3;

    /** Trace types as the app's cylinder trace shows them (CylinderTraceBean): 3-5 moves between stores, 6 full to a home, 7 empty back. */
    static final int TRACE_SEND = 6;
    static final int TRACE_TAKE_BACK = 7;
    static final int TRACE_STOCK_IN = 5;
    static final int TRACE_STOCK_OUT = 4;
    static final int TRACE_TRANSFER = 3;
    private static final String[] TRACE_NAMES = {"", "建档", "充装", "调拨", "出库", "入库", "重瓶入户", "空瓶收回", "送检", "检回"};

    private BottleRoutes() {
    }

    /** Where a cylinder goes and the trace event that records it. */
    static final class Move {
        final int attachType;
        final long attacherId;
        final String attacherName;
        final int bottleStatus;
        final int traceType;
        final JSONObject user;
        String orderCode;
        String truckCode;
        String csmName;
        String csmPhone;
        String csmAddress;
        Object lat;
        Object lng;

        Move(int attachType, long attacherId, String attacherName, int bottleStatus, int traceType, JSONObject user) {
            this.attachType = attachType;
            this.attacherId = attacherId;
            this.attacherName = attacherName;
            this.bottleStatus = bottleStatus;
            this.traceType = traceType;
            this.user = user;
        }

        Move order(JSONObject o) {
            orderCode = o.getString("orderCode");
            lat = o.get("lat");
            lng = o.get("lon");
            return this;
        }

        Move customer(JSONObject[] ca) {
            if (ca != null) {
                csmName = ca[0].getString("csmName");
                csmPhone = ca[0].getString("csmPhone");
                csmAddress = ca[1].getString("csmRgAddress");
            }
            return this;
        }

        Move at(Object lat, Object lng) {
            this.lat = lat;
            this.lng = lng;
            return this;
        }
    }

    /** The user's own store (reType 2), made on first use. */
    static JSONObject userStore(Db db, int sn, JSONObject user) {
        JSONObject st = db.where("stores", sn, x -> x.getIntValue("reType") == 2 && x.getIntValue("reId") == user.getIntValue("userId"))
                .stream().findFirst().orElse(null);
        if (st == null) {
            st = new JSONObject(true);
            st.put("storeId", db.next("stores", "storeId", 100));
            st.put("storeName", user.getString("userName") + "的仓库");
            st.put("reType", 2);
            st.put("reId", user.get("userId"));
            st.put("director", user.get("userName"));
            st.put("directorId", user.get("userId"));
            db.add("stores", sn, st);
        }
        return st;
    }

    static Move toUserStore(Db db, int sn, JSONObject user, int bottleStatus, int trace) {
        JSONObject st = userStore(db, sn, user);
        return new Move(ATTACH_ORG, st.getLongValue("storeId"), st.getString("storeName"), bottleStatus, trace, user);
    }

    static Move toStore(JSONObject store, int bottleStatus, int trace, JSONObject user) {
        int type = store.getIntValue("reType") == 3 ? ATTACH_GAS : ATTACH_ORG;
        return new Move(type, store.getLongValue("storeId"), store.getString("storeName"), bottleStatus, trace, user);
    }

    static JSONObject cylinder(Db db, int sn, String code, boolean isChip) {
        return db.find("cylinders", sn, isChip ? "xpbm" : "gpbm", code);
    }

    /** Moves one cylinder (by chip or bottle code) and records a trace event; unknown codes only leave the event. */
    static void move(Db db, int sn, String code, boolean isChip, Move m) {
        JSONObject c = cylinder(db, sn, code, isChip);
        if (c != null) {
            c.put("attachType", m.attachType);
            c.put("attacherId", m.attacherId);
            c.put("attacherName", m.attacherName);
            c.put("bottleStatus", m.bottleStatus);
            c.put("happendTime", Db.now());
            c.put("lastUpdateUserId", m.user.get("userId"));
            if (m.attachType == ATTACH_CUSTOMER) {
                c.put("isCanBack", 0);
                c.put("lastSendUserId", m.user.get("userId"));
                c.put("lastSendUserName", m.user.get("userName"));
                c.put("lastSendOrgId", m.user.get("orgId"));
                c.put("lastSendOrgName", db.org(sn, m.user.get("orgId")).get("orgName"));
            }
        }
        JSONObject t = new JSONObject(true);
        t.put("traceId", db.next("chipTraces", "traceId", 0));
        t.put("xpbm", c != null ? c.get("xpbm") : isChip ? code : "");
        t.put("gpbm", c != null ? c.get("gpbm") : isChip ? "" : code);
        t.put("chipTraceType", m.traceType);
        t.put("chipTraceTypeName", TRACE_NAMES[m.traceType]);
        t.put("happendTime", Db.now());
        t.put("orderCode", m.orderCode);
        t.put("truckCode", Db.str(m.truckCode));
        t.put("ownerName", m.user.get("userName"));
        t.put("orgName", db.org(sn, m.user.get("orgId")).get("orgName"));
        t.put("inOrgName", m.attacherName);
        t.put("csmName", m.csmName);
        t.put("csmPhone", m.csmPhone);
        t.put("csmAddress", m.csmAddress);
        t.put("lat", m.lat == null ? "" : m.lat.toString());
        t.put("lng", m.lng == null ? "" : m.lng.toString());
        JSONObject corp = db.corpBySn(String.valueOf(sn), null);
        t.put("corpCode", corp == null ? "" : corp.get("corpCode"));
        db.add("chipTraces", sn, t);
    }

    static String cylinderPage(JSONObject c) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>气瓶信息</title></head><body>");
        if (c == null) return b.append("<h3>未查询到钢瓶信息</h3></body></html>").toString();
        b.append("<table>");
        String[][] rows = {{"钢瓶编号", "gpbm"}, {"芯片编号", "xpbm"}, {"规格型号", "ggxh"}, {"产权单位", "officename"},
                {"当前位置", "attacherName"}};
        for (String[] k : rows) b.append("<tr><th>").append(k[0]).append("</th><td>").append(Db.str(c.get(k[1])).replace("<", "&lt;")).append("</td></tr>");
        String[][] days = {{"生产日期", "scrq"}, {"上次检验", "jdsj"}, {"下次检验", "xcjysj"}, {"报废日期", "scrapDate"}};
        for (String[] k : days) {
            long ms = Db.ms(c.get(k[1]));
            b.append("<tr><th>").append(k[0]).append("</th><td>").append(ms > 0 ? Db.day(ms) : "").append("</td></tr>");
        }
        b.append("<tr><th>状态</th><td>").append(c.getIntValue("gpzt") == 7 ? "已报废" : c.getIntValue("isFrozen") == 1 ? "已冻结"
                : c.getIntValue("bottleStatus") == 1 ? "重瓶" : c.getIntValue("bottleStatus") == 2 ? "空瓶" : "").append("</td></tr>");
        return b.append("</table></body></html>").toString();
    }

    static void register(ReplacementServer s) {
        Db db = s.db;

        // ---- cylinders
        s.post("M", "queryBottleLifeInfo", r -> {
            boolean chip = r.q("chipCode") != null;
            JSONObject c = cylinder(db, r.sn, chip ? r.q("chipCode") : r.q("bottleCode"), chip);
            if (c == null) throw new Fail(300, "钢瓶无档案");
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"gpbm", "xpbm", "xcjysj", "gpzt", "synx", "scrq", "scrapDate"}) item.put(k, c.get(k));
            JSONObject tankOut = new JSONObject();
            tankOut.put("tankOutList", List.of(item));
            JSONObject out = new JSONObject(true);
            out.put("tankOut", tankOut);
            out.put("invenBottleStatusRemindInfo", c.containsKey("attachType") ? occupancy(c) : null);
            return out;
        });

        s.get("P", "archives/query/{corpCode}/{chipCode}", r -> archive(db.must("cylinders", r.sn, "xpbm", r.var(1), "未查询到钢瓶档案")));

        // The cylinder information page the app's web view shows (q0/<corpCode>/<gpbm>; gpbm "0" when unknown).
        s.get("-", "q0/{corpCode}/{gpbm}", r -> {
            JSONObject corp = db.corpByCode(r.var(0));
            JSONObject c = corp == null ? null : db.find("cylinders", corp.getIntValue("corpSN"), "gpbm", r.var(1));
            return ReplacementServer.Raw.html(cylinderPage(c));
        });

        s.post("M", "select/chipTraceList/{pageIndex}/{pageSize}", r -> {
            JSONObject b = r.j();
            String xpbm = Db.str(b.get("xpbm"));
            String gpbm = Db.str(b.get("gpbm"));
            List<JSONObject> rows = db.where("chipTraces", r.sn, t -> (!xpbm.isEmpty() && xpbm.equals(t.getString("xpbm")))
                    || (!gpbm.isEmpty() && gpbm.equals(t.getString("gpbm"))));
            rows.sort((a, c) -> Long.compare(c.getLongValue("traceId"), a.getLongValue("traceId")));
            return Db.page(rows, r.ivar(0), r.ivar(1));
        });

        s.post("M", "query/fillingBottle", r -> {
            JSONObject c = byEither(db, r.sn, r.j());
            if (c == null) throw new Fail("钢瓶无档案");
            if (c.getIntValue("gpzt") == 7) throw new Fail("钢瓶已报废");
            if (c.getIntValue("gpzt") == 8) throw new Fail("钢瓶送检中");
            long next = Db.ms(c.get("xcjysj"));
            if (next > 0 && next < Db.now()) throw new Fail("钢瓶已超过下次检验日期 " + Db.day(next));
            long scrap = Db.ms(c.get("scrapDate"));
            if (scrap > 0 && scrap < Db.now()) throw new Fail("钢瓶已到报废日期 " + Db.day(scrap));
            if (c.getIntValue("isFrozen") == 1) throw new Fail("钢瓶已被冻结");
            return c.get("gpbm");
        });

        s.post("M", "query/bottleExceptionRecordByGpbm", r -> {
            JSONObject c = byEither(db, r.sn, r.j());
            String gpbm = c != null ? c.getString("gpbm") : Db.str(r.j().get("gpbm"));
            List<JSONObject> rows = db.where("bottleExceptions", r.sn, e -> gpbm.equals(e.getString("gpbm")));
            if (rows.isEmpty()) throw new Fail("无异常登记记录");
            JSONObject e = Db.copy(Db.newest(rows, "happendDt").get(0));
            e.put("happendTime", Db.fmt(Db.ms(e.get("happendDt"))));
            return e;
        });

        s.post("M", "xpbmToGpbm", r -> {
            JSONObject out = new JSONObject(true);
            out.put("wgpbmList", gpbms(db, r.sn, r.j().getString("weight")));
            out.put("lgpbmList", gpbms(db, r.sn, r.j().getString("light")));
            return out;
        });

        s.post("O", "hyq/query/tank", r -> {
            JSONObject b = r.j();
            r.bindCorp(db.corpByCode(b.getString("tenantCode")));
            JSONObject c = byEither(db, r.sn, b);
            if (c == null) throw new Fail("未查询到钢瓶档案");
            JSONObject out = new JSONObject(true);
            for (String k : new String[]{"gpbm", "xpbm", "ftbm", "barcode", "jdsj", "qrcode"}) out.put(k, c.get(k));
            return out;
        });

        s.post("O", "hyq/tank/bind/qrcode", r -> {
            JSONObject b = r.j();
            r.bindCorp(db.corpByCode(b.getString("tenantCode")));
            JSONObject c = db.must("cylinders", r.sn, "xpbm", b.get("xpbm"), "未查询到钢瓶档案");
            String qr = b.getString("qrcode");
            if (Db.blank(qr)) throw new Fail("二维码不能为空");
            JSONObject other = db.find("cylinders", r.sn, "qrcode", qr);
            if (other != null && other != c) throw new Fail("该二维码已绑定钢瓶 " + other.getString("gpbm"));
            c.put("qrcode", qr);
            c.put("qrBindTime", Db.now());
            return c.get("gpbm");
        });

        // ---- bottle returns (giveback)
        s.get("M", "giveback/query/status", r -> {
            int uid = r.user(r.q("userId")).getIntValue("userId");
            int status = (int) Db.lng(r.q("status"));
            long from = Db.dayStart(Db.now()) - Db.lng(r.q("dateSub")) * 86_400_000L;
            List<JSONObject> rows;
            if (status == 5) {
                rows = TaskRoutes.givenAway(db, r.sn, "givebackTransfers", "givebacks", "backCode", uid, t -> Db.ms(t.get("time")) >= from);
                rows.removeIf(g -> g.getIntValue("ownerId") == uid);
                rows.forEach(g -> g.put("status", 5));
            } else {
                String timeKey = status == 2 ? "createTime" : "modifyTime";
                rows = db.where("givebacks", r.sn, g -> g.getIntValue("ownerId") == uid && g.getIntValue("status") == status
                        && Db.ms(g.get(timeKey)) >= from);
            }
            return Db.newest(rows, "createTime");
        });

        s.post("M", "back/returnApply", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            JSONObject g = ownedGiveback(db, r.sn, b.get("backCode"), u);
            g.put("status", 6);
            g.put("marker", b.get("marker"));
            g.put("modifyTime", Db.now());
            return g.get("backCode");
        });

        s.post("M", "giveback/update/owner", r -> {
            JSONObject b = r.j();
            JSONObject from = r.user(b.get("nowOwnerId"));
            JSONObject to = r.user(b.get("newOwnerId"));
            JSONObject g = ownedGiveback(db, r.sn, b.get("backCode"), from);
            OrderRoutes.transfer(db, r.sn, "givebackTransfers", "backCode", g.getString("backCode"), from, to);
            g.put("preOwnerId", from.get("userId"));
            g.put("preOwnerName", from.get("userName"));
            g.put("ownerId", to.get("userId"));
            g.put("ownerName", to.get("userName"));
            g.put("status", 2);
            g.put("modifyTime", Db.now());
            return g.get("backCode");
        });

        s.post("M", "giveback/sign2", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(b.get("userId"));
            JSONObject g = db.must("givebacks", r.sn, "backCode", b.get("backCode"), "退瓶单不存在");
            if (g.getIntValue("status") == 10) return g.get("backCode");
            if (g.getIntValue("ownerId") != u.getIntValue("userId") || g.getIntValue("status") != 2) throw new Fail("退瓶单已不属于您,请刷新");
            List<JSONObject> deposits = new ArrayList<>();
            for (String code : ReplacementServer.csv(b.getString("depositCodes"))) {
                JSONObject d = db.must("deposits", r.sn, "depositCode", code, "押金单不存在: " + code);
                if (d.getIntValue("depStatus") != 2 || d.getIntValue("refunded") == 1) throw new Fail("押金单不可退: " + code);
                deposits.add(d);
            }
            JSONArray infos = b.getJSONArray("depositRgInfos");
            for (JSONObject d : deposits) {
                d.put("refunded", 1);
                d.put("returnDt", Db.now());
                d.put("backCode", g.get("backCode"));
                if (infos != null) {
                    for (Object x : infos) {
                        JSONObject i = (JSONObject) x;
                        if (d.getString("depositCode").equals(i.getString("depositCode"))) {
                            d.put("accReturnDeposit", i.get("accReturnDeposit"));
                            d.put("totalRental", i.get("totalRental"));
                            d.put("endDt", i.get("endDt"));
                        }
                    }
                }
            }
            JSONObject[] ca = customerByCode(db, r.sn, g.getString("csmCode"), g.getLongValue("csmAddressId"));
            Move m = toUserStore(db, r.sn, u, 2, TRACE_TAKE_BACK).customer(ca).at(b.get("lat"), b.get("lon"));
            m.orderCode = g.getString("backCode");
            int count = 0;
            JSONArray details = b.getJSONArray("details");
            if (details != null) {
                for (Object x : details) {
                    JSONObject d = (JSONObject) x;
                    count += d.getIntValue("goodsCount");
                    for (String c : ReplacementServer.csv(d.getString("recChipIDS"))) move(db, r.sn, c, true, m);
                    for (String c : ReplacementServer.csv(d.getString("recCodeIDS"))) move(db, r.sn, c, false, m);
                }
            }
            g.put("status", 10);
            g.put("signTime", Db.now());
            g.put("modifyTime", Db.now());
            g.put("signUserId", u.get("userId"));
            g.put("backCount", count);
            g.put("signDetails", details);
            g.put("isSign", b.get("isSign"));
            g.put("accQuitServiceFee", b.get("accQuitServiceFee"));
            g.put("accReturnDeposit", b.containsKey("accReturnDeposit") ? b.get("accReturnDeposit")
                    : deposits.stream().map(d -> Db.dec(d.get("accReturnDeposit"))).reduce(BigDecimal.ZERO, BigDecimal::add));
            g.put("remark", b.get("remark"));
            g.put("depositCodes", b.get("depositCodes"));
            return g.get("backCode");
        });

        // ---- deposits
        s.post("M", "deposit/csm", r -> {
            JSONObject b = r.j();
            int st = b.containsKey("depStatus") ? b.getIntValue("depStatus") : 2;
            return db.where("deposits", r.sn, d -> Db.str(b.get("csmCode")).equalsIgnoreCase(d.getString("csmCode"))
                    && d.getIntValue("depStatus") == st && d.getIntValue("refunded") != 1).stream().map(BottleRoutes::deposit).collect(Collectors.toList());
        });

        s.post("M", "deposit/query", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.get("userId")).getIntValue("userId");
            long day = Db.ms(b.get("createTime")) > 0 ? Db.ms(b.get("createTime")) : Db.now();
            int st = b.getIntValue("depStatus");
            List<JSONObject> rows = db.where("deposits", r.sn, d -> d.getIntValue("operatorId") == uid
                    && (st == 0 || d.getIntValue("depStatus") == st) && Db.sameDay(Db.ms(d.get("createTime")), day));
            rows.sort((a, c) -> Long.compare(Db.ms(a.get("createTime")), Db.ms(c.get("createTime"))));
            return rows.stream().map(BottleRoutes::deposit).collect(Collectors.toList());
        });

        s.get("M", "deposit/detail", r -> {
            JSONObject d = db.must("deposits", r.sn, "depositCode", r.q("depCode"), "押金单不存在");
            if (r.q("depStatus") != null && d.getIntValue("depStatus") != Db.lng(r.q("depStatus"))) throw new Fail("押金单状态已变更");
            return deposit(d);
        });

        s.get("M", "deposit/void", r -> {
            JSONObject u = r.user(r.q("operatorId"));
            JSONObject d = db.must("deposits", r.sn, "depositCode", r.q("depCode"), "押金单不存在");
            if (d.getIntValue("depStatus") == 4) return d.get("depositCode");
            if (d.getIntValue("refunded") == 1) throw new Fail("押金单已退,不能作废");
            d.put("depStatus", 4);
            d.put("modifyUser", u.get("userName"));
            d.put("modifyTime", Db.now());
            return d.get("depositCode");
        });

        s.post("M", "select/selectDepositCodeDistinct", r -> ReplacementServer.csv(r.q("depositCodes")).stream()
                .filter(c -> db.find("deposits", r.sn, "depositCode", c) != null).collect(Collectors.joining(",")));

        s.post("M", "select/selectDepositExtraUrl", r -> r.url("/pages/contract"));

        s.post("M", "batchSaveDepositRgInfoList", r -> {
            JSONArray list = r.arr();
            if (list.isEmpty()) throw new Fail("没有押金单");
            List<String> codes = new ArrayList<>();
            for (Object x : list) {
                JSONObject in = (JSONObject) x;
                JSONObject u = r.user(in.containsKey("operatorId") ? in.get("operatorId") : in.get("transactorId"));
                if (Db.blank(in.get("depositCode"))) throw new Fail("押金单号不能为空");
                JSONObject old = db.find("deposits", r.sn, "depositCode", in.get("depositCode"));
                if (old != null && old.getIntValue("depStatus") != 1) throw new Fail("押金单号已存在: " + in.get("depositCode"));
                if (old != null) db.t("deposits").remove(old);
                JSONObject d = Db.copy(in);
                d.put("depositId", old != null ? old.get("depositId") : db.next("deposits", "depositId", 0));
                d.put("depStatus", 1);
                d.put("createTime", Db.now());
                d.put("operatorId", u.get("userId"));
                d.put("operator", u.get("userName"));
                d.put("createUser", u.get("userName"));
                for (String k : new String[]{"depositDetails", "depositSelfTanks"}) {
                    for (Object y : Db.arr(d, k)) {
                        ((JSONObject) y).put("depCode", d.get("depositCode"));
                        ((JSONObject) y).put("createTime", Db.now());
                    }
                }
                db.add("deposits", r.sn, d);
                codes.add(d.getString("depositCode"));
            }
            return String.join(",", codes);
        });

        // ---- owed bottles
        s.post("P", "csmUserGasRecord/add/{orgId}/{userId}", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(r.var(1));
            JSONArray lines = b.getJSONArray("detailList");
            if (lines == null || lines.isEmpty()) throw new Fail("欠瓶明细不能为空");
            List<JSONArray> groups = new ArrayList<>();
            if (b.getBooleanValue("single")) {
                for (Object l : lines) {
                    JSONArray one = new JSONArray();
                    one.add(l);
                    groups.add(one);
                }
            } else {
                groups.add(lines);
            }
            List<String> ids = new ArrayList<>();
            for (JSONArray g : groups) {
                JSONObject rec = Db.copy(b);
                long id = db.next("oweRecords", "recordId", 0);
                rec.put("recordId", id);
                rec.put("userId", u.get("userId"));
                rec.put("userName", u.get("userName"));
                rec.put("orgId", r.ivar(0));
                rec.put("status", 1);
                rec.put("reportStatus", b.getBooleanValue("autoReport") ? 2 : 1);
                rec.put("orgGasRecordStatus", b.getBooleanValue("autoReport") ? 1 : 0);
                rec.put("startDt", Db.ms(b.get("startDt")) > 0 ? Db.ms(b.get("startDt")) : Db.now());
                rec.put("createTime", Db.now());
                int total = 0;
                JSONArray copy = new JSONArray();
                for (Object l : g) {
                    JSONObject line = Db.copy((JSONObject) l);
                    line.put("recordId", id);
                    total += line.getIntValue("gdCount");
                    copy.add(line);
                }
                rec.put("detailList", copy);
                rec.put("totalCount", total);
                db.add("oweRecords", r.sn, rec);
                ids.add(String.valueOf(id));
            }
            return String.join(",", ids);
        });

        s.post("P", "csmUserGasRecord/list", r -> {
            JSONObject b = r.j();
            int uid = r.user(b.get("userId")).getIntValue("userId");
            int st = b.getIntValue("status");
            List<JSONObject> rows = db.where("oweRecords", r.sn, x -> x.getIntValue("userId") == uid && x.getIntValue("status") == st);
            Db.newest(rows, "startDt");
            JSONObject p = Db.page(rows, b);
            int tag = 0;
            for (JSONObject x : db.where("oweRecords", r.sn, x -> x.getIntValue("userId") == uid && x.getIntValue("status") == 1)) {
                for (Object l : Db.arr(x, "detailList")) tag += ((JSONObject) l).getIntValue("gdCount");
            }
            p.put("tag", tag);
            return p;
        });

        s.post("P", "csmUserGasRecord/update/{userId}", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(r.var(0));
            JSONObject rec = db.must("oweRecords", r.sn, "recordId", b.get("recordId"), "欠瓶记录不存在");
            int st = b.getIntValue("status");
            if (st != -1 && st != 2) throw new Fail("不支持的状态: " + st);
            if (rec.getIntValue("status") != 1 && rec.getIntValue("status") != st) throw new Fail("欠瓶记录状态已变更");
            rec.put("status", st);
            rec.put("endDt", Db.now());
            rec.put("modifyUser", u.get("userName"));
            if (b.containsKey("remark")) rec.put("remark", b.get("remark"));
            return rec.get("recordId");
        });

        s.post("P", "csmUserGasRecord/batchUpdate/{userId}", r -> {
            JSONObject b = r.j();
            JSONObject u = r.user(r.var(0));
            JSONArray list = b.getJSONArray("list");
            if (list == null || list.isEmpty()) throw new Fail("没有欠瓶记录");
            List<JSONObject> recs = new ArrayList<>();
            for (Object x : list) {
                JSONObject in = (JSONObject) x;
                JSONObject rec = db.must("oweRecords", r.sn, "recordId", in.get("recordId"), "欠瓶记录不存在: " + in.get("recordId"));
                if (rec.getIntValue("status") != 1) throw new Fail("欠瓶记录已处理: " + in.get("recordId"));
                if (rec.getIntValue("orgGasRecordStatus") != 2) throw new Fail("欠瓶记录未审核: " + in.get("recordId"));
                recs.add(rec);
            }
            for (int i = 0; i < recs.size(); i++) {
                JSONObject rec = recs.get(i);
                JSONObject in = list.getJSONObject(i);
                JSONObject[] ca = CoreRoutes.customerAndAddress(db, r.sn, rec.getLongValue("csmId"), rec.getLongValue("csmAddressId"));
                Move m = toUserStore(db, r.sn, u, 2, TRACE_TAKE_BACK).customer(ca).at(b.get("lat"), b.get("lon"));
                for (Object l : Db.arr(in, "detailList")) {
                    for (Object bc : Db.arr((JSONObject) l, "codeMap")) {
                        JSONObject code = (JSONObject) bc;
                        if (!Db.blank(code.get("xpbm"))) move(db, r.sn, code.getString("xpbm"), true, m);
                        else if (!Db.blank(code.get("gpbm"))) move(db, r.sn, code.getString("gpbm"), false, m);
                    }
                }
                rec.put("status", 2);
                rec.put("endDt", Db.now());
                rec.put("returnDetailList", in.get("detailList"));
                rec.put("lightBottleBackAbnormalInfoList", in.get("lightBottleBackAbnormalInfoList"));
            }
            return recs.size();
        });

        s.post("P", "userOrgGasRecord/add", r -> {
            int n = 0;
            for (Object x : r.arr()) {
                JSONObject rec = db.must("oweRecords", r.sn, "recordId", ((JSONObject) x).get("recordId"), "欠瓶记录不存在");
                if (rec.getIntValue("reportStatus") == 2) continue;
                rec.put("reportStatus", 2);
                rec.put("orgGasRecordStatus", 1);
                rec.put("reportTime", Db.now());
                n++;
            }
            return n;
        });
    }

    static JSONObject occupancy(JSONObject c) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"corpSN", "gpbm", "xpbm", "attachType", "attacherId", "attacherName", "bottleStatus",
                "lastFillOrgId", "lastSendOrgId", "lastSendOrgName", "lastSendUserName", "lastSendUserId", "lastUpdateUserId",
                "happendTime"}) {
            o.put(k, c.get(k));
        }
        o.put("isFrozen", c.getIntValue("isFrozen"));
        o.put("isCanBack", c.getIntValue("isCanBack"));
        return o;
    }

    private static JSONObject archive(JSONObject c) {
        JSONObject a = Db.copy(c);
        a.put("tenantcode", a.remove("tenantCode"));
        return a;
    }

    private static JSONObject byEither(Db db, int sn, JSONObject b) {
        JSONObject c = Db.blank(b.get("xpbm")) ? null : cylinder(db, sn, b.getString("xpbm"), true);
        if (c == null && !Db.blank(b.get("gpbm"))) c = cylinder(db, sn, b.getString("gpbm"), false);
        return c;
    }

    private static List<String> gpbms(Db db, int sn, String chips) {
        List<String> out = new ArrayList<>();
        for (String chip : ReplacementServer.csv(chips)) {
            JSONObject c = cylinder(db, sn, chip, true);
            if (c != null) out.add(c.getString("gpbm"));
        }
        return out;
    }

    private static JSONObject ownedGiveback(Db db, int sn, Object backCode, JSONObject u) {
        JSONObject g = db.must("givebacks", sn, "backCode", backCode, "退瓶单不存在");
        if (g.getIntValue("ownerId") != u.getIntValue("userId") || g.getIntValue("status") != 2) throw new Fail("退瓶单已不属于您,请刷新");
        return g;
    }

    static JSONObject[] customerByCode(Db db, int sn, String csmCode, long csmAddressId) {
        JSONObject c = db.find("customers", sn, "csmCode", csmCode);
        return c == null ? null : CoreRoutes.customerAndAddress(db, sn, c.getLongValue("csmId"), csmAddressId);
    }

    /** A deposit slip as the app reads it (detail lines' createTime as text). */
    static JSONObject deposit(JSONObject d) {
        JSONObject v = Db.copy(d);
        for (String k : new String[]{"depositDetails", "depositSelfTanks"}) {
            for (Object y : Db.arr(v, k)) {
                JSONObject l = (JSONObject) y;
                l.put("createTime", Db.fmt(Db.ms(l.get("createTime") != null ? l.get("createTime") : d.get("createTime"))));
            }
        }
        return v;
    }
}
