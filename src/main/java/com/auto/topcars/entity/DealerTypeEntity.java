/*
 * Plain data holder for a dealer type, pairing a numeric id with its display name through getters
 * and setters.
 */
package com.auto.topcars.entity;

/**
 * 经销商类型
 */
public class DealerTypeEntity {
	private int dealerTypeId;
	private String dealerTypeName;

	public int getDealerTypeId() {
		return dealerTypeId;
	}

	public void setDealerTypeId(int dealerTypeId) {
		this.dealerTypeId = dealerTypeId;
	}

	public String getDealerTypeName() {
		return dealerTypeName;
	}

	public void setDealerTypeName(String dealerTypeName) {
		this.dealerTypeName = dealerTypeName;
	}
}
