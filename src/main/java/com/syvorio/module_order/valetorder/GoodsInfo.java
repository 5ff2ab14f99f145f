/*
 * A mutable record of one goods item: its identity, maker, unit, category, customer-specific
 * pricing, points, visibility window and cart position, filled and read through plain accessors.
 * Every accessor stores or returns its field directly except getBasePrice, which replaces a
 * missing or negative base price with zero on read and writes that zero back into the field. The
 * constructor sets five money fields to zero, so they are not null until a setter passes null.
 * Nothing in the class checks that the coded int fields hold one of the values their comments
 * list.
 */
package com.syvorio.module_order.valetorder;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 货品信息
 */
class GoodsInfo {
    private int goodsId; //货品Id
    private String goodsCode; //货品编码
    private String goodsName; //货品名称
    private String aliasName; //助记词(别名、拼音、首字母等)
    private String corpCode; // 货品厂商编码(如条形码等)
    private int corpSN; //货品厂商企业号
    /**
     * Boxed, unlike most ids here, so it can be null when no unit is set; unboxing it into an int
     * would then throw.
     */
    private Integer unitId; //货品计量单位
    private String unitName; //计量单位名称
    private String orgSNNo;	//货品生产或进口单位编码
    private float weight; //基本单位重量
    private float cubage; //基本单位体积
    /**
     * Boxed and may be null, like unitId and orgId.
     */
    private Integer gTypeId; //所属货品类别Id
    private String gTName; //货品类别名
    private String remark; //备注
    private int gtCategory;	//所属货品类别名，值同表GoodsType字段category
	private int gdProperty;	//货品属性：0常规货品，1=软饮料
	/**
	 * Kept as a raw code that nothing in this class reads or checks.
	 */
	private int pricingMode;	//计价模式(0=重量;1=体积;2=重量+体积;3-四级计价)
	private int exchangeFlag; //允许提货单兑换多个货品(1=不可换;2=可换)
	private int gtFlag; //0:odd;1:even
    private Integer orgId; //所属组织机构Id
    private int customerType; //所属客户类别，值对应表CustomerType的typeCode
    private int customerQuality; //客户品质(1=好;2=次;3=坏)
    /**
     * A 1/2 code rather than a boolean, so the default 0 from construction is neither value.
     */
    private int isCustomPrice; //是否是自定货品价格(1=否;2是)
	private int saleMode; //0=分期付款，1=全款
    private int customerId;	// 客户编号
    /**
     * Set to zero by the constructor; the setter still accepts null.
     */
    private BigDecimal price0; //市场零售价
    private BigDecimal basePrice; //基本销售价(原批发价)
    private BigDecimal specialPrice; //特殊价
    private int orderSource; //货品来源(1=厂商直送，值对应表OrderSource的orderSource值
    /**
     * The signs noted on this field and the next are not enforced by the setters.
     */
    private int givenScore; //可积分数(正值)
    private int requiredScore; //需积分数(负值)
    private String imageName; //图片路径
    private int status; //货品状态(0=新生成，1=上架，2=下架，3=作废)
    /**
     * Date is mutable and the setter and getter share the caller's instance, so changing that Date
     * later also changes this item's window; the same holds for endDt.
     */
    private Date startDt; //平台可见开始日期
    private Date endDt; //平台可见截止日期
    private BigDecimal deliveryFun; //货品所有类型儿的运费
    /**
     * Not set by the constructor, so this field and areaBasePrice stay null until set.
     */
    private BigDecimal marketBasePrice; // 商户的市场指导价
    private BigDecimal areaBasePrice; // 商户的区域指导价
    private int showIndex;	//记录货品在购物车临时的位置索引
    private BigDecimal floorFun;//运费保底价

    public int getGdProperty() {
        return gdProperty;
    }

    public void setGdProperty(int gdProperty) {
        this.gdProperty = gdProperty;
    }

    public int getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(int pricingMode) {
        this.pricingMode = pricingMode;
    }

    public int getShowIndex() {
		return showIndex;
	}

	public void setShowIndex(int showIndex) {
		this.showIndex = showIndex;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public int getExchangeFlag() {
		return exchangeFlag;
	}

	public void setExchangeFlag(int exchangeFlag) {
		this.exchangeFlag = exchangeFlag;
	}

	public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public int getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(int corpSN) {
        this.corpSN = corpSN;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getCubage() {
        return cubage;
    }

    public void setCubage(float cubage) {
        this.cubage = cubage;
    }

    public Integer getGTypeId() {
        return gTypeId;
    }

    public void setGTypeId(Integer gTypeId) {
        this.gTypeId = gTypeId;
    }

    public String getGTName() {
        return gTName;
    }

    public void setGTName(String gTName) {
        this.gTName = gTName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getGtCategory() {
        return gtCategory;
    }

    public void setGtCategory(int gtCategory) {
        this.gtCategory = gtCategory;
    }

    public int getGtFlag() {
		return gtFlag;
	}

	public void setGtFlag(int gtFlag) {
		this.gtFlag = gtFlag;
	}

	public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public int getCustomerQuality() {
        return customerQuality;
    }

    public void setCustomerQuality(int customerQuality) {
        this.customerQuality = customerQuality;
    }

    public int getIsCustomPrice() {
        return isCustomPrice;
    }

    public void setIsCustomPrice(int isCustomPrice) {
        this.isCustomPrice = isCustomPrice;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Normalises on read: null or any value below zero becomes 0.00 and is stored back, so later
     * reads and the field agree. For example, after setBasePrice(new BigDecimal("-5.00")) this
     * returns 0.00 and the field now holds 0.00.
     */
    public BigDecimal getBasePrice() {
    	
    	// Covers a caller having passed null to setBasePrice, since the constructor never leaves
    	// it null.
    	if(null==basePrice) {
    		basePrice = new BigDecimal("0.00");
    	}
    	// Compares through a double, so a small negative such as -0.001 also counts as below zero
    	// and is reset.
    	if(basePrice.doubleValue() < 0) {
    		basePrice = new BigDecimal("0.00");
    	}
    	
		// The reset value 0.00 has scale 2 while the constructor's zero has scale 0, so equals()
		// tells them apart; compare with compareTo instead.
		return basePrice;
	}

	/**
	 * Stores the value as given, including null or negatives; the clamping happens only in
	 * getBasePrice.
	 */
	public void setBasePrice(BigDecimal basePrice) {
		this.basePrice = basePrice;
	}

	/**
	 * Unlike getBasePrice this does no clamping, so it returns null or a negative value if one was
	 * set.
	 */
	public BigDecimal getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(BigDecimal specialPrice) {
        this.specialPrice = specialPrice;
    }

    public int getGivenScore() {
        return givenScore;
    }

    public void setGivenScore(int givenScore) {
        this.givenScore = givenScore;
    }

    public int getRequiredScore() {
        return requiredScore;
    }

    public void setRequiredScore(int requiredScore) {
        this.requiredScore = requiredScore;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getStartDt() {
        return startDt;
    }

    public void setStartDt(Date startDt) {
        this.startDt = startDt;
    }

    public Date getEndDt() {
        return endDt;
    }

    public void setEndDt(Date endDt) {
        this.endDt = endDt;
    }

    public BigDecimal getDeliveryFun() {
		return deliveryFun;
	}

	public void setDeliveryFun(BigDecimal deliveryFun) {
		this.deliveryFun = deliveryFun;
	}

	public BigDecimal getPrice0() {
		return price0;
	}

	public BigDecimal getMarketBasePrice() {
        return marketBasePrice;
    }

    public void setMarketBasePrice(BigDecimal marketBasePrice) {
        this.marketBasePrice = marketBasePrice;
    }

    public BigDecimal getAreaBasePrice() {
        return areaBasePrice;
    }

    public void setAreaBasePrice(BigDecimal areaBasePrice) {
        this.areaBasePrice = areaBasePrice;
    }

    public void setPrice0(BigDecimal price0) {
		this.price0 = price0;
	}

	/**
	 * Zeroes price0, basePrice, specialPrice, deliveryFun and floorFun so that reads of them start
	 * as zero instead of null. Every other field keeps its Java default: 0 for primitives and null
	 * for objects.
	 */
	public GoodsInfo() {
    	// new BigDecimal(0.0) built from a double gives an exact zero with scale 0.
    	this.price0 = new BigDecimal(0.0);
		this.basePrice = new BigDecimal(0.0);
		this.specialPrice = new BigDecimal(0.0);
		this.deliveryFun = new BigDecimal(0.0);
		this.floorFun = new BigDecimal(0.0);
	}

    public int getSaleMode() {
		return saleMode;
	}

	public void setSaleMode(int saleMode) {
		this.saleMode = saleMode;
	}

	public String getOrgSNNo() {
		return orgSNNo;
	}

	public void setOrgSNNo(String orgSNNo) {
		this.orgSNNo = orgSNNo;
	}

	/**
	 * Returns the constructor's zero unless a setter changed it, and may be null if
	 * setFloorFun(null) was called.
	 */
	public BigDecimal getFloorFun() {
		return floorFun;
	}

	public void setFloorFun(BigDecimal floorFun) {
		this.floorFun = floorFun;
	}
}
