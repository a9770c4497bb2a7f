/*
 * Immutable city id and name pair; the constructor fixes both values and the getters only read
 * them.
 */
package com.auto.topcars.entity;

/**
 * 城市（车服务筛选用的城市列表）
 */
public class CityEntity {
	private int cityId;
	private String cityName;

	public CityEntity(int cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}
}
