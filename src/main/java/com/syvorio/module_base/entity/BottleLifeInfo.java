/*
 * Groups two parts of a cylinder's lifecycle, a TankOut filling record and an
 * InvenBottleStatusRemindInfo, behind plain accessors; neither has a default, so both are null
 * until set.
 */
package com.syvorio.module_base.entity;

/**
 * 钢瓶生命周期
 */
public class BottleLifeInfo {

    /**灌充信息*/
    private TankOut tankOut;

    private InvenBottleStatusRemindInfo invenBottleStatusRemindInfo;

    public TankOut getTankOut() {
        return tankOut;
    }

    public void setTankOut(TankOut tankOut) {
        this.tankOut = tankOut;
    }

    public InvenBottleStatusRemindInfo getInvenBottleStatusRemindInfo() {
        return invenBottleStatusRemindInfo;
    }

    public void setInvenBottleStatusRemindInfo(InvenBottleStatusRemindInfo invenBottleStatusRemindInfo) {
        this.invenBottleStatusRemindInfo = invenBottleStatusRemindInfo;
    }
}
