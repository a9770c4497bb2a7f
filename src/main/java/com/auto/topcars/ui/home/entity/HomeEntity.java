/*
 * Gathers the home screen data: focus items, TeMaiChe entries, car sources, brands and two
 * CarTipEntity values. The three private lists start empty, and each setter replaces the reference
 * without copying it, so the caller's list is shared with this object and a null argument replaces
 * the empty default. brand_list is public and is read or written directly.
 */
package com.auto.topcars.ui.home.entity;

import com.auto.topcars.entity.CarTipEntity;
import com.auto.topcars.entity.FocusEntity;

import java.util.ArrayList;

public class HomeEntity {

	private ArrayList<FocusEntity> focusList = new ArrayList<FocusEntity>();
	private ArrayList<TeMaiCheEntity> teMaiCheList = new ArrayList<TeMaiCheEntity>();
	private ArrayList<CarSourceEntity> sourceList = new ArrayList<CarSourceEntity>();
	public ArrayList<HomeBrandEntity> brand_list = new ArrayList<HomeBrandEntity>();
	/**
	 * Both tip fields have package access and stay null until their setters run.
	 */
	CarTipEntity carTipEntity;
	CarTipEntity carAskTipEntity;
	
	public ArrayList<FocusEntity> getFocusList() {
		return focusList;
	}
	
	public void setFocusList(ArrayList<FocusEntity> list) {
		this.focusList = list;
	}
	public ArrayList<TeMaiCheEntity> getTeMaiCheList() {
		return teMaiCheList;
	}
	public void setTeMaiCheList(ArrayList<TeMaiCheEntity> teMaiCheList) {
		this.teMaiCheList = teMaiCheList;
	}
	public ArrayList<CarSourceEntity> getSourceList() {
		return sourceList;
	}
	public void setSourceList(ArrayList<CarSourceEntity> sourceList) {
		this.sourceList = sourceList;
	}
	public CarTipEntity getCarTipEntity() {
		return carTipEntity;
	}
	public void setCarTipEntity(CarTipEntity carTipEntity) {
		this.carTipEntity = carTipEntity;
	}
	public CarTipEntity getCarAskTipEntity() {
		return carAskTipEntity;
	}
	public void setCarAskTipEntity(CarTipEntity carAskTipEntity) {
		this.carAskTipEntity = carAskTipEntity;
	}
}
