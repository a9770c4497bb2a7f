/*
 * An immutable area id and display name. Both fields are set only in the constructor.
 */
package com.auto.topcars.ui.setting.entity;

/**
 * 省份或城市（AreaParser）；id 0是“全国”。
 */
public class AreaEntity {
	private int areaId;
	private String name;

	public AreaEntity(int areaId, String name) {
		this.areaId = areaId;
		this.name = name;
	}

	public int getAreaId() {
		return areaId;
	}

	public String getName() {
		return name;
	}
}
