/*
 * Holds every field of one car listing, filled through setters and read back by getters. It is
 * Serializable so that a whole listing can travel inside an Intent; all its fields are ints and
 * Strings, so default serialization covers them. Several attributes come in pairs of display text
 * and numeric id, such as outColor and outColorId, importType and importTypeId, and shouXu and
 * shouXuId, and each member of a pair is set on its own.
 */
package com.auto.topcars.ui.home.entity;

import java.io.Serializable;

/**
 * 车源；在Intent里传递（"detailentity"）。sourceId也被直接读取，所以是public字段。
 */
public class CarSourceEntity implements Serializable {
	public int sourceId;
	private String specName;
	private String price;
	private String carState_Str;
	/**
	 * Up to four image addresses are kept in img1 to img4, and a slot that is never set stays
	 * null.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	/**
	 * carStateId is the numeric state and carState_Str the text shown for it; neither is derived
	 * from the other.
	 */
	private int carStateId;
	private String importType;
	private String outColor;
	private String inColor;
	private String shouXu;
	private String config;
	private String note;
	private String createTime;
	/**
	 * VIN keeps its capitalised name, so its accessors are getVIN and setVIN.
	 */
	private String VIN;
	/**
	 * The color, import type, spec and shouXu ids default to 0 until set, and a default cannot be
	 * told apart from an explicit 0.
	 */
	private int outColorId;
	private int inColorId;
	private int importTypeId;
	private int specId;
	private int shouXuId;
	/**
	 * The arrival time and createTime are kept as strings and are not parsed here.
	 */
	private String source_arriving_time;
	private String brandName;
	private String cityName;
	private String memberName;
	private String memberType_V;
	private String phone;

	public int getSourceId() {
		return sourceId;
	}

	/**
	 * Writes the same public field that other code may read directly, so both paths see one value.
	 */
	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCarState_Str() {
		return carState_Str;
	}

	public void setCarState_Str(String carState_Str) {
		this.carState_Str = carState_Str;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getImg4() {
		return img4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public int getCarStateId() {
		return carStateId;
	}

	public void setCarStateId(int carStateId) {
		this.carStateId = carStateId;
	}

	public String getImportType() {
		return importType;
	}

	public void setImportType(String importType) {
		this.importType = importType;
	}

	public String getOutColor() {
		return outColor;
	}

	public void setOutColor(String outColor) {
		this.outColor = outColor;
	}

	public String getInColor() {
		return inColor;
	}

	public void setInColor(String inColor) {
		this.inColor = inColor;
	}

	public String getShouXu() {
		return shouXu;
	}

	public void setShouXu(String shouXu) {
		this.shouXu = shouXu;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getVIN() {
		return VIN;
	}

	public void setVIN(String VIN) {
		this.VIN = VIN;
	}

	public int getOutColorId() {
		return outColorId;
	}

	public void setOutColorId(int outColorId) {
		this.outColorId = outColorId;
	}

	public int getInColorId() {
		return inColorId;
	}

	public void setInColorId(int inColorId) {
		this.inColorId = inColorId;
	}

	public int getImportTypeId() {
		return importTypeId;
	}

	public void setImportTypeId(int importTypeId) {
		this.importTypeId = importTypeId;
	}

	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public int getShouXuId() {
		return shouXuId;
	}

	public void setShouXuId(int shouXuId) {
		this.shouXuId = shouXuId;
	}

	public String getSource_arriving_time() {
		return source_arriving_time;
	}

	public void setSource_arriving_time(String source_arriving_time) {
		this.source_arriving_time = source_arriving_time;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberType_V() {
		return memberType_V;
	}

	public void setMemberType_V(String memberType_V) {
		this.memberType_V = memberType_V;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
