/*
 * Checks whether a coupon may be added to a signed order, and spreads the amounts of the order's
 * coupons over its line items. isConformUsingThreshold is the entry point for adding a coupon. It
 * rejects a second copy of the same sid, checks the price threshold chosen by ApplyStyle, then
 * hands off to isConformUseRestrictions. That method narrows the lines through the threshold and
 * category/goods filters and applies stacking rules keyed by UseLimit, showing a toast for each
 * refusal. setCouponInfoToSignOrderInfo resets every line's Fee4 and receivables, then lets each
 * coupon in list order add its share to the matching lines according to SettlementType. The only
 * shared state is the OrderDetailInfo objects, which are changed in place.
 */
package com.syvorio.module_order;

import android.text.TextUtils;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.CouponInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CouponsUtil2 {

    /**
     * Matches on sid, not cid, and returns the first hit or null. It tells whether this exact
     * coupon is already in the order.
     */
    private static CouponInfo getCouponInfoBySid(List<CouponInfo> couponList, String cid) {
        for (CouponInfo coupons : couponList) {
            if (coupons.getSid().equals(cid)) {
                return coupons;
            }
        }
        return null;
    }

    //查找同种(cid相同)优惠券
    private static List<CouponInfo> getCouponInfoListByCid(List<CouponInfo> couponList, String cid) {
        List<CouponInfo> list = new ArrayList<>();
        for (CouponInfo coupons : couponList) {
            // Used both for the UseLimit 2 one-per-kind rule and to count how many coupons of a
            // kind already sit on the order.
            if (coupons.getCid().equals(cid)) {
                list.add(coupons);
            }
        }
        return list;
    }

    //查找 UseLimit=3 且不是此 cid 的优惠券
    private static List<CouponInfo> getCouponInfoListByUseLimit3NotCid(List<CouponInfo> couponList, String cid) {
        List<CouponInfo> list = new ArrayList<>();
        for (CouponInfo coupons : couponList) {
            if (coupons.getUseLimit() == 3 && !coupons.getCid().equals(cid)) {
                list.add(coupons);
            }
        }
        return list;
    }

    //UseLimit=4，存在已达不可叠加上限优惠券
    private static boolean isExistCouponInfoByUseLimit4(List<CouponInfo> couponList) {
        // One added coupon with UseLimit 4 is enough to block every further coupon.
        for (CouponInfo coupons : couponList) {
            if (coupons.getUseLimit() == 4) {
                return true;
            }
        }
        return false;
    }

    //查找 cid 不是 excludeCid 的优惠券
    private static List<CouponInfo> getCouponInfoListByExcludeCid(List<CouponInfo> couponList, String excludeCid) {
        List<CouponInfo> list = new ArrayList<>();
        for (CouponInfo coupons : couponList) {
            // For a UseLimit 3 coupon, every added coupon of another cid counts as holding goods,
            // whatever its own UseLimit.
            if (!coupons.getCid().equals(excludeCid)) {
                list.add(coupons);
            }
        }
        return list;
    }

    //查找 UseLimit=3 的优惠券
    private static List<CouponInfo> getCouponInfoListByUseLimit3(List<CouponInfo> couponList) {
        List<CouponInfo> list = new ArrayList<>();
        for (CouponInfo coupons : couponList) {
            // For coupons other than UseLimit 3, only the added UseLimit 3 coupons count as
            // holding goods.
            if (coupons.getUseLimit() == 3) {
                list.add(coupons);
            }
        }
        return list;
    }


    /**
     * 判断此优惠券是否可以使用
     *
     * @param baseActivity    Activity
     * @param couponInfo      要添加的优惠券
     * @param signOrderInfo   签单信息
     * @return true 可以 false 不可以
     */
    public static boolean isConformUsingThreshold(BaseActivity baseActivity, CouponInfo couponInfo, SignOrderInfo signOrderInfo) {

        //1 查看 优惠券是否已添加
        CouponInfo couponInfoTemp = getCouponInfoBySid(signOrderInfo.getCouponList(), couponInfo.getSid());
        // Only sid is compared, so two coupons sharing a cid but with different sids get past this
        // step and are judged by the stacking rules later.
        if (couponInfoTemp != null) {
            baseActivity.showToast("此优惠券已添加");
            return false;
        }

        //2 查看 优惠券 使用门槛
        //2.1 全部商品
        if (couponInfo.getApplyStyle() == 0) {
            // A zero limit means no minimum spend. The doubleValue comparison treats 0, 0.0 and
            // 0.00 alike.
            if (couponInfo.getLimit().doubleValue() == 0) {
                return isConformUseRestrictions(baseActivity, couponInfo, signOrderInfo);
            } else {
                //商品总额大于指定金额
                if (totalAllPrice(signOrderInfo.getDetailList()).doubleValue() >= couponInfo.getLimit().doubleValue()) {
                    // The total is the sum of the non-negative line prices from getGoodsPrice. For
                    // example, with limit 100 and lines of 60 and 50, the total 110 passes.
                    return isConformUseRestrictions(baseActivity, couponInfo, signOrderInfo);
                } else {
                    baseActivity.showToast("商品未达到指定金额，无法使用");
                    return false;
                }
            }
        }

        //2.2 仅挂牌价商品可用
        else if (couponInfo.getApplyStyle() == 1) {
            // One line whose market base price equals its price is enough to go on. The exact set
            // of qualifying lines is rebuilt in getConformUsingThreshold.
            for (OrderDetailInfo orderDetailInfo : signOrderInfo.getDetailList()) {
                //MarketBasePrice
                if (orderDetailInfo.getMarketBasePrice().doubleValue() == orderDetailInfo.getGprince().doubleValue()) {
                    return isConformUseRestrictions(baseActivity, couponInfo, signOrderInfo);
                }
            }
            // Falls through to the final false. Any ApplyStyle other than 0, 1 or 2 also reaches
            // that false, without a toast.
            baseActivity.showToast("商品不是挂牌价，无法使用");
        }

        //2.3 区域挂牌价
        else if (couponInfo.getApplyStyle() == 2) {
            for (OrderDetailInfo orderDetailInfo : signOrderInfo.getDetailList()) {
                //AreaBasePrice
                if (orderDetailInfo.getAreaBasePrice().doubleValue() == orderDetailInfo.getGprince().doubleValue()) {
                    return isConformUseRestrictions(baseActivity, couponInfo, signOrderInfo);
                }
            }
            baseActivity.showToast("商品不是挂牌价，无法使用");
        }

        return false;
    }

    //查看商品是否可以使用此优惠券
    private static boolean isConformUseRestrictions(BaseActivity baseActivity, CouponInfo couponInfo, SignOrderInfo signOrderInfo) {
        //查找符合条件的商品信息
        List<OrderDetailInfo> conformOrderDetailInfoList = getConformOrderDetailInfo(couponInfo, signOrderInfo.getDetailList());
        // Refusals are checked in order: no matching lines, a blocking UseLimit 4 coupon already
        // present, this coupon's own UseLimit rule, goods overlap, and finally the unit count.
        if (conformOrderDetailInfoList == null || conformOrderDetailInfoList.size() == 0) {
            baseActivity.showToast("没有适用的优惠商品，无法使用");
            return false;
        }
        //查找含有使用限制值为4的优惠券
        if (isExistCouponInfoByUseLimit4(signOrderInfo.getCouponList())) {
            // Any UseLimit 4 coupon already on the order blocks the new coupon, whatever the new
            // coupon's own UseLimit.
            baseActivity.showToast("可使用优惠券已达上限");
            return false;
        }
        // A UseLimit 4 coupon can only be the first and only coupon on the order.
        if (couponInfo.getUseLimit() == 4) {
            //不可叠加优惠券
            if (signOrderInfo.getCouponList().size() > 0) {
                baseActivity.showToast("可使用优惠券已达上限");
                return false;
            }
        } else if (couponInfo.getUseLimit() == 2) {
            //存在同种优惠券(用户已添加同类优惠券)
            if (getCouponInfoListByCid(signOrderInfo.getCouponList(), couponInfo.getCid()).size() > 0) {
                // UseLimit 2 allows one coupon of each cid.
                baseActivity.showToast("可使用优惠券已达上限");
                return false;
            }
        }

        //找出已经分配商品优惠券
        List<CouponInfo> couponInfoListTemp;
        //UseLimit=3 取不同种的已添加优惠券
        if (couponInfo.getUseLimit() == 3) {
            // The list chosen here holds the coupons whose goods are already taken for this
            // coupon's purposes.
            couponInfoListTemp = getCouponInfoListByExcludeCid(signOrderInfo.getCouponList(), couponInfo.getCid());
        } else {
            // Coupons that are neither UseLimit 3 nor blocked above only need to avoid the goods
            // held by added UseLimit 3 coupons.
            couponInfoListTemp = getCouponInfoListByUseLimit3(signOrderInfo.getCouponList());
        }

        //如果 已经分配的优惠商品 与 现要分配的商品有 交集，则 该分配商品已达上限 不可以用
        if (isGoodsOverlapOfCouponInfo(couponInfoListTemp, couponInfo)) {
            // Overlap compares the coupons' category or goods-id lists, not the order lines
            // themselves.
            baseActivity.showToast("可使用优惠券已达上限");
            return false;
        }
        //符合条件 的商品 去除 已分配商品
        conformOrderDetailInfoList = filterAlreadyAllotGoodsByUseLimit3(conformOrderDetailInfoList, couponInfoListTemp);
        // Lines that any holding coupon covers are dropped. If none are left, the coupon has
        // nothing to apply to.
        if (conformOrderDetailInfoList == null || conformOrderDetailInfoList.size() == 0) {
            baseActivity.showToast("可使用优惠券已达上限");
            return false;
        }
        //如果 可用商品总件数 不大于 已添加的同种优惠券数量
        int goodsCount = 0;
        // Units are counted from Gcount, and each unit can carry one coupon of a kind. For
        // example, lines with Gcount 1 and 2 give 3 units: with 3 same-cid coupons already added
        // the check refuses, and with 2 it passes.
        for (OrderDetailInfo detailInfo : conformOrderDetailInfoList) {
            goodsCount += detailInfo.getGcount();
        }

        if (goodsCount <= getCouponInfoListByCid(signOrderInfo.getCouponList(), couponInfo.getCid()).size()) {
            baseActivity.showToast("可使用优惠券已达上限");
            return false;
        }
        return true;
    }

    //查找符合条件的商品信息
    private static List<OrderDetailInfo> getConformUsingThreshold(CouponInfo couponInfo, List<OrderDetailInfo> detailList) {
        // Per-line version of the ApplyStyle threshold. An unknown ApplyStyle leaves the list
        // empty.
        List<OrderDetailInfo> list = new ArrayList<>();
        for (OrderDetailInfo orderDetailInfo : detailList) {
            //全部商品
            if (couponInfo.getApplyStyle() == 0) {
                list.add(orderDetailInfo);
            }
            //仅挂牌价商品可用
            else if (couponInfo.getApplyStyle() == 1) {
                //MarketBasePrice
                if (orderDetailInfo.getMarketBasePrice().doubleValue() == orderDetailInfo.getGprince().doubleValue()) {
                    list.add(orderDetailInfo);
                }
            }
            //区域挂牌价
            else if (couponInfo.getApplyStyle() == 2) {
                //AreaBasePrice
                if (orderDetailInfo.getAreaBasePrice().doubleValue() == orderDetailInfo.getGprince().doubleValue()) {
                    list.add(orderDetailInfo);
                }
            }

        }
        return list;
    }

    /**
     * A non-empty GtTypes takes precedence and GoodsIds is then ignored. When both are empty, no
     * line matches. Ids are compared as strings through String.valueOf.
     */
    private static List<OrderDetailInfo> getConformDeductionMethod(CouponInfo couponInfo, List<OrderDetailInfo> detailList) {
        List<OrderDetailInfo> list = new ArrayList<>();
        for (OrderDetailInfo orderDetailInfo : detailList) {
            //为可使用品类，可使用商品则为满足品类关系的全部商品
            if (!TextUtils.isEmpty(couponInfo.getGtTypes())) {
                if (couponInfo.getGtTypeList().contains(String.valueOf(orderDetailInfo.getGtId()))) {
                    list.add(orderDetailInfo);
                }
            } else if (!TextUtils.isEmpty(couponInfo.getGoodsIds())) {
                if (couponInfo.getGoodsIdsList().contains(String.valueOf(orderDetailInfo.getGoodsId()))) {
                    list.add(orderDetailInfo);
                }
            }
        }
        return list;
    }

    //查找商品可不可以使用列表中的任一优惠券
    private static boolean isCanbeUsedOfCouponInfoList(OrderDetailInfo orderDetailInfo, List<CouponInfo> couponInfoList) {
        // Uses the same precedence as getConformDeductionMethod for each coupon. It returns true
        // at the first coupon that covers the line.
        for (CouponInfo couponInfo : couponInfoList) {
            //为可使用品类，可使用商品则为满足品类关系的全部商品
            if (!TextUtils.isEmpty(couponInfo.getGtTypes())) {
                if (couponInfo.getGtTypeList().contains(String.valueOf(orderDetailInfo.getGtId()))) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(couponInfo.getGoodsIds())) {
                if (couponInfo.getGoodsIdsList().contains(String.valueOf(orderDetailInfo.getGoodsId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    //查找符合条件的商品信息
    private static List<OrderDetailInfo> getConformOrderDetailInfo(CouponInfo couponInfo, List<OrderDetailInfo> detailList) {
        // Applies the threshold filter first, then the category/goods filter. The resulting new
        // list still holds the order's own line objects, so allocation on it changes the order.
        List<OrderDetailInfo> conformUsingThresholdList = getConformUsingThreshold(couponInfo, detailList);
        return getConformDeductionMethod(couponInfo, conformUsingThresholdList);
    }

    //查找符合条件的商品信息,不含已分配商品
    private static List<OrderDetailInfo> getNotAlreadyAllotGoods(List<OrderDetailInfo> conformOrderDetailInfoList, List<CouponInfo> couponList, CouponInfo scanCouponInfo) {
        List<OrderDetailInfo> list = new ArrayList<>();
        for (OrderDetailInfo detailInfo : conformOrderDetailInfoList) {
            if (isCanbeUsedOfCouponInfoList(detailInfo, couponList)) {
                continue;
            }
            list.add(detailInfo);
        }
        return list;
    }


    //判断优惠券的使用品类/商品 是否有交集
    private static boolean isGoodsOverlapOfCouponInfo(List<CouponInfo> couponList, CouponInfo scanCouponInfo) {
        // Lists are compared only when both coupons have category types, or else when both have
        // goods ids. Mixed kinds fall through to the next coupon.
        for (CouponInfo couponInfo : couponList) {
            //为可使用品类，可使用商品则为满足品类关系的全部商品
            if (!TextUtils.isEmpty(couponInfo.getGtTypes()) && !TextUtils.isEmpty(scanCouponInfo.getGtTypes())) {
                for (String gtType : scanCouponInfo.getGtTypeList()) {
                    if (couponInfo.getGtTypeList().contains(gtType)) {
                        return true;
                    }
                }
            } else if (!TextUtils.isEmpty(couponInfo.getGoodsIds()) && !TextUtils.isEmpty(scanCouponInfo.getGoodsIds())) {
                for (String goodsid : scanCouponInfo.getGoodsIdsList()) {
                    if (couponInfo.getGoodsIdsList().contains(goodsid)) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    //符合条件的商品 去除 已分配商品
    private static List<OrderDetailInfo> filterAlreadyAllotGoodsByUseLimit3(List<OrderDetailInfo> conformOrderDetailInfoList, List<CouponInfo> couponInfoListTemp) {
        // Returns a new list. When no coupons hold goods, every line is kept.
        List<OrderDetailInfo> list = new ArrayList<>();
        for (OrderDetailInfo detailInfo : conformOrderDetailInfoList) {
            if (isCanbeUsedOfCouponInfoList(detailInfo, couponInfoListTemp)) {
                continue;
            }
            list.add(detailInfo);
        }
        return list;
    }

    //获取 优惠券总金额
    public static BigDecimal totalAllCoupons(List<CouponInfo> couponList) {
        // Sums the Amount of each coupon. An empty list gives zero.
        BigDecimal tatal = new BigDecimal(0);
        for (int i = 0; i < couponList.size(); i++) {
            tatal = tatal.add(couponList.get(i).getAmount());
        }
        return tatal;
    }

    //获取 商品总价格
    private static BigDecimal totalAllPrice(List<OrderDetailInfo> detailList) {
        BigDecimal tatal = new BigDecimal(0d);
        for (OrderDetailInfo info : detailList) {
            // Negative line prices are skipped, so they neither lower the threshold total nor the
            // base for proportional sharing.
            if (getGoodsPrice(info).doubleValue() >= 0) {
                tatal = tatal.add(getGoodsPrice(info));
            }
        }
        return tatal;
    }

    //获取商品价格
    private static BigDecimal getGoodsPrice(OrderDetailInfo info) {
        //PricingMode=2 UnitPrice * NetWeight
        if (info.getPricingMode() == 2) {
            // Weight-priced lines use DiscountsGprince times NetWeight, and all others use
            // DiscountsGprince times Gcount, each rounded half up to 2 places. For example, 2.99 ×
            // 1.5 = 4.485 becomes 4.49.
            return info.getDiscountsGprince().multiply(info.getNetWeight()).setScale(2, RoundingMode.HALF_UP);
        } else {
            return info.getDiscountsGprince().multiply(new BigDecimal(info.getGcount())).setScale(2, RoundingMode.HALF_UP);
        }
    }

    /**
     * Caps a line's accumulated Fee4 at its price, then sets both receivables to DetailAmount
     * minus Fee4. For example, with price 20, Fee4 25 and DetailAmount 20, Fee4 becomes 20 and
     * both receivables become 0.
     */
    private static void setTreceivableAndAccReceivable(OrderDetailInfo info, BigDecimal goodsPrice) {
        //如果 商品价格 不大于 商品优惠券总价格 则商品优惠券总价格 设置为 商品价格
        if (goodsPrice.doubleValue() <= info.getFee4().doubleValue()) {
            info.setFee4(goodsPrice);
        }
        //应收=归档应收=现应收-商品优惠
        info.setTreceivable(info.getDetailAmount().subtract(info.getFee4()));
        info.setAccReceivable(info.getDetailAmount().subtract(info.getFee4()));
    }

    //满足条件的商品的优惠金额分配
    //SettlementType 1 按商品价格占比均摊
    //SettlementType 2 价格高的商品优先
    //SettlementType 3 价格低的商品优先
    private static List<OrderDetailInfo> getConformPaymentMethod(CouponInfo couponInfo, List<OrderDetailInfo> detailList) {
        // SettlementType is compared as a string. Any value other than "1", "2" or "3" allocates
        // nothing and returns the list unchanged.
        if (couponInfo.getSettlementType().equals("1")) {
            BigDecimal totalAllPrice = totalAllPrice(detailList);
            BigDecimal temp = new BigDecimal(0d);
            for (int i = 0; i < detailList.size(); i++) {
                OrderDetailInfo info = detailList.get(i);
                BigDecimal goodsPrice = getGoodsPrice(info);
                if (goodsPrice.doubleValue() >= 0) {
                    BigDecimal oneCategoryDiscounts;
                    //如果 是最后一个，则将剩下的全部价格添加，从而补齐批量分配中的误差
                    if (i == detailList.size() - 1) {
                        // The last line gets whatever the earlier lines did not take, so the
                        // shares add up to the coupon amount.
                        oneCategoryDiscounts = couponInfo.getAmount().subtract(temp);
                    } else {
                        // The share is the line price over the total, kept to 20 digits, times the
                        // amount, passed through Utils.getScale with 2. For example, with amount
                        // 10 and prices 20 and 80, the first line gets 0.2 × 10 = 2 and the last
                        // gets 10 − 2 = 8.
                        oneCategoryDiscounts = Utils.getScale(goodsPrice.divide(totalAllPrice, 20, BigDecimal.ROUND_HALF_UP).multiply(couponInfo.getAmount()), 2);
                        temp = temp.add(oneCategoryDiscounts);
                    }

                    info.setFee4(oneCategoryDiscounts.add(info.getFee4()));
                    setTreceivableAndAccReceivable(info, goodsPrice);
                }
            }
        } else if (couponInfo.getSettlementType().equals("2")) {
            // Sorts the filtered list by unit price Gprince, not by line total, highest first,
            // with the larger goods id first on ties.
            Collections.sort(detailList, new Comparator<OrderDetailInfo>() {
                @Override
                public int compare(OrderDetailInfo o1, OrderDetailInfo o2) {
                    //商品价格高的排前
                    if (o1.getGprince().doubleValue() < o2.getGprince().doubleValue()) {
                        return 1;
                    } else if (o1.getGprince().doubleValue() > o2.getGprince().doubleValue()) {
                        return -1;
                    } else {
                        //如果商品价格相同,按商品ID 大 的排前
                        if (o1.getGoodsId() < o2.getGoodsId()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                }
            });

            // Greedy allocation: each line takes the smaller of its price and what remains. For
            // example, with 50 over prices 40 and 30, the first takes 40 and the second takes 10.
            // The per-line limit is the price alone, and earlier coupons' Fee4 is only capped
            // afterwards in setTreceivableAndAccReceivable.
            BigDecimal temp = couponInfo.getAmount();
            for (OrderDetailInfo info : detailList) {
                //分配完成
                if (temp.doubleValue() <= 0) {
                    // Stops as soon as the whole amount has been handed out. The remaining lines
                    // keep their current Fee4 and receivables.
                    return detailList;
                }
                BigDecimal goodsPrice = getGoodsPrice(info);
                if (goodsPrice.doubleValue() >= 0) {

                    //如果 商品价格 不小于 剩余的优惠券 ,则剩余优惠券全部分配到此商品
                    if (goodsPrice.doubleValue() >= temp.doubleValue()) {
                        info.setFee4(info.getFee4().add(temp));
                        temp = new BigDecimal(0d);
                    } else {
                        //分配后剩余优惠券
                        info.setFee4(info.getFee4().add(goodsPrice));
                        temp = temp.subtract(goodsPrice);
                    }

                    setTreceivableAndAccReceivable(info, goodsPrice);
                }
            }
        } else if (couponInfo.getSettlementType().equals("3")) {
            // Mirror of type 2: lowest Gprince first, with the smaller goods id first on ties.
            Collections.sort(detailList, new Comparator<OrderDetailInfo>() {
                @Override
                public int compare(OrderDetailInfo o1, OrderDetailInfo o2) {
                    //商品价格低的排前
                    if (o1.getGprince().doubleValue() < o2.getGprince().doubleValue()) {
                        return -1;
                    } else if (o1.getGprince().doubleValue() > o2.getGprince().doubleValue()) {
                        return 1;
                    } else {
                        //如果商品价格相同,按商品ID 小 的排前
                        if (o1.getGoodsId() < o2.getGoodsId()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                }
            });

            // Same greedy allocation as type 2, run over the ascending order.
            BigDecimal temp = couponInfo.getAmount();
            for (OrderDetailInfo info : detailList) {
                //分配完成
                if (temp.doubleValue() <= 0) {
                    return detailList;
                }
                BigDecimal goodsPrice = getGoodsPrice(info);
                if (goodsPrice.doubleValue() >= 0) {
                    //如果 商品价格 不小于 剩余的优惠券 ,则剩余优惠券全部分配到此商品
                    if (goodsPrice.doubleValue() >= temp.doubleValue()) {
                        info.setFee4(info.getFee4().add(temp));
                        temp = new BigDecimal(0d);
                    } else {
                        //分配后剩余优惠券
                        info.setFee4(info.getFee4().add(goodsPrice));
                        temp = temp.subtract(goodsPrice);
                    }

                    setTreceivableAndAccReceivable(info, goodsPrice);
                }
            }
        }


        // The list returned is the list passed in, possibly reordered. Callers rely on the
        // in-place changes to the lines.
        return detailList;
    }

    //优惠券金额分配到订单商品上
    public static void setCouponInfoToSignOrderInfo(SignOrderInfo signOrderInfo) {
        //清除优惠券金额
        for (OrderDetailInfo orderDetailInfo : signOrderInfo.getDetailList()) {
            // Resetting every line first keeps repeated calls, after coupons are added or removed,
            // from stacking on an earlier allocation.
            orderDetailInfo.setFee4(new BigDecimal(0));//优惠券
            orderDetailInfo.setTreceivable(orderDetailInfo.getDetailAmount());//应收
            orderDetailInfo.setAccReceivable(orderDetailInfo.getDetailAmount());//归档应收
        }

        //优惠券金额分配到订单商品上
        for (CouponInfo couponInfo : signOrderInfo.getCouponList()) {
            //查找符合条件的商品信息
            List<OrderDetailInfo> conformDeductionMethodList = getConformOrderDetailInfo(couponInfo, signOrderInfo.getDetailList());
            // The return value is ignored because the lines are updated in place.
            getConformPaymentMethod(couponInfo, conformDeductionMethodList);
        }
    }

}
