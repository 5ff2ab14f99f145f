/*
 * Decides once per order whether the anniversary free-order rule applies, and caches the answer.
 * The constructor reads the current user. setSignOrderInfo stores the order and runs the check at
 * once, and isFreeOrder returns the stored flag, so the flag stays false until setSignOrderInfo is
 * called. An order qualifies only if all of these hold: the user's company code matches, the pay
 * status is not 3, the transaction day (or today if none) is the fixed day, the bill code ends in
 * 25, and the total is at most 168.
 */
package com.syvorio.module_order.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.utils.DLHDateUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 周年庆免单：指定公司在20211126当天的订单，若单号以25结尾且总金额不超过168，则免单。
 */

public class AnniversaryCelebration {

    /**
     * 参与周年庆的公司编码
     */
    private final static String ANNIVERSARY_CELEBRATION_COMPANYS = "44011";
    /**
     * 单号结尾为25
     */
    private final static String ANNIVERSARY_CELEBRATION_BILLCODE = "25";
    /**
     * 免单金额
     */
    private final static double IBRATION_FREE_MONEY = 168;

    private SignOrderInfo orderInfo;
    private Context context;
    private LoginUserInfo userInfo;
    private boolean isFreeOrder;

    public AnniversaryCelebration(Context actx) {
        this.context = actx;
        // The user is read only once, here, so a login change after construction is not seen by
        // the free-order check.
        this.userInfo = DLHEnvironment.getCurrentUserInfo(actx);
    }

    public void setSignOrderInfo(SignOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        this.isFreeOrder = verifyIsFreeOrder();
    }

    private boolean verifyIsFreeOrder() {

        if (ANNIVERSARY_CELEBRATION_COMPANYS.equals(userInfo.getCorpCode())) {
            if (orderInfo.getPayStatus() == 3) return false;

            Date tdate;
            // With no transaction time, the device's current time decides the day, so such an
            // order passes only if it is checked on that day.
            if(null!=orderInfo.getTransactTime()) {
                tdate = orderInfo.getTransactTime();
            }
            else {
                tdate = DLHDateUtils.nowDateTime();
            }
            String todayDate = DLHDateUtils.date2Str(tdate, "yyyyMMdd");

            if (todayDate.equals("20211126")) {
                String orderCode = orderInfo.getBillCode();

                if (!TextUtils.isEmpty(orderCode) && orderCode.endsWith(ANNIVERSARY_CELEBRATION_BILLCODE)) {
                    if(getTotalAmount().doubleValue() <= IBRATION_FREE_MONEY) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isFreeOrder() {
        return isFreeOrder;
    }

    public String getFreeOrderHint() {
        return "周年庆免单";
    }

    /**
     * 获取总金额
     */
    private BigDecimal getTotalAmount() {
        // The order-level receivable is used only when there is no detail list; an empty list sums
        // to zero instead. Example: one detail with receivable 100 and fee4 20 plus another with
        // 40 and 0 gives 160, which is within the 168 limit.
        if (orderInfo.getDetailList() == null) {
            return orderInfo.getTaccReceivable();
        } else {
            BigDecimal totalAmount = new BigDecimal(0.0);  //总金额
            for (OrderDetailInfo detailInfo : orderInfo.getDetailList()) {
                totalAmount = totalAmount.add(detailInfo.getTreceivable()).add(detailInfo.getFee4());
            }
            return totalAmount;
        }
    }
}
