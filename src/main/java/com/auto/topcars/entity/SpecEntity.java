package com.auto.topcars.entity;

import java.io.Serializable;

/**
 * Serializable, so it can travel in an Intent or Bundle. specId reads 0 until set.
 */
public class SpecEntity implements Serializable {
	/**
	 * fctPrice is a String kept exactly as set. No numeric parsing or formatting happens here.
	 */
	private String fctPrice;
	private String specLogo;
	private String sellConfig;
	private String VIN;
	private int specId;


	private String specName;
	
	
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
	 * @return the fctPrice
	 */
	public String getFctPrice() {
		return fctPrice;
	}
	/**
	 * @param fctPrice the fctPrice to set
	 */
	public void setFctPrice(String fctPrice) {
		this.fctPrice = fctPrice;
	}
	/**
	 * @return the specLogo
	 */
	public String getSpecLogo() {
		return specLogo;
	}
	/**
	 * @param specLogo the specLogo to set
	 */
	public void setSpecLogo(String specLogo) {
		this.specLogo = specLogo;
	}
	/**
	 * @return the sellConfig
	 */
	public String getSellConfig() {
		return sellConfig;
	}
	/**
	 * @param sellConfig the sellConfig to set
	 */
	public void setSellConfig(String sellConfig) {
		this.sellConfig = sellConfig;
	}
	/**
	 * @return the vIN
	 */
	public String getVIN() {
		return VIN;
	}
	/**
	 * @param vIN the vIN to set
	 */
	public void setVIN(String vIN) {
		VIN = vIN;
	}
	

}
