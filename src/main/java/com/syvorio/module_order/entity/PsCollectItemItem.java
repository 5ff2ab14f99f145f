/*
 * Carries a reduced set of order amount fields as a mutable bean: unit price, count, total
 * receivable, current receivable and the orderFlag int. The three amounts start at BigDecimal zero
 * and the ints at 0, and every setter stores what it is given, null included.
 */
package com.syvorio.module_order.entity;

import java.math.BigDecimal;

public class PsCollectItemItem {

    private BigDecimal goodsPrice = new BigDecimal(0.0);
    /** 货品数量 */
    private int goodsCount;
    /** 总应收账款 */
    private BigDecimal treceivables = new BigDecimal(0.0);
    /** 具备的资质 */
    private int orderFlag;
    /** 本次应收金额 */
    private BigDecimal taccReceivable = new BigDecimal(0.0);

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }
    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }
    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Not computed from goodsPrice and goodsCount: price 5 and count 4 leave this at zero until it
     * is set.
     */
    public BigDecimal getTreceivables() {
        return treceivables;
    }
    public void setTreceivables(BigDecimal treceivables) {
        this.treceivables = treceivables;
    }

    public int getOrderFlag() {
        return orderFlag;
    }
    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public BigDecimal getTaccReceivable() {
        return taccReceivable;
    }
    public void setTaccReceivable(BigDecimal taccReceivable) {
        this.taccReceivable = taccReceivable;
    }
}
