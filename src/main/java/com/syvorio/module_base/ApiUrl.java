/*
 * Builds the HTTP endpoint URLs the app calls, as plain strings; nothing here sends a request.
 * Most public builders add a path to a private helper. That helper reads the current LoginUserInfo
 * from DLHEnvironment, picks a service base by corp code, and formats base/corpRN/corpSN/path. The
 * new-pay and open-API builders instead join a base and a path without the corp segments. login is
 * the one method that stores state: it saves a LoginUserInfo carrying the given corpCode, which
 * the other builders later read back through getCurrentUserInfo.
 */
package com.syvorio.module_base;

import android.content.Context;

import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.enums.QrPayType;
import com.syvorio.module_base.utils.DLHDateUtils;

/**
 * Holds only static builders. Each builder that needs the user fetches it again on every call, so
 * its URLs follow whichever LoginUserInfo is current at that moment.
 */
public class ApiUrl {
    /**
     * Joins the mobile base for the user's corpCode with corpRN, corpSN and urlPath, separated by
     * slashes. For base B, corpRN 3, corpSN 7 and path csmtype/query the result is
     * B/3/7/csmtype/query. A query string already inside urlPath stays at the end. The user
     * returned by getCurrentUserInfo is dereferenced directly.
     */
    private static String getMobileUrl(Context mContext, String urlPath) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s/%s/%s", ServerUrl.getMobileUrl(user.getCorpCode()),
                user.getCorpRN(), user.getCorpSN(), urlPath);
    }

    /**
     * Same four-part layout as getMobileUrl but over the pad base. The stock, gas-record,
     * complaint and refund builders below go through here.
     */
    private static String getPadUrl(Context mContext, String urlPath) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s/%s/%s", ServerUrl.getPadUrl(user.getCorpCode()),
                user.getCorpRN(), user.getCorpSN(), urlPath);
    }

    /**
     * Same corp-scoped layout over the tencent base; payWX and payRecord are its callers.
     */
    private static String getTencentUrl(Context mContext, String urlPath) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s/%s/%s", ServerUrl.getTencentUrl(user.getCorpCode()),
                user.getCorpRN(), user.getCorpSN(), urlPath);
    }

    /**
     * Same corp-scoped layout over the swiftpass base; only swiftpassPay reaches it.
     */
    private static String getSwiftpassUrl(Context mContext, String urlPath) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s/%s/%s", ServerUrl.getSwiftpassUrl(user.getCorpCode()),
                user.getCorpRN(), user.getCorpSN(), urlPath);
    }

    /**
     * orderCode and money become path segments, so order ORD1 with money 500 gives
     * wx/pay/ORD1/500. The long is printed without any decimal point.
     */
    public static String payWX(Context mContext, String orderCode, long money) {
        String url = "wx/pay/" + orderCode + "/" + money;
        return getTencentUrl(mContext, url);
    }

    /**
     * payType picks the route. 1 gives wechatPay/{orderCode}/{money}, 2 gives
     * aliPay/{orderCode}/{money}, and any other value returns an empty string instead of a URL.
     */
    public static String swiftpassPay(Context mContext, String orderCode, long money, int payType) {
        if (payType == 1) {
            String url = "wechatPay/" + orderCode + "/" + money;
            return getSwiftpassUrl(mContext, url);
        } else if (payType == 2) {
            String url = "aliPay/" + orderCode + "/" + money;
            return getSwiftpassUrl(mContext, url);
        }else {
            return "";
        }
    }

    /**
     * Looks up the payment record for an order code on the tencent base.
     */
    public static String payRecord(Context mContext, String orderCode) {
        String url = "payrecord/" + orderCode;
        return getTencentUrl(mContext, url);
    }

    /**
     * 新的公共支付接口
     */
    private static String getNewPayUrl(Context mContext, int payType) {
        // Unlike the corp-scoped helpers, this base gets no corpRN or corpSN segments. The segment
        // after the base comes from QrPayType.getUrlPath for the given payType.
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s", ServerUrl.getNewPayUrl(user.getCorpCode()),
                QrPayType.getUrlPath(payType));
    }

    public static String getNewPayQrURL(Context mContext, int payType, String orderCode,
                                        long money) {
        // Appends trade/qrcode/native, the order code and the amount to the new-pay URL. With
        // new-pay URL P, order ORD1 and money 500, it yields P/trade/qrcode/native/ORD1/500.
        return String.format("%s/%s/%s/%s",
                getNewPayUrl(mContext, payType), "trade/qrcode/native",
                orderCode, money);
    }

    public static String getNewPayRecord(Context mContext, int payType, String orderCode) {
        // Shares the payType-dependent prefix with getNewPayQrURL and ends in
        // payrecord/{orderCode}.
        return String.format("%s/%s/%s",
                getNewPayUrl(mContext, payType), "payrecord", orderCode);
    }

    /**
     * @return NewPayUrl/swiftpass/trade/qrcode/jsapi/0/{orderCode}/{fee}
     */
    public static String getSwiftpassPayUrl(Context mContext, String orderCode, long fee) {
        // The swiftpass segment is written into the path rather than taken from QrPayType. The
        // path is joined straight onto the new-pay base, so no payType argument is needed.
        String path = String.format("swiftpass/trade/qrcode/jsapi/0/%s/%s", orderCode, fee);
        LoginUserInfo info = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s", ServerUrl.getNewPayUrl(info.getCorpCode()), path);
    }

    public static String getSwiftpassPayrecord(Context mContext, String orderCode) {
        // The record path starts with tencent/payrecord and sits on the same new-pay base as
        // getSwiftpassPayUrl.
        String path = String.format("tencent/payrecord/%s", orderCode);
        LoginUserInfo info = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s", ServerUrl.getNewPayUrl(info.getCorpCode()), path);
    }

    /**
     * Corp-scoped layout over the visit base; the customer count, save and list builders use it.
     */
    private static String getVisitUrl(Context mContext, String urlPath) {
        LoginUserInfo info = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s/%s/%s", ServerUrl.getVisitUrl(info.getCorpCode()), info.getCorpRN(),
                info.getCorpSN(), urlPath);
    }

    /**
     * Corp-scoped layout over the inventory base; only the stock-in and stock-out save builders
     * use it.
     */
    private static String getInvenUrl(Context mContext, String urlPath) {
        LoginUserInfo info = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s/%s/%s", ServerUrl.getInvenUrl(info.getCorpCode()), info.getCorpRN(),
                info.getCorpSN(), urlPath);
    }

    /**
     * Adds a t parameter holding DLHDateUtils.getCurrentTime, choosing the separator by whether a
     * query already exists. "a?x=1" becomes "a?x=1&t=..." while "a" becomes "a?t=...". Every
     * caller here already has a query string, so they all take the & branch.
     */
    private static String setTimestamp(String url) {
        if (url.contains("?")) {
            return url + "&t=" + DLHDateUtils.getCurrentTime();
        }else{
            return url + "?t=" + DLHDateUtils.getCurrentTime();
        }
    }

    /**
     * The only builder that writes state: it stores a LoginUserInfo with the given corpCode
     * through DLHEnvironment.setLoginUserInfo, and later builders read that user back.
     */
    public static String login(Context mContext, String corpCode) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        Integer corpRN = 0;
        Integer corpSN = 0;
        // With no stored user, a fresh one starts with corpRN and corpSN of 0. An existing user
        // keeps its own corpRN and corpSN, and only its corpCode is replaced.
        if (user == null) {
            user = new LoginUserInfo();
            user.setCorpRN(corpRN);
            user.setCorpSN(corpSN);
        }
        user.setCorpCode(corpCode);
        DLHEnvironment.setLoginUserInfo(user);
        // The URL always uses the local zeros, not the user's fields. For corpCode C it is
        // therefore {mobile base for C}/0/0/login, even when the stored user has other values.
        return String.format("%s/%s/%s/%s", ServerUrl.getMobileUrl(corpCode), corpRN, corpSN,
                "login");
    }

    public static String getCorpsetting(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // The user id becomes the last path segment, e.g. corpsetting/get/42 for user 42.
        String urlStr = String.format("%s/%s", "corpsetting/get", user.getUserId());
        return getMobileUrl(mContext, urlStr);
    }

    public static String queryCsmtype(Context mContext) {
        String urlStr = "csmtype/query";
        return getMobileUrl(mContext, urlStr);
    }
    /**
     * Reads customer types from commonkeys/get/crmtypes rather than csmtype/query, on the same
     * mobile base.
     */
    public static String queryCsmtype2(Context mContext) {
        String urlStr = "commonkeys/get/crmtypes";
        return getMobileUrl(mContext, urlStr);
    }
    public static String queryBottletype(Context mContext) {
        String urlStr = "bottletype/query";
        return getMobileUrl(mContext, urlStr);
    }

    /**
     * The item query goes to the pad base here. queryGascheckItem2 below asks for query2 on the
     * mobile base instead.
     */
    public static String queryGascheckItem(Context mContext) {
        String urlStr = "gascheck/item/query";
        return getPadUrl(mContext, urlStr);
    }

    public static String queryGascheckItem2(Context mContext) {
        String urlStr = "gascheck/item/query2";
        return getMobileUrl(mContext, urlStr);
    }

    public static String saveGascheck(Context mContext) {
        String urlStr = "gascheck/save";
        return getPadUrl(mContext, urlStr);
    }

    /**
     * Saves without a plan go to the mobile base, while saveGascheck posts to the pad base.
     */
    public static String saveWithNoPlan(Context mContext) {
        String urlStr = "gascheck/saveWithNoPlan";
        return getMobileUrl(mContext, urlStr);
    }

    public static String uploadVersionLog(Context mContext) {
        String urlStr = "log/version";
        return getMobileUrl(mContext, urlStr);
    }

    /**
     * The query string is built inline from status, the user's id, dateSub from
     * DLHEnvironment.getOrderOfDay and t from the clock. For example:
     * order/query/status?status=2&userId=42&dateSub=...&t=... setTimestamp is not needed because t
     * is already present.
     */
    public static String queryOrderByStatus(Context mContext, int status) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        String urlStr = "order/query/status?status=" + status + "&userId=" + user.getUserId() +
                "&dateSub=" + DLHEnvironment.getOrderOfDay() +
                "&t=" + DLHDateUtils.getCurrentTime();
        return getMobileUrl(mContext, urlStr);
    }

    public static String getOrderGasWarningTrace(Context mContext, String checkId) {
        // checkId is a string path segment here; the address-based variant below takes a long id
        // instead.
        String urlStr = "order/query/gasWarningTrace/" + checkId;
        return getMobileUrl(mContext, urlStr);
    }

    public static String gasWarningTraceByCsmAddressId(Context mContext, long csmAddressId) {
        String urlStr = "order/query/gasWarningTraceByCsmAddressId/" + csmAddressId;
        return getMobileUrl(mContext, urlStr);
    }

    /**
     * Targets the same order/query/status endpoint as queryOrderByStatus. It sends a caller-given
     * dt in place of dateSub and still adds t from the clock.
     */
    @Deprecated
    public static String queryOrder(Context mContext, int status, int targetUserId, long dt) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        StringBuffer sb = new StringBuffer("order/query/status");
        sb.append("?status=").append(status);
        sb.append("&userId=").append(user.getUserId());
        sb.append("&dt=").append(dt);
        sb.append("&t=").append(DLHDateUtils.getCurrentTime());
        // targetUserId is appended only for status 6. queryOrder(ctx, 6, 9, dt) ends with
        // &targetUserId=9, while any other status drops the argument entirely.
        if (status == 6) {
            sb.append("&targetUserId=").append(targetUserId);
        }
        return getMobileUrl(mContext, sb.toString());
    }

    public static String queryAllOrder(Context mContext) {
        String urlStr = "order/query/all";
        return getMobileUrl(mContext, urlStr);
    }

    public static String queryUserOrderStatus(Context mContext, String orderCode) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Both the current user's id and orderCode travel in the query string.
        String urlStr = "userOrder/status?userId=" + user.getUserId() + "&orderCode=" + orderCode;
        return getMobileUrl(mContext, urlStr);
    }

    public static String queryUserByOrgId(Context mContext, String orgId) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Only orgId and a fixed utype=0 reach the URL; the user fetched above adds nothing to it.
        String urlStr = "user/query/orgId?utype=0&orgId=" + orgId;
        return getMobileUrl(mContext, urlStr);
    }

    public static String queryUserByOrgId(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Uses the current user's org id, turned into a string by concatenating an empty string,
        // and delegates to the two-argument form.
        return queryUserByOrgId(mContext, user.getOrgId() + "");
    }
    public static String updateOrderOwner(Context mContext) {
        // The owner updates for orders, givebacks and repairs each have their own path, and none
        // of them carries ids in the URL.
        String urlStr = "order/update/owner";
        return getMobileUrl(mContext, urlStr);
    }
    public static String updateGivebackOwner(Context mContext) {
        String urlStr = "giveback/update/owner";
        return getMobileUrl(mContext, urlStr);
    }
    public static String updateRepairOwner(Context mContext) {
        String urlStr = "repair/update/owner";
        return getMobileUrl(mContext, urlStr);
    }
    public static String updateOrderStatus(Context mContext) {
        String urlStr = "order/update/status";
        return getMobileUrl(mContext, urlStr);
    }
    public static String backReturnApply(Context mContext) {
        // Return applications for back and repair differ only in the first path segment.
        String urlStr = "back/returnApply";
        return getMobileUrl(mContext, urlStr);
    }

    public static String repairReturnApply(Context mContext){
        String urlStr = "repair/returnApply";
        return getMobileUrl(mContext, urlStr);
    }

    public static String signOrder(Context mContext) {
        // order/sign and order/newsign are separate endpoints on the same mobile base.
        String urlStr = "order/sign";
        return getMobileUrl(mContext, urlStr);
    }
    public static String newsignOrder(Context mContext) {
        String urlStr = "order/newsign";
        return getMobileUrl(mContext, urlStr);
    }
    public static String updatePayOrder(Context mContext) {
        String urlStr = "updatePayOrder";
        return getMobileUrl(mContext, urlStr);
    }
    public static String valetOrderSaveOrder(Context mContext) {
        // Saving and signing under orderForCsm use two distinct paths on the mobile base.
        String urlStr = "orderForCsm/saveOrder";
        return getMobileUrl(mContext, urlStr);
    }
    public static String valetOrderSignOrder(Context mContext) {
        String urlStr = "orderForCsm/signOrder";
        return getMobileUrl(mContext, urlStr);
    }
    public static String xpbmToGpbm(Context mContext) {
        String urlStr = "xpbmToGpbm";
        return getMobileUrl(mContext, urlStr);
    }
    public static String updateCsmUserGasRecord(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Goes to the pad base with the current user's id as the final segment.
        String url = String.format("csmUserGasRecord/update/%s", user.getUserId());
        return getPadUrl(mContext, url);
    }

    public static String queryCustomerByPhone(Context mContext, String phone){
        // Each customer lookup puts its key in one query parameter and then passes through
        // setTimestamp. A phone of 555 becomes customer/query/phone?csmPhone=555&t=... before the
        // corp prefix is added.
        String url = String.format("customer/query/phone?csmPhone=%s", phone);
        return getMobileUrl(mContext, setTimestamp(url));
    }

    public static String queryCustomerByChipcode(Context mContext, String chipCodes){
        // chipCodes is inserted exactly as given, as the value of a single parameter.
        String url = String.format("customer/query/chipcode?chipCodes=%s", chipCodes);
        return getMobileUrl(mContext, setTimestamp(url));
    }

    public static String queryCustomerByCsmcode(Context mContext, String csmCode){
        String url = String.format("customer/query/csmcode?csmCode=%s", csmCode);
        return getMobileUrl(mContext, setTimestamp(url));
    }

    public static String queryCustomerBySfzh(Context mContext, String sfzh){
        String url = String.format("customer/query/sfzh?sfzh=%s", sfzh);
        return getMobileUrl(mContext, setTimestamp(url));
    }

    public static String saveCustomer(Context mContext){
        // String.format with no arguments returns the literal path unchanged.
        String url = String.format("customer/save");
        return getMobileUrl(mContext, url);
    }

    public static String updateOrderMark(Context mContext){
        String url = String.format("order/update/mark");
        return getMobileUrl(mContext, url);
    }

    public static String queryGivebackByStatus(Context mContext, int status) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Mirrors queryOrderByStatus for givebacks, with the same status, userId, dateSub and t
        // parameters built inline.
        String urlStr = "giveback/query/status?status=" + status + "&userId=" + user.getUserId() +
                "&dateSub=" + DLHEnvironment.getOrderOfDay() +
                "&t=" + DLHDateUtils.getCurrentTime();
        return getMobileUrl(mContext, urlStr);
    }

    public static String signGiveback(Context mContext) {
        String urlStr = "giveback/sign";
        return getMobileUrl(mContext, urlStr);
    }
    public static String signGiveback2(Context mContext) {
        // sign2 is a separate endpoint from giveback/sign on the same mobile base.
        String urlStr = "giveback/sign2";
        return getMobileUrl(mContext, urlStr);
    }
    public static String queryRepair(Context mContext) {
        String urlStr = "repair/query";
        return getMobileUrl(mContext, urlStr);
    }
    public static String signRepair(Context mContext) {
        String urlStr= "repair/sign";
        return getMobileUrl(mContext, urlStr);
    }
    public static String addUserOrgGasRecord(Context mContext) {
        // Uses the pad base, unlike the neighbouring repair endpoints on the mobile base.
        String urlStr= "userOrgGasRecord/add";
        return getPadUrl(mContext, urlStr);
    }
    public static String statisticsSenderAmount(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // The statistics are keyed by the current user's id as a path segment.
        String url = String.format("senderAmount/statistics/%s", user.getUserId());
        return getMobileUrl(mContext, url);
    }

    public static String queryOrderLasybuy(Context mContext, long csmId, long csmAddressId) {
        // Customer id comes before address id, so csmId 10 and csmAddressId 20 give
        // order/query/lasybuy/10/20.
        String url = String.format("order/query/lasybuy/%s/%s", csmId, csmAddressId);
        return getMobileUrl(mContext, url);
    }

    public static String queryDeposit(Context mContext) {
        String url = String.format("deposit/query");
        return getMobileUrl(mContext, url);
    }
    public static String queryGoodsList(Context mContext, int orgId, long csmAddressId) {
        // orgId and csmAddressId are path segments, in that order.
        String str = String.format("queryGoodsList/%s/%s", orgId, csmAddressId);
        return getMobileUrl(mContext, str);
    }
    public static String saveDeposit(Context mContext) {
        String url = String.format("deposit/save");
        return getMobileUrl(mContext, url);
    }
    // 批量押金登记
    public static String saveDepositList(Context mContext) {
        // The batch deposit save path is a single segment with no resource prefix.
        String url = String.format("batchSaveDepositRgInfoList");
        return getMobileUrl(mContext, url);
    }

    public static String selectDepositCodeDistinct(Context mContext, String depositCodes){
        // depositCodes goes into the query string as given.
        return getMobileUrl(mContext, String.format("select/selectDepositCodeDistinct?depositCodes=%s", depositCodes));
    }

    // 预览合同
    public static String previewContractUrl(Context mContext){
        return getMobileUrl(mContext, "select/selectDepositExtraUrl");
    }

    public static String detailDeposit(Context mContext, String depCode) {
        String url = String.format("deposit/detail?depCode=%s", depCode);
        return getMobileUrl(mContext, url);
    }
    public static String detailDeposit_invalid(Context mContext, String depCode) {
        // Same detail endpoint as detailDeposit, with a fixed depStatus=4 parameter added.
        String url = String.format("deposit/detail?depCode=%s&depStatus=4", depCode);
        return getMobileUrl(mContext, url);
    }
    public static String voidDeposit(Context mContext, String depositCode) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // operatorId comes from the current user rather than from a parameter.
        String urlStr = "deposit/void?depCode=" + depositCode
                + "&operatorId=" + user.getUserId();
        return getMobileUrl(mContext, urlStr);
    }
    public static String csmDeposit(Context mContext) {
        String url = String.format("deposit/csm");
        return getMobileUrl(mContext, url);
    }
    public static String depositReturnApply(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // The current user's id is the trailing path segment.
        String url = String.format("deposit/returnApply/%s", user.getUserId());
        return getMobileUrl(mContext, url);
    }

    public static String getOrderPreordercode(Context mContext) {
        String url = String.format("order/get/preordercode");
        return getMobileUrl(mContext, url);
    }

    public static String saveStockOut(Context mContext) {
        // The stock saves use the inventory base, not the pad base used by the other stock
        // builders.
        String url = String.format("stockOut/save");
        return getInvenUrl(mContext, url);
    }

    public static String saveStockIn(Context mContext) {
        String url = String.format("stockIn/save");
        return getInvenUrl(mContext, url);
    }
    public static String queryMainGoods(Context mContext) {
        String url = String.format("goods/main/query");
        return getPadUrl(mContext, url);
    }
    public static String queryMainGoodsOfBottle(Context mContext) {
        // Same goods endpoint as queryMainGoods, with gtFlag=2 fixed in the query string.
        String url = String.format("goods/main/query?gtFlag=2");
        return getPadUrl(mContext, url);
    }
    public static String queryGasTank(Context mContext, int orgId) {
        // orgId is concatenated in first, so the format string has no placeholders and
        // String.format returns it unchanged.
        String url = String.format("gasTank/query?orgId=" + orgId);
        return getPadUrl(mContext, url);
    }
    public static String inStock(Context mContext, int reType, int reId) {
        // The path order is reType then reId: reType 1 and reId 5 give stock/in/1/5. stockCheck
        // and outStock follow the same order.
        String url = String.format("stock/in/%s/%s", reType, reId);
        return getPadUrl(mContext, url);
    }
    public static String selectStockTransBill(Context mContext) {
        String url = String.format("stockTransBill/select");
        return getPadUrl(mContext, url);
    }
    public static String stockCheck(Context mContext, int reType, int reId) {
        String url = String.format("stockCheck/%s/%s", reType, reId);
        return getPadUrl(mContext, url);
    }
    private static String queryStoreHouse(Context mContext, int reId, int reType) {
        // The path order here is reId then reType, the reverse of inStock, and the wrappers below
        // pass their arguments in that order.
        String url = String.format("storeHouse/query/%s/%s", reId, reType);
        return getPadUrl(mContext, url);
    }

    public static String querySQGStoreHouse(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Passes the user id as reId with reType 2, giving storeHouse/query/42/2 for user 42.
        return queryStoreHouse(mContext, user.getUserId(), 2);
    }

    public static String queryMS_QZStoreHouse(Context mContext) {
        // Fixed reId 0 and reType 4, so the path is always storeHouse/query/0/4; only the corp
        // prefix depends on the user.
        return queryStoreHouse(mContext, 0, 4);
    }

    public static String applyStockTrans(Context mContext) {
        String url = String.format("stockTrans/apply");
        return getPadUrl(mContext, url);
    }
    public static String reportInvendetail(Context mContext, int reId) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Combines the user's org id, the given reId and today's date from DLHDateUtils.nowStrDate
        // in yyyy-MM-dd form.
        String url = String.format("invendetail/report/%s/%s/%s",
                user.getOrgId(), reId, DLHDateUtils.nowStrDate("yyyy-MM-dd"));
        return getPadUrl(mContext, url);
    }
    public static String addCsmUserGasRecord(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // The org id and then the user id are the two trailing segments.
        String url = String.format("csmUserGasRecord/add/%s/%s", user.getOrgId(), user.getUserId());
        return getPadUrl(mContext, url);
    }
    public static String listCsmUserGasRecord(Context mContext) {
        String url = String.format("csmUserGasRecord/list");
        return getPadUrl(mContext, url);
    }
    public static String batchUpdateCsmUserGasRecord(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        String url = String.format("csmUserGasRecord/batchUpdate/%s", user.getUserId());
        return getPadUrl(mContext, url);
    }
    public static String queryGoodsType(Context mContext) {
        String url = String.format("goodsType/query");
        return getPadUrl(mContext, url);
    }

    public static String queryGoodsprice(Context mContext, long csmId, int gtId, long csmAddressId) {
        // csmId and gtId are path segments, while csmAddressId travels as a query parameter.
        String url = String.format("query/goodsprice/%s/%s?csmAddressId=%s", csmId, gtId,
                csmAddressId);
        return getPadUrl(mContext, url);
    }

    public static String stockTransDetail(Context mContext, String stockTransCode) {
        String url = String.format("stockTrans/detail/%s", stockTransCode);
        return getPadUrl(mContext, url);
    }

    public static String stockCancelbill(Context mContext, String stockTransCode) {
        String url = String.format("stock/cancelbill/%s", stockTransCode);
        return getPadUrl(mContext, url);
    }

    public static String queryArchives(Context mContext, String chipcode) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // The corp code picks the base and appears again as a path segment ahead of chipcode.
        String url = String.format("archives/query/%s/%s", user.getCorpCode(), chipcode);
        return getPadUrl(mContext, url);
    }

    public static String invendetailRelReport(Context mContext, int reType, int reId) {
        // Unlike reportInvendetail, no org id is read here; reType, reId and today's date make up
        // the path.
        String url = String.format("invendetail/rel/report/%s/%s/%s", reType, reId,
                DLHDateUtils.nowStrDate("yyyy-MM-dd"));
        return getPadUrl(mContext, url);
    }

    public static String carryStock(Context mContext, String dateStr) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // dateStr is inserted as given, after the org id and the user id.
        String url = String.format("stock/carry/%s/%s/%s", user.getOrgId(), user.getUserId(),
                dateStr);
        return getPadUrl(mContext, url);
    }

    public static String stockCarryHistory(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        String url = String.format("stock/carryHistory/%s", user.getOrgId());
        return getPadUrl(mContext, url);
    }

    public static String stockCarryDetail(Context mContext, String carryOverCode) {
        String url = String.format("stock/carryDetail/%s", carryOverCode);
        return getPadUrl(mContext, url);
    }
    private static String queryStoreDetail(Context mContext, int type, int id) {
        // The type comes before the id. The wrappers pass 1 with the org id or 2 with the user id,
        // so user 42 gives storeDetail/query/2/42.
        String url = String.format("storeDetail/query/%s/%s", type, id);
        return getPadUrl(mContext, url);
    }
    public static String queryMSStoreDetail(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return queryStoreDetail(mContext, 1, user.getOrgId());
    }
    public static String querySQGStoreDetail(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return queryStoreDetail(mContext, 2, user.getUserId());
    }

    public static String clearStore(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Clears the store of the current user, whose id is the trailing segment.
        String url = String.format("store/clear/%s", user.getUserId());
        return getPadUrl(mContext, url);
    }

    public static String outStock(Context mContext, int reType, int reId) {
        String url = String.format("stock/out/%s/%s", reType, reId);
        return getPadUrl(mContext, url);
    }
    public static String getCustomerCountByInfo(Context mContext) {
        // The customer visit endpoints go through the visit base rather than the mobile one.
        String url = String.format("count/by/info");
        return getVisitUrl(mContext, url);
    }
    public static String updateSaveCustomer(Context mContext) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        String url = String.format("customer/save/%s", user.getUserId());
        return getVisitUrl(mContext, url);
    }
    public static String listCustomer(Context mContext, int pageIndex) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // pageIndex follows the user id, e.g. customer/list/42/3 for page 3 of user 42.
        String url = String.format("customer/list/%s/%s", user.getUserId(), pageIndex);
        return getVisitUrl(mContext, url);
    }
    public static String checkStockTrans(Context mContext, String stockTransCode, int state) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // The path order is code, state, then the acting user's id.
        String url = String.format("stockTrans/check/%s/%s/%s", stockTransCode, state, user.getUserId());
        return getPadUrl(mContext, url);
    }
    public static String queryUserComplain(Context mContext) {
        String url = String.format("userComplain/query");
        return getPadUrl(mContext, url);
    }
    public static String updateUserComplainOwner(Context mContext) {
        String url = String.format("userComplain/update/owner");
        return getPadUrl(mContext, url);
    }
    public static String signUserComplain(Context mContext) {
        String url = String.format("userComplain/sign");
        return getPadUrl(mContext, url);
    }
    public static String queryUserOrderRefund(Context mContext, int pageSize, int pageIndex) {
        // The paged form puts pageSize and pageIndex in the query string. The overload below sends
        // no paging parameters at all.
        String urlPath = String.format("userOrderRefund/query?pageSize=%s&pageIndex=%s", pageSize,
                pageIndex);
        return getPadUrl(mContext, urlPath);
    }
    public static String queryUserOrderRefund(Context mContext) {
        String urlPath = String.format("userOrderRefund/query");
        return getPadUrl(mContext, urlPath);
    }
    public static String confirmUserOrderRefund(Context mContext) {
        String urlPath = String.format("userOrderRefund/confirm");
        return getPadUrl(mContext, urlPath);
    }
    public static String updateUserOrderRefundOwner(Context mContext) {
        String urlPath = String.format("userOrderRefund/update/owner");
        return getPadUrl(mContext, urlPath);
    }
    public static String queryOrg(Context mContext, String orgSNNo) {
        // orgSNNo is the trailing path segment.
        String urlPath = String.format("org/query/%s", orgSNNo);
        return getPadUrl(mContext, urlPath);
    }

    public static String queryAdvisory(Context mContext) {
        String urlStr = "advisory/query";
        return getMobileUrl(mContext, urlStr);
    }

    public static String updateAdvisoryInfo(Context mContext) {
        String urlStr = "update/advisoryInfo";
        return getMobileUrl(mContext, urlStr);
    }

    public static String readOther(Context mContext, String otherCodesStr) {
        // Each read marker carries its codes in one query parameter. readComplain takes a single
        // long rather than a string of codes.
        String urlStr = String.format("other/read?otherCodes=%s", otherCodesStr);
        return getMobileUrl(mContext, urlStr);
    }

    public static String readComplain(Context mContext, long complainIds) {
        String urlStr = String.format("complain/read?complainIds=%s", complainIds);
        return getMobileUrl(mContext, urlStr);
    }

    public static String readRepair(Context mContext, String repairCodesStr) {
        String urlStr = String.format("repair/read?repairCodes=%s", repairCodesStr);
        return getMobileUrl(mContext, urlStr);
    }

    public static String advisoryUpdateOwner(Context mContext) {
        String urlStr = "advisory/update/owner";
        return getMobileUrl(mContext, urlStr);
    }

    public static String readAdvisory(Context mContext, String advisoryCodes) {
        String urlStr = String.format("advisory/read?advisoryCodes=%s", advisoryCodes);
        return getMobileUrl(mContext, urlStr);
    }
    public static String queryCouponDetail(Context mContext, String sid, String csmCode, long csmAddressId) {
        // The three query parameters keep the fixed order sid, csmCode, csmAddressId.
        String urlStr = String.format("query/csm/coupon/detail?sid=%s&csmCode=%s&csmAddressId=%s",
                sid, csmCode, csmAddressId);
        return getMobileUrl(mContext, urlStr);
    }

    public static String gasCheckPlanDetail(Context mContext) {
        // The gas-check builders alternate bases. Plan detail, isRead and the plan updates use the
        // pad base, while the warning-trace, detail and check-bill endpoints use the mobile base.
        String urlStr = "gasCheckPlanDetail/query";
        return getPadUrl(mContext, urlStr);
    }

    public static String queryGasWarningTrace1(Context mContext) {
        String urlStr = "gasWarningTrace/query1";
        return getMobileUrl(mContext, urlStr);
    }

    public static String query2GasCheckBill(Context mContext) {
        String urlStr = "gasCheckBill/query2";
        return getMobileUrl(mContext, urlStr);
    }

    public static String readCheckPlan(Context mContext) {
        String urlStr = "gasCheckPlanDetail/isRead";
        return getPadUrl(mContext, urlStr);
    }

    public static String updateCheckPlanCheckUser(Context mContext) {
        String urlStr = "update/gasCheckPlanCheckUser";
        return getPadUrl(mContext, urlStr);
    }

    public static String updateOperator1GasWarningTrace(Context mContext) {
        String urlStr = "gasWarningTrace/updateOperator1";
        return getMobileUrl(mContext, urlStr);
    }

    public static String updateCheckPlanBackStatus(Context mContext) {
        String urlStr = "update/gasCheckPlanBackStatus";
        return getPadUrl(mContext, urlStr);
    }

    public static String gascheckDetail1(Context mContext) {
        String urlStr = "gascheck/detail1";
        return getMobileUrl(mContext, urlStr);
    }

    public static String queryLastUserCheckBillForItem(Context mContext) {
        String urlStr = "gasCheckBill/queryLastUserCheckBillForItem";
        return getMobileUrl(mContext, urlStr);
    }

    public static String queryLastUserCheckBill(Context mContext) {
        String urlStr = "gasCheckBill/queryLastUserCheckBill";
        return getMobileUrl(mContext, urlStr);
    }

    public static String queryHyqTank() {
        // The open-API endpoints need no Context and no user: they join ServerUrl.getOpenApi with
        // a fixed path.
        return String.format("%s/%s", ServerUrl.getOpenApi(), "hyq/query/tank");
    }

    public static String bindQrCode() {
        return String.format("%s/%s", ServerUrl.getOpenApi(), "hyq/tank/bind/qrcode");
    }

    public static String queryPipelineCustomerByPhone(Context mContext, String phone) {
        // The phone number is the last path segment here, not a query parameter as in
        // queryCustomerByPhone.
        return getMobileUrl(mContext,
                String.format("select/channelCustomerAddress/byPhone/%s", phone));
    }

    public static String queryPipelineCustomerByCsmAddress(Context mContext) {
        return getMobileUrl(mContext,
                "select/channelCustomerAddress/byCsmAddress");
    }

    public static String queryPipelineCustomerByCsmCode(Context mContext) {
        return getMobileUrl(mContext,
                "select/channelCustomerAddress/byCsmCode");
    }

    public static String queryChannelGasCheckBilll(Context mContext) {
        return getMobileUrl(mContext, "channelGasCheckBilll/query");
    }

    public static String queryGasWarningTrace(Context mContext) {
        return getMobileUrl(mContext, "gasWarningTrace/query");
    }

    public static String savePipelineGascheck(Context mContext) {
        return getMobileUrl(mContext, "channelGasCheckBill/save");
    }

    public static String previewPipelineGascheck(Context mContext, String uuid) {
        // Preview and polling both key on the same uuid as a path segment.
        return getMobileUrl(mContext, String.format("channelGasCheckBill/qrCode/%s", uuid));
    }

    public static String pollingPipelineGascheckState(Context mContext, String uuid) {
        return getMobileUrl(mContext, String.format("channelGasCheckBill/getChannelDate/%s", uuid));
    }

    public static String gasPipelineCheckDetail(Context mContext) {
        return getMobileUrl(mContext, "channelGascheckBill/detail");
    }

    public static String queryGasCheckUser(Context mContext) {
        return getMobileUrl(mContext, "queryGasCheckUser");
    }

    public static String gasWarningTraceUpdateOperator(Context mContext) {
        return getMobileUrl(mContext, "gasWarningTrace/updateOperator");
    }

    public static String gasWarningTraceCheck(Context mContext) {
        return getMobileUrl(mContext, "gasWarningTrace/check");
    }

    public static String gasWarningTraceCheck1(Context mContext) {
        return getMobileUrl(mContext, "gasWarningTrace/check1");
    }

    public static String selectGasCheckSetByCheckChannel(Context mContext) {
        return getMobileUrl(mContext, "select/gasCheckSetByCheckChannel");
    }

    public static String deleteRedis(Context mContext, String uuid) {
        // Delete and select for the stored check bill share the key path and differ only in the
        // leading verb segment.
        return getMobileUrl(mContext, String.format("delete/redis/channelGasCheckBillByKey/%s",
                uuid));
    }
    public static String queryRedisInfo(Context mContext, String uuid) {
        return getMobileUrl(mContext, String.format("select/redis/channelGasCheckBillByKey/%s",
                uuid));
    }

    private static String getChannelUrl(Context mContext, String urlPath) {
        // Corp-scoped layout over the channel base. Every builder from here through
        // channelGasCheckUpdateOwner goes through it.
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        return String.format("%s/%s/%s/%s", ServerUrl.getChannelUrl(user.getCorpCode()),
                user.getCorpRN(), user.getCorpSN(), urlPath);
    }

    private static String getChannelCheckPlanDetail(Context mContext, int pageSize, int pageIndex) {
        // The parameters arrive as pageSize, pageIndex, but the path puts pageIndex first, so (20,
        // 1) yields .../select/1/20. channelGasCheckPlanDetail builds the identical path.
        return getChannelUrl(mContext, String.format("channel/gasCheckPlanDetail/select/%s/%s",
                pageIndex, pageSize));
    }

    private static String getChannelCheckPlanDetailUpdateOwner(Context mContext) {
        return getChannelUrl(mContext, "channel/gasCheckPlanDetail/updateOwner");
    }

    public static String getCommonKeyList(Context mContext) {
        return getChannelUrl(mContext, "commonKey/list");
    }

    public static String queryVentilationWorkOrder(Context mContext, int pageSize, int pageIndex) {
        // Same index-then-size order: queryVentilationWorkOrder(ctx, 20, 1) gives
        // channel/prebill/select/1/20.
        return getChannelUrl(mContext, String.format("channel/prebill/select/%s/%s",
                pageIndex, pageSize));
    }

    public static String updateOwnerVentilationWorkOrder(Context mContext) {
        return getChannelUrl(mContext, "channel/prebill/updateOwner");
    }

    public static String updateVentilationWorkOrder(Context mContext) {
        return getChannelUrl(mContext, "channel/prebill/update");
    }

    public static String queryRepairingWorkOrder(Context mContext, int pageSize, int pageIndex) {
        // Index then size again, so page 2 of 10 becomes channel/repairing/select/2/10.
        return getChannelUrl(mContext, String.format("channel/repairing/select/%s/%s",
                pageIndex, pageSize));
    }

    public static String updateOwnerRepairingOrder(Context mContext) {
        return getChannelUrl(mContext, "channel/repairing/updateOwner");
    }

    public static String updateRepairingOrder(Context mContext) {
        return getChannelUrl(mContext, "channel/repairing/update");
    }

    public static String channelGasCheckPlanDetail(Context mContext, int pageSize, int pageIndex) {
        return getChannelUrl(mContext, String.format("channel/gasCheckPlanDetail/select/%s/%s",
                pageIndex, pageSize));
    }

    public static String channelGasCheckUpdateOwner(Context mContext) {
        return getChannelUrl(mContext, "channel/gasCheckPlanDetail/updateOwner");
    }

    public static String getOrderNumber(Context mContext, int codeType) {
        // codeType is the only segment after select/.
        return getMobileUrl(mContext, String.format("select/%s", codeType));
    }

    public static String gasCheckPlanDetailCheck(Context mContext) {
        return getMobileUrl(mContext, "gasCheckPlanDetail/check");
    }

    public static String getCsmCode(Context mContext) {
        // The two getCsmCode overloads hit different endpoints. This one asks
        // get/customer/csmCode; the overload below reads
        // select/gasCheckBill/byOrderCode/{orderCode}.
        return getMobileUrl(mContext, "get/customer/csmCode");
    }

    public static String getCsmCode(Context mContext, String orderCode) {
        return getMobileUrl(mContext, String.format("select/gasCheckBill/byOrderCode/%s", orderCode));
    }

    public static String getStoreInfo(Context mContext, int userId) {
        // userId comes from the caller here, not from the stored user.
        return getMobileUrl(mContext, String.format("select/storeInfo/byUserId/%s", userId));
    }

    public static String getStockTransList(Context mContext, int userId, int pageIndex, int pageSize) {
        // The path order userId, pageIndex, pageSize matches the parameter order.
        return getMobileUrl(mContext, String.format("select/stockTrans/byUserId/%s/%s/%s",
                userId, pageIndex, pageSize));
    }

    public static String getStockTransDetails(Context mContext, String stockTransCode) {
        return getMobileUrl(mContext, String.format("select/stockTrans/byCode/%s", stockTransCode));
    }

    public static String saveStockTransBill(Context mContext) {
        return getMobileUrl(mContext, "save/stockTransBill");
    }

    public static String queryRefillableStatus(Context mContext) {
        return getMobileUrl(mContext, String.format("query/fillingBottle"));
    }

    public static String queryExceptionRecordByGpbm(Context mContext) {
        return getMobileUrl(mContext, String.format("query/bottleExceptionRecordByGpbm"));
    }

    public static String getChipTraceList(Context mContext, int pageIndex, int pageSize) {
        // pageIndex comes before pageSize, the same as the parameter order.
        return getMobileUrl(mContext, String.format("select/chipTraceList/%s/%s",
                pageIndex, pageSize));
    }

    public static String queryBottleInfo(Context mContext, boolean isxp, String code) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // The user's corpCode is added as a query parameter. isxp then picks the key: true appends
        // &chipCode=code, false appends &bottleCode=code.
        String path = "queryBottleInfo?corpCode=" + user.getCorpCode();
        if (isxp){
            path += "&chipCode=" + code;
        }else {
            path += "&bottleCode=" + code;
        }
        return getMobileUrl(mContext, path);
    }

    public static String queryBottleLifeInfo(Context mContext, boolean isxp, String code) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(mContext);
        // Same parameter rules as queryBottleInfo, sent to queryBottleLifeInfo instead.
        String path = "queryBottleLifeInfo?corpCode=" + user.getCorpCode();
        if (isxp){
            path += "&chipCode=" + code;
        }else {
            path += "&bottleCode=" + code;
        }
        return getMobileUrl(mContext, path);
    }
}
