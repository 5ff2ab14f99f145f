package com.syvorio.module_back_order.entity;

/**
 * 机构（门店）
 */
public class OrgInfo {

    /** 机构ID */
    private int orgId;
    /** 机构名称 */
    private String orgName;

    public OrgInfo() {
    }

    public int getOrgId() {
        return orgId;
    }
    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
