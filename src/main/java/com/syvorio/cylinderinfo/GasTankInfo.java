/*
 * Plain bean for one gas cylinder's archive record. fastjson fills it through its setters when
 * CylinderInfoActivity parses the query response data, and that activity then reads only getGpbm.
 * Apart from dayCnt, every field is an object type, so a key absent from the JSON leaves the field
 * null rather than zero. Getters and setters store and return references directly with no checks
 * or copies, so a Date or list obtained from a getter is the record's own state.
 */
package com.syvorio.cylinderinfo;

import java.util.Date;
import java.util.List;

/**
 * 钢瓶信息dto
 */

public class GasTankInfo {

    /**
     * Long rather than long, so a record without an id keeps null here, and unboxing it into a
     * long throws NullPointerException.
     */
    private Long id;
    private String barcode;    //二维码编码
    /**
     * Kept as raw text, like cyjdsj, while fpsj and most other time fields are Date; its format is
     * whatever the server sends.
     */
    private String czsj;    //充装时间
    private String fpr;    //发瓶人
    /**
     * fastjson converts the JSON value into a Date. A value it cannot parse makes JSON.parseObject
     * throw, which the activity treats as a failed query.
     */
    private Date fpsj ;    //发瓶时间
    private String ggxh ;    //规格型号
    private String gpbm ;    //钢瓶编码
    private String ftbm ;    //阀体编码
    private String xpbm ;    //芯片编码
    private String gpid ;
    /**
     * Compare Integer codes with equals or intValue. Using == between two boxed Integers compares
     * references and can fail for values outside the small cached range.
     */
    private Integer gplx ;    //钢瓶类型 1:气瓶   2:液瓶
    private Integer jdfs ;    //介质分类1:惰性气贡  2:剧毒介质 3:气体
    private String  jdr ;    //接单人
    private Date jdsj ;    //接单时间
    private String khbm ;    //客户编码
    private Date scjysj ;    //生产检验时间
    private Date xcjysj ;    //下次检验时间
    private String officecode ;    //网点编码
    private String officename ;    //网点名称
    private String officeMScode ;    //上级网点
    private String czjz ;    //充装介质
    /**
     * Boxed Double: null when the key is missing, and unboxing that null throws.
     */
    private Double pz ;    //公称压力
    private Integer synx ;    //使用年限
    private Integer qjzq ;    //气检周期
    private String sccj ;    //生产厂家
    private Date scrq;    //生产日期
    private Date scczsj;    //首次充装时间
    private Date daxgsj;    //档案修改时间
    private String tenantcode ;    //租户
    private Integer ywzt;    //业务状态(1:充装;2:发瓶;3:送瓶;4:回瓶)
    private Integer gpzt;    //钢瓶状态(1:正常;2:预报废;3:丢失;4:泄漏;5:送气工故障瓶;6:故障待维修瓶;7:未接送瓶;8:已接送瓶;9:提气等待供气;10:复检不合格瓶)
    private Integer czcs ;    //充装次数
    private String zdbm ;    //终端编码
    private Integer delflag;//删除标识
    private String remarks;    //报废理由
    private String cyxpbm;//传瓶芯片编码
    private String cyjdsj;//传瓶接单时间
    private List<String> officecodeList;//网点
    private Date sjrq;    //报废时间
    private Date jyzcrq;//寄用追查日期
    private Date createTime;
    private Date createTimeEnd;
    /**
     * Primitive int, so an absent key reads as 0, which cannot be told apart from an explicit 0.
     */
    private int dayCnt;              // 返企业，返气站：0=当日；-1=1天以内；-2=2天以内；-99=全部

    //修改页面附近设施信息专属
    private String fillingMesonName;  //信息修改申请最近的灌装点
    private String bottleBusinessName;
    private String typeName;

    /**
     * Like every accessor here, returns the stored value unchanged; no getter formats or derives
     * anything.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCzsj() {
        return czsj;
    }

    public void setCzsj(String czsj) {
        this.czsj = czsj;
    }

    public String getFpr() {
        return fpr;
    }

    public void setFpr(String fpr) {
        this.fpr = fpr;
    }

    /**
     * Returns the stored Date itself, so calling setTime on the result changes this record.
     */
    public Date getFpsj() {
        return fpsj;
    }

    public void setFpsj(Date fpsj) {
        this.fpsj = fpsj;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    /**
     * Read by CylinderInfoActivity after parsing and used as the last segment of the page URL; a
     * null value there becomes the text "null".
     */
    public String getGpbm() {
        return gpbm;
    }

    public void setGpbm(String gpbm) {
        this.gpbm = gpbm;
    }

    public String getFtbm() {
        return ftbm;
    }

    public void setFtbm(String ftbm) {
        this.ftbm = ftbm;
    }

    public String getXpbm() {
        return xpbm;
    }

    public void setXpbm(String xpbm) {
        this.xpbm = xpbm;
    }

    public String getGpid() {
        return gpid;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public Integer getGplx() {
        return gplx;
    }

    public void setGplx(Integer gplx) {
        this.gplx = gplx;
    }

    public Integer getJdfs() {
        return jdfs;
    }

    public void setJdfs(Integer jdfs) {
        this.jdfs = jdfs;
    }

    public String getJdr() {
        return jdr;
    }

    public void setJdr(String jdr) {
        this.jdr = jdr;
    }

    public Date getJdsj() {
        return jdsj;
    }

    public void setJdsj(Date jdsj) {
        this.jdsj = jdsj;
    }

    public String getKhbm() {
        return khbm;
    }

    public void setKhbm(String khbm) {
        this.khbm = khbm;
    }

    public Date getScjysj() {
        return scjysj;
    }

    public void setScjysj(Date scjysj) {
        this.scjysj = scjysj;
    }

    public Date getXcjysj() {
        return xcjysj;
    }

    public void setXcjysj(Date xcjysj) {
        this.xcjysj = xcjysj;
    }

    public String getOfficecode() {
        return officecode;
    }

    public void setOfficecode(String officecode) {
        this.officecode = officecode;
    }

    public String getOfficename() {
        return officename;
    }

    public void setOfficename(String officename) {
        this.officename = officename;
    }

    public String getOfficeMScode() {
        return officeMScode;
    }

    public void setOfficeMScode(String officeMScode) {
        this.officeMScode = officeMScode;
    }

    public String getCzjz() {
        return czjz;
    }

    public void setCzjz(String czjz) {
        this.czjz = czjz;
    }

    public Double getPz() {
        return pz;
    }

    public void setPz(Double pz) {
        this.pz = pz;
    }

    public Integer getSynx() {
        return synx;
    }

    public void setSynx(Integer synx) {
        this.synx = synx;
    }

    /**
     * Arithmetic with this value unboxes it and throws when the value is null.
     */
    public Integer getQjzq() {
        return qjzq;
    }

    public void setQjzq(Integer qjzq) {
        this.qjzq = qjzq;
    }

    public String getSccj() {
        return sccj;
    }

    public void setSccj(String sccj) {
        this.sccj = sccj;
    }

    public Date getScrq() {
        return scrq;
    }

    public void setScrq(Date scrq) {
        this.scrq = scrq;
    }

    public String getTenantcode() {
        return tenantcode;
    }

    public void setTenantcode(String tenantcode) {
        this.tenantcode = tenantcode;
    }

    public Date getDaxgsj() {
        return daxgsj;
    }

    public void setDaxgsj(Date daxgsj) {
        this.daxgsj = daxgsj;
    }

    public Integer getYwzt() {
        return ywzt;
    }

    public void setYwzt(Integer ywzt) {
        this.ywzt = ywzt;
    }

    /**
     * May return null when the status was not sent; a switch on it unboxes and throws
     * NullPointerException in that case.
     */
    public Integer getGpzt() {
        return gpzt;
    }

    public void setGpzt(Integer gpzt) {
        this.gpzt = gpzt;
    }

    public Integer getCzcs() {
        return czcs;
    }

    /**
     * No range check: negative counts and null are stored as given.
     */
    public void setCzcs(Integer czcs) {
        this.czcs = czcs;
    }

    public Date getScczsj() {
        return scczsj;
    }

    public void setScczsj(Date scczsj) {
        this.scczsj = scczsj;
    }

    public String getZdbm() {
        return zdbm;
    }

    public void setZdbm(String zdbm) {
        this.zdbm = zdbm;
    }

    public Integer getDelflag() {
        return delflag;
    }

    public void setDelflag(Integer delflag) {
        this.delflag = delflag;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCyxpbm() {
        return cyxpbm;
    }

    public void setCyxpbm(String cyxpbm) {
        this.cyxpbm = cyxpbm;
    }

    public String getCyjdsj() {
        return cyjdsj;
    }

    public void setCyjdsj(String cyjdsj) {
        this.cyjdsj = cyjdsj;
    }

    public Date getSjrq() {
        return sjrq;
    }

    public void setSjrq(Date sjrq) {
        this.sjrq = sjrq;
    }

    public Date getJyzcrq() {
        return jyzcrq;
    }

    public void setJyzcrq(Date jyzcrq) {
        this.jyzcrq = jyzcrq;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Date createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }
    /**
     * Returns null unless a list was set or parsed, so callers that iterate it must check first.
     */
    public List<String> getOfficecodeList() {
        return officecodeList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this record.
     */
    public void setOfficecodeList(List<String> officecodeList) {
        this.officecodeList = officecodeList;
    }
    /**
     * Never null; returns 0 for records parsed without the key.
     */
    public int getDayCnt() {
        return dayCnt;
    }

    /**
     * Accepts any int; nothing here restricts it to the codes the field comment lists.
     */
    public void setDayCnt(int dayCnt) {
        this.dayCnt = dayCnt;
    }

    public String getFillingMesonName() {
        return fillingMesonName;
    }

    public void setFillingMesonName(String fillingMesonName) {
        this.fillingMesonName = fillingMesonName;
    }

    public String getBottleBusinessName() {
        return bottleBusinessName;
    }

    public void setBottleBusinessName(String bottleBusinessName) {
        this.bottleBusinessName = bottleBusinessName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Like the other setters, assigns without validation; null and empty strings are stored as
     * given.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
