/*
 * Holds a country id and name; the id can be set, and only the name can be read back.
 */
package com.auto.topcars.entity;

/**
 * 国家
 */
public class CountryEntity {
	private int countryId;
	private String countryName;

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
