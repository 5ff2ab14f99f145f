/*
 * Holds the signed-in user's record in a static field and answers role, permission and feature
 * questions from it. getCurrentUserInfo lazily restores the record from private preferences as
 * JSON, and posts an invalid-login event on the RxBus when no record exists. setLoginUserInfo and
 * clearMemoryLoginUserInfo only touch the in-memory copy. The flag getters read single bits or
 * small bit fields from the record's utype, optionScope, optionScope2, optionScope3, settingSp1,
 * settingSp2 and sp4 values. Apart from the role checks, they use only the in-memory copy, so they
 * report defaults until the record has been set or loaded.
 */
package com.syvorio.module_base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.rxbus.RxBus;

public class DLHEnvironment {

    /**
     * Process-wide cache of the login record; null means it has not been loaded yet or was
     * cleared. Every bit helper below returns its default while this is null.
     */
    private static LoginUserInfo currentUserInfo = null;

    /**
     * Does not fall back to preferences, so it returns an empty string until the record has been
     * set, or loaded by getCurrentUserInfo.
     */
    public static String getUserAccount() {
        return currentUserInfo != null ? currentUserInfo.getUserAccount() : "";
    }

    /**
     * Replaces only the in-memory copy; nothing here writes the preferences entry that
     * getCurrentUserInfo reads back.
     */
    public static void setLoginUserInfo(LoginUserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /**
     * Clears memory only; a later getCurrentUserInfo call reloads the record from preferences if
     * the stored JSON is still there.
     */
    public static void clearMemoryLoginUserInfo() {
        currentUserInfo = null;
    }

    public static LoginUserInfo getCurrentUserInfo(Context context) {
        if (currentUserInfo == null) {
            // Reads the private "dlh" preferences file, key "userinfo", only when memory is empty.
            // After that the cached object is returned without rereading, so later changes to
            // preferences are not seen.
            SharedPreferences preferences = context.getSharedPreferences("dlh", Context.MODE_PRIVATE);
            if (preferences != null) {
                String userjson = preferences.getString("userinfo", null);
                if (userjson != null) {
                    // fastjson maps the stored JSON onto LoginUserInfo, and the parsed object
                    // becomes the shared cache.
                    currentUserInfo = JSON.parseObject(userjson, LoginUserInfo.class);
                }
            }
        }
        // Reached when neither memory nor preferences gave a record. The event is posted on every
        // such call and the method still returns null, so callers must handle null.
        if (currentUserInfo == null) {
            RxBus.getInstance().post(new IMEvent("Login_Info_invalid", ""));
        }
        return currentUserInfo;
    }

    /**
     * 是否材料人
     *
     * @return
     */
    public static boolean isMaterialMan(Context mContext) {
        // utype is a bit set of roles: 4 marks this role, 32 the one in isSmallStaff and 2 the one
        // in isAdministrator. For example, utype 6 (4|2) passes this check and isAdministrator but
        // not the 32 check. The record is loaded first, so a missing login yields false and posts
        // the invalid event.
        LoginUserInfo info = getCurrentUserInfo(mContext);
        return info != null && (info.getUtype() & 4) > 0 ? true : false;
    }

    /**
     * 是否小工
     *
     * @return
     */
    public static boolean isSmallStaff(Context mContext) {
        LoginUserInfo info = getCurrentUserInfo(mContext);
        return info != null && (info.getUtype() & 32) > 0 ? true : false;
    }

    /**
     * 是否管理员
     *
     * @return
     */
    public static boolean isAdministrator(Context mContext) {
        LoginUserInfo info = getCurrentUserInfo(mContext);
        return info != null && (info.getUtype() & 2) > 0 ? true : false;
    }

    /**
     * 获取用户类型
     *
     * @return
     */
    public static int getUserType() {
        return currentUserInfo.getUtype();
    }


    /**
     * Positions here are 1-based: point 3 shifts by 2 and tests the bit of value 4.
     * getOptionScope2, getOptionScope3, getSettingSp1, getSettingSp2 and getSettingSp4 take
     * 0-based positions instead.
     */
    private static boolean getOptionScope(int point) {
        if (currentUserInfo == null) {
            return false;
        } else {
            return ((currentUserInfo.getOptionScope() >> (point - 1)) & 1) == 1;
        }
    }

    /**
     * 不能开户
     *
     * @return
     */
    public static boolean unCreateCustomer() {
        return getOptionScope(1);
    }


    /**
     * 维修员只能开 基建单
     *
     * @return
     */
    public static boolean onlyCreateJM() {
        return getOptionScope(2);
    }

    /**
     * 收款店铺快递spushbarInfo
     * 收回本钢瓶（HL999999):按瓶表读取的气量收款
     *
     * @return
     */
    public static boolean mustHQL() {
        return getOptionScope(3);
    }

    /**
     * 收款店铺快递spushbarInfo
     * 收回本钢瓶（SS888888):按瓶表读取的气量收款
     *
     * @return
     */
    public static boolean mustSS() {
        return getOptionScope(4);
    }

    /**
     * 收款店铺快递spushbarInfo
     * 安检费(AJ):按瓶表读取的气量收款
     *
     * @return
     */
    public static boolean mustAJ() {
        return getOptionScope(5);
    }


    /**
     * 燃气维修修改顾客资料
     *
     * @return
     */
    public static boolean unModifyCsm() {
        return getOptionScope(6);
    }

    /**
     * 开启气量卖卡
     *
     * @return
     */
    public static boolean enableKC() {
        return getOptionScope(7);
    }


    /**
     * 不可销钢瓶
     *
     * @return
     */
    public static boolean noChargeback() {
        return getOptionScope(8);
    }

    /**
     * 不可抢单
     *
     * @return
     */
    public static boolean noGetOrder() {
        return getOptionScope(9);
    }


    /**
     * 不可签收
     *
     * @return
     */
    public static boolean noSignOrder() {
        return getOptionScope(10);
    }

    /**
     * 不可代客下单
     *
     * @return
     */
    public static boolean closeValetOrder() {
        return getOptionScope(11);
    }


    /**
     * 开启气量收购
     *
     * @return
     */
    public static boolean enableCsmAcquisition() {
        return getOptionScope(12);
    }


    /**
     * 开启投诉模块
     *
     * @return
     */
    public static boolean enableComplaint() {
        return getOptionScope(13);
    }

    /**
     * 回传单处理权限
     *
     * @return
     */
    public static boolean enableBackOrderDispose() {
        return getOptionScope(14);
    }

    /**
     * 不允许派工修改单元价格
     *
     * @return
     */
    public static boolean enableNotAllowModifyUnitPrice() {
        // Point 15 is skipped by these getters; point 16 tests the bit of value 1 << 15 (32768).
        return getOptionScope(16);
    }

    private static boolean getOptionScope2(int point) {
        if (currentUserInfo == null) {
            return false;
        } else {
            // 0-based: point 8 tests the bit of value 256.
            return ((currentUserInfo.getOptionScope2() >> point) & 1) == 1;
        }
    }

    /**
     * 送气工单必须验货
     *
     * @return
     */
    public static boolean enableEveryOrderMustBeChecked() {
        return getOptionScope2(8);
    }


    /**
     * 送气工单逾期未验货
     *
     * @return
     */
    public static boolean enableOverdueMustBeChecked() {
        return getOptionScope2(9);
    }


    /**
     * 开启真实管道安检标志
     *
     * @return
     */
    public static boolean enableRealPipelineCheck() {
        return getOptionScope2(15);
    }


    /**
     * 启用管道通风单
     *
     * @return
     */
    public static boolean enablePipeVentilationOrder() {
        return getOptionScope2(24);
    }


    /**
     * 启用管道维修单
     *
     * @return
     */
    public static boolean enablePipeRepair() {
        return getOptionScope2(25);
    }

    /**
     * Same 0-based test as getOptionScope2, applied to optionScope3; point 2 tests the bit of
     * value 4.
     */
    private static boolean getOptionScope3(int point) {
        if (currentUserInfo == null) {
            return false;
        } else {
            return ((currentUserInfo.getOptionScope3() >> point) & 1) == 1;
        }
    }

    /**
     * 启用气瓶转仓
     *
     * @return
     */
    public static boolean enableTransfers() {
        return getOptionScope3(2);
    }


    /**
     * 启用气瓶追溯
     *
     * @return
     */
    public static boolean enableCylinderTrace() {
        return getOptionScope3(3);
    }

    /**
     * 0-based single-bit test on settingSp1, which also packs the 4-bit maximum-floor field read
     * by getMaxFloor.
     */
    private static boolean getSettingSp1(int point) {
        if (currentUserInfo == null) {
            return false;
        } else {
            return ((currentUserInfo.getSettingSp1() >> point) & 1) == 1;
        }
    }


    /**
     * 获取代客下单最大楼层
     *
     * @return
     */
    public static int getMaxFloor() {

        if (currentUserInfo == null) {
            return 99;
        } else {
            // Bits 18 to 21 hold the floor limit, and 0x0f keeps four bits, so values run from 0
            // to 15. For example, settingSp1 = 5 << 18 gives 5; a zero field, like a missing
            // record, means 99.
            int i = (currentUserInfo.getSettingSp1() >> 18) & 0x0f;
            return i == 0 ? 99 : i;
        }
    }

    /**
     * 是否包月
     *
     * @return
     */
    public static boolean isMonthlyCharges() {
        return getSettingSp1(24);
    }


    /**
     * 开启捡漏瓶扫码
     *
     * @return
     */
    public static boolean enableOweBottleScan() {
        return getSettingSp1(25);
    }


    /**
     * 开启实名收款
     *
     * @return
     */
    public static boolean enableRealName() {
        return getSettingSp1(28);
    }


    public static boolean enableRealNameOpenAccount() {
        return getSettingSp1(30);
    }


    private static boolean getSettingSp2(int point) {
        if (currentUserInfo == null) {
            return false;
        } else {
            return ((currentUserInfo.getSettingSp2() >> point) & 1) == 1;
        }
    }

    /**
     * 是否支持非指定客户评价
     *
     * @return
     */
    public static boolean enableNoOrderPS() {
        // Inverted: a set bit 2 turns the feature off, so a missing record (bit read as 0) reports
        // true here. enableValetOrder and enableEditSignAccRec behave the same way.
        return !getSettingSp2(2);
    }


    /**
     * 是否支持客户代客下单
     *
     * @return
     */
    public static boolean enableValetOrder() {
        return !getSettingSp2(3);
    }


    /**
     * 代客下单历史订单选择天数
     *
     * @return
     */
    public static int getOrderOfDay() {
        if (currentUserInfo == null) {
            return 0;
        } else {
            // Bits 4 to 6 form a 3-bit count, so the result runs from 0 to 7. For example,
            // settingSp2 = 80 (0b1010000) gives 5.
            int i = (currentUserInfo.getSettingSp2() >> 4) & 0x07;
            return i;
        }
    }


    /**
     * 是否开启微信支付
     *
     * @return
     */
    public static boolean enableWXPay() {
        return getSettingSp2(7);
    }

    /**
     * 是否开启轻生活支付
     *
     * @return
     */
    public static boolean enableNewPay() {
        return getSettingSp2(26);
    }

    /**
     * 是否开启添加改单价，改数量功能
     *
     * @return
     */
    public static boolean enableOrderGoodsCount() {
        return getSettingSp2(8);
    }


    /**
     * 是否开启二维码扫瓶
     *
     * @return
     */
    public static boolean enableQRBottle() {
        return getSettingSp2(9);
    }

    /**
     * 是否开启打印小票
     *
     * @return
     */
    public static boolean enablePrintBeforeSign() {
        return getSettingSp2(10);
    }

    /**
     * 否开启送气工签收前验瓶
     *
     * @return
     */
    public static boolean enableSignCheckNumberOfBottles() {
        return getSettingSp2(11);
    }


    public static boolean enableSignInSignature() {
        return getSettingSp2(14);
    }


    public static boolean enableFlowVerify() {
        return getSettingSp2(15);
    }


    public static boolean enableStoreZT() {
        return getSettingSp2(29);
    }

    /**
     * 是否允许签收前编辑单价
     *
     * @return
     */
    public static boolean enableEditSignAccRec() {
        return !getSettingSp2(17);
    }


    /**
     * 是否开启威富通支付
     *
     * @return
     */
    public static boolean enableSwiftpass() {
        return getSettingSp2(21);
    }


    /**
     * 是否开启送气工配送工作量 仅管理端使用
     *
     * @return
     */
    public static boolean isShowDeliveryPerformance() {
        return getSettingSp2(25);
    }


    /**
     * Reads the record's sp4 value with a 0-based position.
     */
    private static boolean getSettingSp4(int point) {
        if (currentUserInfo == null) {
            return false;
        } else {
            return ((currentUserInfo.getSp4() >> point) & 1) == 1;
        }
    }


    /**
     * 是否启用加气站扫码
     *
     * @return
     */
    public static boolean enableGasStationScan() {
        return getSettingSp4(5);
    }

}
