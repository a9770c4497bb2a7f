/*
 * Holds one vehicle spec record for the mine section: car state, brand, series, spec and color
 * names, sell range, creation time and dealer price. Every field is a String that is read and
 * written only through plain getters and setters, with no checks or conversion.
 */
package com.auto.topcars.ui.mine.entity;

public class MineSpecEntity {

	private String carState;
	
	private String brandName;
	
	private String seriesName;
	
	private String specName;
	
	private String colorName;
	
	private String sellRange;
	
	private String createTime;
	
	/**
	 * Price and creation time are kept as text, like the other fields, so a caller must parse them
	 * for numeric or date use. Each field stays null until its setter runs.
	 */
	private String dealerPrice;

	public String getCarState() {
		return carState;
	}

	public void setCarState(String carState) {
		this.carState = carState;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public String getSellRange() {
		return sellRange;
	}

	public void setSellRange(String sellRange) {
		this.sellRange = sellRange;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDealerPrice() {
		return dealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}
	
	
	
}
