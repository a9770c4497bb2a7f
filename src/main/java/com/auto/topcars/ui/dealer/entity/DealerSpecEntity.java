/*
 * Plain data holder for one car listing of a dealer: an id, a numeric state with its text form,
 * and text fields for import type, model name, price, color, creation time, configuration and
 * shouXu. Every field has a getter and setter; numbers default to 0 and strings to null until they
 * are set.
 */
package com.auto.topcars.ui.dealer.entity;

/**
 * 经销商的一条车源
 */
public class DealerSpecEntity {
	private int sourceId;
	/**
	 * carState holds the number and carState_Str the text shown for it; the two are set
	 * separately, so nothing here keeps them in step.
	 */
	private int carState;
	private String carState_Str;
	private String importType_Str;
	private String specName;
	/**
	 * The price is kept as text and is not parsed here.
	 */
	private String dealerPrice;
	private String colorName;
	private String createTime;
	private String config;
	private String shouXu;

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public int getCarState() {
		return carState;
	}

	public void setCarState(int carState) {
		this.carState = carState;
	}

	public String getCarState_Str() {
		return carState_Str;
	}

	public void setCarState_Str(String carState_Str) {
		this.carState_Str = carState_Str;
	}

	public String getImportType_Str() {
		return importType_Str;
	}

	public void setImportType_Str(String importType_Str) {
		this.importType_Str = importType_Str;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public String getDealerPrice() {
		return dealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public String getShouXu() {
		return shouXu;
	}

	public void setShouXu(String shouXu) {
		this.shouXu = shouXu;
	}
}
