/*
 * Describes one bottle entry in a TankOut list: the gpbm and xpbm codes, a status and a count held
 * as nullable Integers, and three dates. The two code accessors turn null into an empty string,
 * while every other accessor passes values through unchanged.
 */
package com.syvorio.module_base.entity;

import java.util.Date;

public class TankOutItem {
    /**
     * 广瓶编码
     */
    private String gpbm;

    /**
     * 小瓶编码
     */
    private String xpbm;

    /**
     * 灌装时间
     */

    private Date xcjysj;

    /**
     * 瓶状态（0->未跟单操作手，1->进第一个阀门，2->进第二个阀门，3->放气后);
     */
    private Integer gpzt;

    /**
     * 同一广瓶出气现场所有小瓶中小瓶瓶龄最
     **/
    private Integer synx;

    /**
     * 生产日期，取广瓶上生产日期
     **/
    private Date scrq;
    /**
     * 无校验未灌装报废时间
     **/
    private Date scrapDate;

    public String getGpbm() {
        // The getter still guards against null because the field is null until setGpbm runs; after
        // any setter call it holds a non-null string.
        return gpbm == null ? "" : gpbm;
    }

    public void setGpbm(String gpbm) {
        this.gpbm = gpbm == null ? "" : gpbm;
    }

    public String getXpbm() {
        return xpbm == null ? "" : xpbm;
    }

    public void setXpbm(String xpbm) {
        this.xpbm = xpbm == null ? "" : xpbm;
    }

    public Date getXcjysj() {
        return xcjysj;
    }

    public void setXcjysj(Date xcjysj) {
        this.xcjysj = xcjysj;
    }

    /**
     * gpzt and synx are Integer, so an unset value reads null rather than 0, and unboxing it to
     * int would throw NullPointerException.
     */
    public Integer getGpzt() {
        return gpzt;
    }

    public void setGpzt(Integer gpzt) {
        this.gpzt = gpzt;
    }

    public Integer getSynx() {
        return synx;
    }

    public void setSynx(Integer synx) {
        this.synx = synx;
    }

    public Date getScrq() {
        return scrq;
    }

    public void setScrq(Date scrq) {
        this.scrq = scrq;
    }

    public Date getScrapDate() {
        return scrapDate;
    }

    public void setScrapDate(Date scrapDate) {
        this.scrapDate = scrapDate;
    }
}
