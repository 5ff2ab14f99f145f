package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.utils.BusinessUtils;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the sign page and the scan pages rest on: coupon money spread over the lines, which lines need cylinders. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /** An order of two gas lines (30.00 and 70.00) with one coupon, as the sign page holds it. */
    static SignOrderInfo order(String settlementType, int amount) {
        SignOrderInfo o = JSON.parseObject("{\"detailList\":["
                + "{\"goodsId\":12,\"gtId\":1,\"gtFlag\":1,\"gdProperty\":1,\"pricingMode\":1,\"gcount\":1,\"gprince\":30,\"treceivable\":30,\"accReceivable\":30},"
                + "{\"goodsId\":11,\"gtId\":1,\"gtFlag\":1,\"gdProperty\":1,\"pricingMode\":1,\"gcount\":1,\"gprince\":70,\"treceivable\":70,\"accReceivable\":70}],"
                + "\"couponList\":[{\"sid\":\"Q1\",\"cid\":\"1\",\"amount\":" + amount + ",\"applyStyle\":0,\"limit\":0,\"useLimit\":3,"
                + "\"settlementType\":\"" + settlementType + "\",\"gtTypes\":\"1\",\"goodsIds\":\"\"}]}", SignOrderInfo.class);
        for (OrderDetailInfo d : o.getDetailList()) d.setDetailAmount();
        return o;
    }

    static String cents(BigDecimal b) {
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @Test
    public void couponSharedByPriceLeavesTheRestOnTheLastLine() {
        SignOrderInfo o = order("1", 10);
        CouponsUtil2.setCouponInfoToSignOrderInfo(o);
        List<OrderDetailInfo> lines = o.getDetailList();
        assertEquals("3.00", cents(lines.get(0).getFee4()));
        assertEquals("7.00", cents(lines.get(1).getFee4()));
        assertEquals("27.00", cents(lines.get(0).getAccReceivable()));
        assertEquals("63.00", cents(lines.get(1).getAccReceivable()));
        assertEquals("10.00", cents(CouponsUtil2.totalAllCoupons(o.getCouponList())));
    }

    @Test
    public void couponOnTheDearestLineFirstNeverGoesBelowZero() {
        SignOrderInfo o = order("2", 90);
        CouponsUtil2.setCouponInfoToSignOrderInfo(o);
        OrderDetailInfo cheap = o.getDetailList().get(0);
        OrderDetailInfo dear = o.getDetailList().get(1);
        assertEquals("70.00", cents(dear.getFee4()));
        assertEquals("0.00", cents(dear.getAccReceivable()));
        assertEquals("20.00", cents(cheap.getFee4()));
        assertEquals("10.00", cents(cheap.getAccReceivable()));
        // a coupon of 0.10 comes off in exact cents
        o.getCouponList().get(0).setAmount(new BigDecimal("0.10"));
        CouponsUtil2.setCouponInfoToSignOrderInfo(o);
        assertEquals("69.90", dear.getAccReceivable().toPlainString());
        // a coupon for goods type 11 does not cover goods type 1
        o.getCouponList().get(0).setGtTypes("11");
        CouponsUtil2.setCouponInfoToSignOrderInfo(o);
        assertEquals("0.00", cents(dear.getFee4()));
        assertEquals("70.00", cents(dear.getAccReceivable()));
        // taking the coupon off restores the line amounts
        o.getCouponList().clear();
        CouponsUtil2.setCouponInfoToSignOrderInfo(o);
        assertEquals("70.00", cents(dear.getAccReceivable()));
        assertEquals("0.00", cents(dear.getFee4()));
    }

    @Test
    public void onlyGasAndCylinderLinesOrLinesWithASpecNeedScanning() {
        List<OrderDetailInfo> lines = JSON.parseArray("["
                + "{\"goodsId\":31,\"gtFlag\":3,\"gdProperty\":1,\"gcount\":2},"
                + "{\"goodsId\":11,\"gtFlag\":1,\"gdProperty\":2,\"gcount\":5}]", OrderDetailInfo.class);
        assertFalse(BusinessUtils.isScanBottle(lines));
        assertEquals(0, BusinessUtils.getScanBottleCount(lines));
        lines.addAll(JSON.parseArray("["
                + "{\"goodsId\":11,\"gtFlag\":1,\"gdProperty\":1,\"gcount\":2},"
                + "{\"goodsId\":40,\"gtFlag\":3,\"gdProperty\":1,\"gcount\":1,\"specName\":\"YSP12\"}]", OrderDetailInfo.class));
        assertTrue(BusinessUtils.isScanBottle(lines));
        assertEquals(3, BusinessUtils.getScanBottleCount(lines));
    }
}
