/*
 * Replacement business server (see ReplacementServer): login, permissions, users and orgs,
 * dictionaries, version logs, customers and their addresses, goods and prices, code sequences.
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.server.ReplacementServer.Fail;
import com.syvorio.server.ReplacementServer.Raw;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class CoreRoutes {

    private static final String[] PERMISSIONS = {"optionScope", "optionScope2", "optionScope3", "settingSp1", "settingSp2", "sp4", "bottleStatusOrgIds"};
    private static final Set<String> CUSTOMER_KEYS = new HashSet<>(Arrays.asList("csmId", "csmCode", "csmName", "csmType",
            "csmPhone", "sfzh", "sfzName", "sfzAddress", "sfzUrl", "settlementType", "isPickUp", "insureStartDt",
            "insureEndDt", "insureCode"));
    private static final Set<String> ADDRESS_KEYS = new HashSet<>(Arrays.asList("csmAddressId", "csmRgAddress", "csmRgPhone",
            "csmFloor", "lon", "lat", "ckOrgId", "csmAddressOrgSNNo", "orgId", "limitDays", "checkOption"));
    /** Fees sent to the app encoded as (cents << 1) | 1; the data file holds them in yuan. */
    private static final String[] ENCODED_FEES = {"zpFee1", "ypFee1", "minZpFee", "maxZpFee", "minYpFee", "maxYpFee",
            "minTotalZpFee", "maxTotalZpFee", "spFee0", "spFee1", "spFee2", "spFee3", "withoutContractYpFee", "fourYpFee",
            "fourToEightYpFee", "eightYpFee"};

    private CoreRoutes() {
    }

    static void register(ReplacementServer s) {
        Db db = s.db;

        s.post("M", "login", r -> {
            JSONObject b = r.j();
            String account = Db.str(b.getString("userName"));
            int at = account.lastIndexOf('@');
            if (at <= 0) throw new Fail("账号格式错误,请输入 用户名@公司编码");
            JSONObject corp = db.corpByCode(account.substring(at + 1));
            if (corp == null) throw new Fail("公司编码不存在");
            r.bindCorp(corp);
            String code = account.substring(0, at);
            JSONObject u = db.where("users", r.sn, x -> code.equalsIgnoreCase(x.getString("userCode")))
                    .stream().findFirst().orElse(null);
            if (u == null || !Db.str(u.getString("password")).equals(b.getString("pwd"))) throw new Fail("用户名或密码错误");
            if (u.getIntValue("disabled") == 1) throw new Fail("该账号已停用");
            u.put("lastLoginTime", Db.now());
            u.put("lastLoginDevice", b.getString("remark"));
            u.put("lastLoginVer", b.getString("ver"));
            r.message = corp.getString("corpName");
            return loginInfo(db, corp, u);
        });

        s.get("M", "corpsetting/get/{userId}", r -> {
            JSONObject u = r.user(r.var(0));
            return permissions(u, new JSONObject(true));
        });

        s.get("M", "user/query/orgId", r -> {
            int orgId = (int) Db.lng(r.q("orgId"));
            int utype = (int) Db.lng(r.q("utype"));
            return db.where("users", r.sn, u -> u.getIntValue("orgId") == orgId
                    && (utype == 0 || (u.getIntValue("utype") & utype) != 0)).stream().map(u -> officeUser(db, u)).collect(Collectors.toList());
        });

        s.post("M", "queryGasCheckUser", r -> {
            JSONObject me = r.user(r.j().get("userId"));
            return db.where("users", r.sn, u -> u.getIntValue("orgId") == me.getIntValue("orgId"))
                    .stream().map(u -> officeUser(db, u)).collect(Collectors.toList());
        });

        s.get("P", "org/query/{orgSNNo}", r -> {
            db.must("orgs", r.sn, "orgSNNo", r.var(0), "机构不存在");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : db.of("orgs", r.sn)) {
                JSONObject x = new JSONObject(true);
                x.put("orgId", o.get("orgId"));
                x.put("orgName", o.get("orgName"));
                x.put("orgSNNo", o.get("orgSNNo"));
                out.add(x);
            }
            return out;
        });

        s.get("M", "commonkeys/get/crmtypes", r -> dict(db, r.sn, "crmTypes"));
        s.get("M", "bottletype/query", r -> dict(db, r.sn, "bottleTypes"));

        s.post("M", "log/version", r -> {
            JSONObject row = r.j();
            row.put("logId", db.next("versionLogs", "logId", 0));
            row.put("createTime", Db.now());
            db.add("versionLogs", r.sn, row);
            return row.get("logId");
        });

        // ---- customers
        s.get("M", "customer/query/phone", r -> {
            String p = Db.str(r.q("csmPhone")).trim();
            String rx = p.replace("*", ".").replace("?", ".").replace("%", ".*");
            return customerRows(db, r.sn, (c, a) -> phoneMatch(c.getString("csmPhone"), p, rx)
                    || phoneMatch(a.getString("csmRgPhone"), p, rx));
        });
        s.get("M", "customer/query/csmcode", r -> customerRows(db, r.sn,
                (c, a) -> Db.str(r.q("csmCode")).equalsIgnoreCase(c.getString("csmCode"))));
        s.get("M", "customer/query/sfzh", r -> customerRows(db, r.sn,
                (c, a) -> !Db.blank(r.q("sfzh")) && r.q("sfzh").equalsIgnoreCase(c.getString("sfzh"))));
        s.get("M", "customer/query/chipcode", r -> {
            Set<Long> addressIds = new HashSet<>();
            for (String chip : ReplacementServer.csv(r.q("chipCodes"))) {
                JSONObject cyl = db.find("cylinders", r.sn, "xpbm", chip);
                if (cyl != null && cyl.getIntValue("attachType") == BottleRoutes.ATTACH_CUSTOMER) addressIds.add(cyl.getLongValue("attacherId"));
            }
            return customerRows(db, r.sn, (c, a) -> addressIds.contains(a.getLongValue("csmAddressId")));
        });
        s.post("M", "customer/save", r -> saveCustomer(db, r));

        s.get("M", "select/channelCustomerAddress/byPhone/{phone}", r -> customerRows(db, r.sn,
                (c, a) -> c.getIntValue("csmType") == 128 && (r.var(0).equals(c.getString("csmPhone")) || r.var(0).equals(a.getString("csmRgPhone")))));
        s.post("M", "select/channelCustomerAddress/byCsmAddress", r -> {
            String text = Db.str(r.j().getString("csmRgAddress")).trim();
            return customerRows(db, r.sn, (c, a) -> c.getIntValue("csmType") == 128 && !text.isEmpty()
                    && Db.str(a.getString("csmRgAddress")).contains(text));
        });
        s.post("M", "select/channelCustomerAddress/byCsmCode", r -> customerRows(db, r.sn,
                (c, a) -> c.getIntValue("csmType") == 128 && Db.str(r.j().getString("csmCode")).equalsIgnoreCase(c.getString("csmCode"))));
        s.get("M", "get/customer/csmCode", r -> {
            JSONObject out = new JSONObject();
            out.put("csmCode", newCustomerCode(db, r.sn));
            return out;
        });

        // ---- codes
        s.post("M", "order/get/preordercode", r -> Raw.text(db.code("YD")));
        s.post("M", "select/{codeType}", r -> {
            String type = r.var(0);
            if (!type.matches("\\d+")) throw new Fail("未知编码类型");
            return db.code(type.equals("9") ? "YJ" : "B" + type);
        });

        // ---- goods
        s.get("P", "goodsType/query", r -> db.of("goodsTypes", r.sn));
        s.get("P", "goods/main/query", r -> {
            int gtFlag = (int) Db.lng(r.q("gtFlag"));
            return db.where("goods", r.sn, g -> gtFlag == 0 || g.getIntValue("gtFlag") == gtFlag)
                    .stream().map(g -> goodsInfo(db, r.sn, g)).collect(Collectors.toList());
        });
        s.get("M", "queryGoodsList/{orgId}/{csmAddressId}", r -> {
            int orgId = r.ivar(0);
            return db.where("goods", r.sn, g -> forOrg(g, orgId)).stream().map(g -> goodsInfo(db, r.sn, g)).collect(Collectors.toList());
        });
        s.get("P", "query/goodsprice/{csmId}/{gtId}", r -> {
            long csmId = Db.lng(r.var(0));
            int gtId = r.ivar(1);
            long addressId = Db.lng(r.q("csmAddressId"));
            JSONObject[] ca = customerAndAddress(db, r.sn, csmId, addressId);
            int orgId = ca == null ? 0 : ca[1].getIntValue("orgId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : db.where("goods", r.sn, g -> g.getIntValue("gtId") == gtId && (orgId == 0 || forOrg(g, orgId)))) {
                JSONObject x = valetGoods(g);
                x.put("basePrice", price(db, r.sn, g, csmId, addressId));
                out.add(x);
            }
            return out;
        });
    }

    static JSONObject loginInfo(Db db, JSONObject corp, JSONObject u) {
        JSONObject org = db.org(corp.getIntValue("corpSN"), u.get("orgId"));
        JSONObject info = new JSONObject(true);
        info.put("userId", u.get("userId"));
        info.put("userCode", u.get("userCode"));
        info.put("userName", u.get("userName"));
        info.put("corpCode", corp.get("corpCode"));
        info.put("corpRN", corp.get("corpRN"));
        info.put("corpSN", corp.get("corpSN"));
        info.put("orgId", u.get("orgId"));
        info.put("orgName", org.get("orgName"));
        info.put("orgSNNo", org.get("orgSNNo"));
        info.put("orgCode", org.get("orgCode"));
        info.put("parentFGSOrgName", org.getString("parentFGSOrgName") != null ? org.get("parentFGSOrgName") : corp.get("corpName"));
        info.put("utype", u.getIntValue("utype"));
        info.put("usex", u.getIntValue("usex"));
        permissions(u, info);
        // IM ticket for this login; the in-process IM stand-in accepts any non-empty one.
        info.put("userSig", "sig-" + u.get("userId") + "-" + java.util.UUID.randomUUID());
        info.put("checkPeriod", Db.str(corp.get("checkPeriod")));
        info.put("xpSchema", Db.str(corp.get("xpSchema")));
        info.put("gpSchema", Db.str(corp.get("gpSchema")));
        return info;
    }

    /** The user's permission settings put into out. */
    private static JSONObject permissions(JSONObject u, JSONObject out) {
        for (String k : PERMISSIONS) out.put(k, k.equals("bottleStatusOrgIds") ? Db.str(u.get(k)) : u.getIntValue(k));
        return out;
    }

    static JSONObject officeUser(Db db, JSONObject u) {
        JSONObject x = new JSONObject(true);
        x.put("userId", u.get("userId"));
        x.put("userCode", u.get("userCode"));
        x.put("userName", u.get("userName"));
        x.put("orgId", u.get("orgId"));
        x.put("orgName", db.org(u.getIntValue("corpSN"), u.get("orgId")).get("orgName"));
        x.put("utype", u.getIntValue("utype"));
        return x;
    }

    private static Object dict(Db db, int sn, String table) {
        return db.of(table, sn).stream().map(d -> {
            JSONObject x = new JSONObject(true);
            x.put("value", d.get("value"));
            x.put("desc", d.get("desc"));
            return x;
        }).collect(Collectors.toList());
    }

    private static boolean phoneMatch(String phone, String p, String rx) {
        if (phone == null || p.isEmpty()) return false;
        return phone.equals(p) || (!rx.equals(p) && phone.matches(rx));
    }

    interface AddressFilter {
        boolean test(JSONObject customer, JSONObject address);
    }

    /** One DCustomerInfo row per (customer, address) that passes the filter. */
    static List<JSONObject> customerRows(Db db, int sn, AddressFilter f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.of("customers", sn)) {
            for (Object o : Db.arr(c, "addresses")) {
                JSONObject a = (JSONObject) o;
                if (f.test(c, a)) out.add(customerView(db, c, a));
            }
        }
        return out;
    }

    static JSONObject customerView(Db db, JSONObject c, JSONObject a) {
        int sn = c.getIntValue("corpSN");
        JSONObject v = new JSONObject(true);
        for (String k : c.keySet()) if (!k.equals("addresses")) v.put(k, c.get(k));
        v.putAll(a);
        JSONObject org = db.org(sn, a.get("orgId"));
        v.put("orgName", org.get("orgName"));
        v.put("orgSNNo", org.get("orgSNNo"));
        if (Db.blank(v.get("csmAddressOrgSNNo"))) v.put("csmAddressOrgSNNo", org.get("orgSNNo"));
        v.put("csmAddress", a.get("csmRgAddress"));
        if (Db.blank(v.get("csmRgPhone"))) v.put("csmRgPhone", c.get("csmPhone"));
        JSONObject corp = db.corpBySn(String.valueOf(sn), null);
        v.put("corpCode", corp == null ? "" : corp.get("corpCode"));
        v.put("corpSN", sn);
        v.put("totalGasCount", a.getIntValue("totalGasCount"));
        return v;
    }

    /** {customer, address} for the ids, or null. */
    static JSONObject[] customerAndAddress(Db db, int sn, long csmId, long csmAddressId) {
        JSONObject c = db.find("customers", sn, "csmId", csmId);
        if (c == null) return null;
        for (Object o : Db.arr(c, "addresses")) {
            JSONObject a = (JSONObject) o;
            if (csmAddressId == 0 || a.getLongValue("csmAddressId") == csmAddressId) return new JSONObject[]{c, a};
        }
        return null;
    }

    static JSONObject[] byAddress(Db db, int sn, long csmAddressId) {
        for (JSONObject c : db.of("customers", sn)) {
            for (Object o : Db.arr(c, "addresses")) {
                if (((JSONObject) o).getLongValue("csmAddressId") == csmAddressId) return new JSONObject[]{c, (JSONObject) o};
            }
        }
        return null;
    }

    private static String newCustomerCode(Db db, int sn) {
        String code;
        do {
            code = "KH" + String.format("%06d", db.next("customers", "csmSeq", 0));
        } while (db.find("customers", sn, "csmCode", code) != null);
        return code;
    }

    private static Object saveCustomer(Db db, ReplacementServer.Req r) {
        JSONObject b = r.j();
        JSONObject user = r.user(b.get("userId"));
        if (Db.blank(b.get("csmName"))) throw new Fail("客户名称不能为空");
        long csmId = b.getLongValue("csmId");
        JSONObject c;
        if (csmId > 0) {
            c = db.must("customers", r.sn, "csmId", csmId, "客户不存在");
        } else {
            String code = Db.blank(b.get("csmCode")) ? newCustomerCode(db, r.sn) : b.getString("csmCode");
            if (db.find("customers", r.sn, "csmCode", code) != null) throw new Fail("客户编码已存在: " + code);
            c = new JSONObject(true);
            c.put("csmId", db.next("customers", "csmId", 1000));
            c.put("csmCode", code);
            c.put("createTime", Db.now());
            c.put("createUserId", user.get("userId"));
            c.put("addresses", new JSONArray());
            db.add("customers", r.sn, c);
        }
        for (String k : CUSTOMER_KEYS) {
            if (b.containsKey(k) && !k.equals("csmId") && !k.equals("csmCode")) c.put(k, b.get(k));
        }
        if (Db.blank(c.get("csmPhone"))) c.put("csmPhone", b.get("csmRgPhone"));
        long addressId = b.getLongValue("csmAddressId");
        JSONObject a = null;
        for (Object o : Db.arr(c, "addresses")) {
            if (addressId > 0 && ((JSONObject) o).getLongValue("csmAddressId") == addressId) a = (JSONObject) o;
        }
        if (a == null) {
            a = new JSONObject(true);
            long maxId = 0;
            for (JSONObject x : db.t("customers")) {
                for (Object o : Db.arr(x, "addresses")) maxId = Math.max(maxId, ((JSONObject) o).getLongValue("csmAddressId"));
            }
            a.put("csmAddressId", db.next("addresses", "csmAddressId", maxId));
            a.put("orgId", user.get("orgId"));
            a.put("totalGasCount", 0);
            Db.arr(c, "addresses").add(a);
        }
        for (String k : ADDRESS_KEYS) {
            if (b.containsKey(k) && !k.equals("csmAddressId") && !(k.equals("orgId") && b.getIntValue(k) == 0)) a.put(k, b.get(k));
        }
        if (Db.blank(a.get("csmRgPhone"))) a.put("csmRgPhone", c.get("csmPhone"));
        if (!Db.blank(b.get("csmAddressOrgSNNo"))) {
            JSONObject org = db.find("orgs", r.sn, "orgSNNo", b.get("csmAddressOrgSNNo"));
            if (org != null) a.put("orgId", org.get("orgId"));
        }
        c.put("modifyTime", Db.now());
        JSONObject out = new JSONObject(true);
        out.put("csmAddressId", a.get("csmAddressId"));
        out.put("csmId", c.get("csmId"));
        out.put("csmCode", c.get("csmCode"));
        return out;
    }

    static boolean forOrg(JSONObject goods, int orgId) {
        List<String> orgs = ReplacementServer.strings(goods.get("orgIds"));
        return orgs.isEmpty() || orgId == 0 || orgs.contains(String.valueOf(orgId));
    }

    /** The module_base GoodsInfo shape: type names, state mask, deposit money and encoded fees. */
    static JSONObject goodsInfo(Db db, int sn, JSONObject g) {
        JSONObject x = new JSONObject(true);
        for (String k : g.keySet()) if (!k.equals("fees") && !k.equals("orgIds")) x.put(k, g.get(k));
        x.put("gTypeId", g.get("gtId"));
        JSONObject type = db.find("goodsTypes", sn, "gtId", g.get("gtId"));
        if (type != null) {
            x.put("gtName", type.get("gtName"));
            x.put("gtFlag", type.get("gtFlag"));
            x.put("gtSNNo", type.get("gtSNNo"));
        }
        JSONObject fees = g.getJSONObject("fees");
        for (String k : ENCODED_FEES) {
            BigDecimal yuan = fees == null ? null : fees.getBigDecimal(k);
            x.put(k, yuan == null ? 0 : (yuan.movePointRight(2).intValue() << 1) | 1);
        }
        if (fees != null) {
            x.put("cashPledge", fees.getBigDecimal("cashPledge") == null ? BigDecimal.ZERO : fees.getBigDecimal("cashPledge"));
            x.put("quitServiceFee", fees.getBigDecimal("quitServiceFee") == null ? BigDecimal.ZERO : fees.getBigDecimal("quitServiceFee"));
        }
        return x;
    }

    /** The valet-order GoodsInfo shape. */
    static JSONObject valetGoods(JSONObject g) {
        JSONObject x = new JSONObject(true);
        for (String k : new String[]{"goodsId", "goodsCode", "goodsName", "gtFlag", "gdProperty", "pricingMode", "basePrice",
                "deliveryFun", "floorFun", "marketBasePrice", "areaBasePrice", "price0", "specCode", "specName", "unitName"}) {
            if (g.containsKey(k)) x.put(k, g.get(k));
        }
        x.put("gTypeId", g.get("gtId"));
        x.put("gtId", g.get("gtId"));
        x.put("gTName", g.get("gtName"));
        x.put("gtName", g.get("gtName"));
        if (!x.containsKey("pricingMode")) x.put("pricingMode", 1);
        return x;
    }

    /** The customer's price of the goods: a customerPrices row for the address or customer, else the list price. */
    static BigDecimal price(Db db, int sn, JSONObject g, long csmId, long addressId) {
        BigDecimal best = null;
        int rank = -1;
        for (JSONObject p : db.where("customerPrices", sn, p -> p.getIntValue("goodsId") == g.getIntValue("goodsId"))) {
            int rk = p.getLongValue("csmAddressId") != 0 && p.getLongValue("csmAddressId") == addressId ? 2
                    : p.getLongValue("csmId") == csmId && p.getLongValue("csmAddressId") == 0 ? 1 : -1;
            if (rk > rank) {
                rank = rk;
                best = p.getBigDecimal("price");
            }
        }
        return best != null ? best : Db.dec(g.get("basePrice"));
    }
}
