/*
 * Mutable holder for one car filter selection, where most criteria pair a numeric id with a
 * display string. Each int field stays 0 until it is assigned.
 */
package com.auto.topcars.ui.home.entity;

public class FilterConditionEntity {

	public String mCarName;             //车系
	public int mSeriesId;  
	public int mBrandId;
	
	public String mColor;              //颜色
	public String mColorName;
	
	public int mGuigeId;               //规格
	public String mGuigeName;
	
	public int mCityId;               //位置
	public String mLocationName;
	public int mProvinceId;
	public int bprice;
	public int sprice;

	public String mTypeName;
	public int mTypeId;
	
	
}
