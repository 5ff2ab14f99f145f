/*
 * Holds one record's fields as a plain mutable bean. Each private field has a public getter that
 * returns it as stored and a setter that overwrites it. There is no validation, no derived value
 * and no link between fields. No constructor is declared, so the implicit no-argument one leaves
 * every reference field null and dayCnt at 0. Callers fill the record through the setters in any
 * order.
 */
package com.syvorio.module_inventory_management.entity;

import java.util.Date;
import java.util.List;

/**
 * 气瓶档案表
 **/

public class GasTankInfo {
    /**
     * This is Integer rather than int, so it and the other boxed numeric fields read null when
     * never set. Code that unboxes them for arithmetic or comparison must check for null first.
     */
    private Integer ywzt;//repository status

    private Integer jdfs; // 检定类型

    private Integer czcs;//操作次数

    private Integer synx;//Service life,气瓶使用年限
    private Integer qjzq; // 气检周期

    private String khbm; // 客户编码

    /**
     * A boxed Long, so a record whose id was never set reports null rather than 0.
     */
    private Long id;
    private String barcode;//Cylinder Number
    private String czsj;//Donnage
    private String fpr;//Distributor
    /**
     * Date is mutable, and the accessors pass the same instance in and out. Changing a Date
     * obtained from a getter therefore also changes the value held here, and this holds for every
     * Date field in the class.
     */
    private Date fpsj;//Delivery Date
    private String ggxh; //(Speification&Model)
    private String gpbm; // (Cylinder Material Nunber)
    private String ftbm; // (Cylinder Valvd Nunber)
    private String xpbm;
    private String gpid;//bottle-electronic-number
    private Integer gpzt; // 气瓶状态

    private Integer gplx;   // 气瓶类型 (Type)
    private String jdr; //inspector

    /**
     * scjysj and xcjysj are set independently. No method here derives one from the other or checks
     * their order.
     */
    private Date scjysj;//最近检验日期（上次检验时间） accessiontime
    private Date xcjysj;//下次检验时间(Periodic Instpection Due Date)
    private Date jdsj; //将检测时间进行记录
    private Date scczsj;//最新操作时间
    private String officecode; // 变电站、供电所
    private String officename;
    private String tenantcode; // 公司编码
    private String cyxpbm;//抽样人员编码
    /**
     * cyjdsj is a String while the neighbouring Date fields are typed, so its text is stored and
     * returned unchecked. Comparing it with those Date fields needs parsing outside this class.
     */
    private String cyjdsj;//抽检人员检定时间

    private String officeMScode; // 供电所对应的计量中心

    private String czjz;//操作介质
    /**
     * A boxed Double, so it can be null and holds a binary floating-point value. Decimal amounts
     * such as 0.1 are not stored exactly.
     */
    private Double pz; // 配值

    private Date scrq;//生产日期
    private String sccj;//生产厂家

    private Integer delflag; //delete;
    private String remarks;

    private Date sjrq; //上检日期
    private Date jyzcrq; //加液注册日期

    private Date daxgsj; // 档案修改时间

    /**
     * createTime and createTimeEnd are separate fields, and nothing checks that the first precedes
     * the second.
     */
    private Date createTime;
    private Date createTimeEnd;
    private String bottleBusinessName; //业务类型
    /**
     * Kept alongside the single officecode field. The class keeps no link between the list's
     * contents and that field.
     */
    private List<String> officecodeList;
    /**
     * A primitive int, so it defaults to 0 and cannot express "unset", unlike the boxed Integer
     * fields above.
     */
    private int dayCnt;
    private String fillingMesonName;
    private String typeName;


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

    public Integer getGpzt() {
        return gpzt;
    }

    public void setGpzt(Integer gpzt) {
        this.gpzt = gpzt;
    }

    public Integer getCzcs() {
        return czcs;
    }

    public void setCzcs(Integer czcs) {
        this.czcs = czcs;
    }

    public Date getScczsj() {
        return scczsj;
    }

    public void setScczsj(Date scczsj) {
        this.scczsj = scczsj;
    }

    /**
     * zdbm is declared further down among the accessors. Java field order does not affect access,
     * so these accessors behave like the others.
     */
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

    /**
     * Starts null like the other reference fields, since no constructor or initializer assigns it.
     */
    private String zdbm;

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

    public List<String> getOfficecodeList() {
        return officecodeList;
    }

    /**
     * Stores the caller's List reference itself, and getOfficecodeList returns that same
     * reference. Both sides therefore share one list, and additions made through either show in
     * the other. A null argument is kept as null.
     */
    public void setOfficecodeList(List<String> officecodeList) {
        this.officecodeList = officecodeList;
    }

    public int getDayCnt() {
        return dayCnt;
    }

    /**
     * Accepts any int, including zero or negative values, with no range check.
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
     * Like every setter here, it overwrites the field with the given value, null included. It
     * returns void, so calls cannot be chained.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
