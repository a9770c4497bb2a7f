/*
 * Holds one dealer's home-page data: the dealer, its specs wrapped in BaseDataResult, its car
 * sources and an int focus flag. Each object field starts as an empty instance rather than null,
 * so a reader gets an empty value until a setter replaces it.
 */
package com.auto.topcars.ui.dealer.entity;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.DealerEntity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;

import java.util.ArrayList;

public class DealerHomeEntity {

	private DealerEntity dealerEntity = new DealerEntity();
	private BaseDataResult<DealerSpecEntity> dealerSpecList = new BaseDataResult<DealerSpecEntity>();
	private ArrayList<CarSourceEntity> sourceList = new ArrayList<CarSourceEntity>();
	/**
	 * Kept as an int, not a boolean; its values are not interpreted anywhere in this class.
	 */
	private int isFocused;
	public int getIsFocused() {
		return isFocused;
	}
	public void setIsFocused(int isFocused) {
		this.isFocused = isFocused;
	}
	public DealerEntity getDealerEntity() {
		return dealerEntity;
	}
	public void setDealerEntity(DealerEntity dealerEntity) {
		this.dealerEntity = dealerEntity;
	}
	public BaseDataResult<DealerSpecEntity> getDealerSpecList() {
		return dealerSpecList;
	}
	public void setDealerSpecList(BaseDataResult<DealerSpecEntity> dealerSpecList) {
		this.dealerSpecList = dealerSpecList;
	}
	public ArrayList<CarSourceEntity> getSourceList() {
		return sourceList;
	}
	public void setSourceList(ArrayList<CarSourceEntity> sourceList) {
		this.sourceList = sourceList;
	}

}
