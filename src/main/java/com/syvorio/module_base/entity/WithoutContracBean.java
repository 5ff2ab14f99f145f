/*
 * Pairs a goods name with its fee amount for users without a contract; both fields start null and
 * are set and read unchanged.
 */
package com.syvorio.module_base.entity;

import java.math.BigDecimal;

public class WithoutContracBean {
    /**
     * 商品名称
     *
     */
    private String goodsName;
    /**
     * 无合同用户气瓶的押瓶费
     *
     */
    private BigDecimal withoutContractYpFee;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Being BigDecimal, amounts compare by value with compareTo, while equals also weighs scale.
     */
    public BigDecimal getWithoutContractYpFee() {
        return withoutContractYpFee;
    }

    public void setWithoutContractYpFee(BigDecimal withoutContractYpFee) {
        this.withoutContractYpFee = withoutContractYpFee;
    }
}
