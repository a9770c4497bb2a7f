/*
 * Extends the paged result with a city list for filtering, which starts empty and is filled
 * through getCity.
 */
package com.auto.topcars.entity;

import com.auto.topcars.ui.home.entity.BGBJEntity;

import java.util.ArrayList;

/**
 * 车服务商列表，另带可筛选的城市列表。
 */
public class CarServiceSubEntity extends BaseDataResult<BGBJEntity> {
	private ArrayList<CityEntity> city = new ArrayList<CityEntity>();

	public ArrayList<CityEntity> getCity() {
		return city;
	}
}
