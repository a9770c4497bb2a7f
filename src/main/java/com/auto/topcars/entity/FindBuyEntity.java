package com.auto.topcars.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable, so it can travel in an Intent or Bundle. Each name and id pair (importType and
 * importTypeId, inColorName and inColorId, outColorName and outColorId, specName and specId,
 * validDay and validDayId) is stored separately, and no setter keeps a pair in step.
 */
public class FindBuyEntity implements Serializable {
	/**
	 * buy_user_id and memberId are separate fields; neither setter touches the other.
	 */
	private int buy_user_id;
	private String brand_name;
	private String model_name;
	private int memberId;
    private String title;
    private String inColorName;
    private String cityName;
    private String createTime;
    private String memberName;
    private String memberPhone;
    private String specName;
    private String importType;
    private String validDay;
    private int importTypeId;
    private int inColorId;
    private int outColorId;
    private int specId;
    private int validDayId;
	/**
     * 求购ID
     */
    private int buyId;
    private String detail;
	private String outColorName;
	
	public int getBuy_user_id() {
		return buy_user_id;
	}

	public void setBuy_user_id(int buy_user_id) {
		this.buy_user_id = buy_user_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getModel_name() {
		return model_name;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	/**
     * @return the validDayId
     */
    public int getValidDayId() {
        return validDayId;
    }

    /**
     * @param validDayId the validDayId to set
     */
    public void setValidDayId(int validDayId) {
        this.validDayId = validDayId;
    }

    /**
     * @return the inColorId
     */
    public int getInColorId() {
        return inColorId;
    }

    /**
     * @param inColorId the inColorId to set
     */
    public void setInColorId(int inColorId) {
        this.inColorId = inColorId;
    }

    /**
     * @return the outColorId
     */
    public int getOutColorId() {
        return outColorId;
    }

    /**
     * @param outColorId the outColorId to set
     */
    public void setOutColorId(int outColorId) {
        this.outColorId = outColorId;
    }

    /**
     * @return the specId
     */
    public int getSpecId() {
        return specId;
    }

    /**
     * @param specId the specId to set
     */
    public void setSpecId(int specId) {
        this.specId = specId;
    }

    /**
     * @return the importTypeId
     */
    public int getImportTypeId() {
        return importTypeId;
    }

    /**
     * @param importTypeId the importTypeId to set
     */
    public void setImportTypeId(int importTypeId) {
        this.importTypeId = importTypeId;
    }

    /**
     * @return the specName
     */
    public String getSpecName() {
        return specName;
    }

    /**
     * @param specName the specName to set
     */
    public void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * @return the memberName
     */
    public String getMemberName() {
        return memberName;
    }

    /**
     * @param memberName the memberName to set
     */
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * @return the memberPhone
     */
    public String getMemberPhone() {
        return memberPhone;
    }

    /**
     * @param memberPhone the memberPhone to set
     */
    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    /**
     * @return the validDay
     */
    public String getValidDay() {
        // This getter rewrites the field itself: after the first read "一周" is stored as "七天", so
        // later reads and serialization see "七天". TextUtils.equals accepts null, so a null
        // validDay is returned as null.
        if(TextUtils.equals(validDay, "一周")){
            validDay = "七天";
        }
        return validDay;
    }

    /**
     * @param validDay the validDay to set
     */
    public void setValidDay(String validDay) {
        // Stored as given. The "一周" replacement happens only in getValidDay.
        this.validDay = validDay;
    }

    /**
     * @return the importType
     */
    public String getImportType() {
        return importType;
    }

    /**
     * @param importType the importType to set
     */
    public void setImportType(String importType) {
        this.importType = importType;
    }

    /**
     * @return the detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * @param detail the detail to set
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * @return the buyId
     */
    public int getBuyId() {
        return buyId;
    }

    /**
     * @param buyId 求购ID
     */
    public void setBuyId(int buyId) {
        this.buyId = buyId;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the inColorName
     */
    public String getInColorName() {
        return inColorName;
    }

    /**
     * @param inColorName the inColorName to set
     */
    public void setInColorName(String inColorName) {
        this.inColorName = inColorName;
    }

    /**
     * @return the outColorName
     */
    public String getOutColorName() {
        return outColorName;
    }

    /**
     * @param outColorName the outColorName to set
     */
    public void setOutColorName(String outColorName) {
        this.outColorName = outColorName;
    }

    /**
     * @return the cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * @param cityName the cityName to set
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * @return the createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
