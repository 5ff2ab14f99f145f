package com.syvorio.module_order.entity;

import java.math.BigDecimal;

/**
 * 今日统计实体类
 */
public class TodayStatistics {
    /** 总金额 */
    public BigDecimal money = new BigDecimal(0.0);
    /** 总佣金  */
    public BigDecimal yj = new BigDecimal(0.0);
    /** 总微信 */
    public BigDecimal wechat = new BigDecimal(0.0);
    /** 订单数 */
    public int orderCount = 0;
    /** 重气 */
    public int heavyCount = 0;
    /** 空瓶 */
    public int emptyCount = 0;
    /** 金额气站数 */
    public int money_count = 0;
    /** 佣金气站数 */
    public int yj_count = 0;
    /** 微信气站数 */
    public int wechat_count = 0;
}
