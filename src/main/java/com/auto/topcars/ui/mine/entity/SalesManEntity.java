/*
 * Carries one salesperson's id, image, name and job title as bean properties; the int id defaults
 * to 0 and the Strings to null until they are set.
 */
package com.auto.topcars.ui.mine.entity;

public class SalesManEntity {

	private int salesId;
	private String salesImg;
	private String salesName;
	private String salesJob;
	public int getSalesId() {
		return salesId;
	}
	public void setSalesId(int salesId) {
		this.salesId = salesId;
	}
	public String getSalesImg() {
		return salesImg;
	}
	public void setSalesImg(String salesImg) {
		this.salesImg = salesImg;
	}
	public String getSalesName() {
		return salesName;
	}
	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}
	public String getSalesJob() {
		return salesJob;
	}
	public void setSalesJob(String salesJob) {
		this.salesJob = salesJob;
	}
	
	
	
	
}
