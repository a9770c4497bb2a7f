/*
 * Stores and restores a certification state and the car search filter in the private "topcars"
 * preferences file. Each method opens the file anew and writes with commit, which saves
 * synchronously on the calling thread. putFilterCondition and getFilterCondition must use matching
 * keys, because reads fall back to defaults for any key they do not find.
 */
package com.auto.topcars.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.auto.topcars.base.MyApplication;
import com.auto.topcars.ui.home.entity.FilterConditionEntity;

/**
 * Static helpers on the "topcars" preferences file; its singleton (the instance part) is SPUserHelper.
 */
public class SPHelper {
	/**
	 * state is stored as given; no range is enforced.
	 */
	public static void userHaveBeenRenzheng(int state) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"topcars", Context.MODE_PRIVATE);

		Editor editor = sp.edit();

		editor.putInt("has_renzheng", state);
		editor.commit();
	}

	public static void clearRenzheng() {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"topcars", Context.MODE_PRIVATE);

		Editor editor = sp.edit();

		editor.putInt("has_renzheng", 0);
		editor.commit();
	}

	/**
	 * Returns 0 both when the value was never set and after clearRenzheng, so callers cannot tell
	 * these two cases apart.
	 */
	public static int getRenzheng() {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"topcars", Context.MODE_PRIVATE);
		return sp.getInt("has_renzheng", 0);
	}

	public static void putFilterCondition(FilterConditionEntity condition) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"topcars", Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		// Fourteen fields go under filter_ keys; a null string field is stored as a removal, so it
		// reads back as its default.
		editor.putInt("filter_sprice", condition.sprice);
		editor.putInt("filter_bprice", condition.bprice);

		editor.putInt("filter_brandid", condition.mBrandId);
		editor.putInt("filter_seriesid", condition.mSeriesId);
		editor.putInt("filter_provinceid", condition.mProvinceId);
		editor.putInt("filter_cityid", condition.mCityId);
		editor.putInt("filter_typeid", condition.mTypeId);
		editor.putString("filter_typename", condition.mTypeName);
		editor.putInt("filter_guigeid", condition.mGuigeId);
		editor.putString("filter_guigename", condition.mGuigeName);
		editor.putString("filter_color", condition.mColor);
		editor.putString("filter_colorname", condition.mColorName);

		editor.putString("filter_locationname", condition.mLocationName);
		editor.putString("filter_carname", condition.mCarName);

		editor.commit();
	}

	/**
	 * Keys that were never written yield defaults: prices 0 and 301, all ids 0, names "不限" and an
	 * empty color code.
	 */
	public static FilterConditionEntity getFilterCondition() {
		FilterConditionEntity condition = new FilterConditionEntity();

		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"topcars", Context.MODE_PRIVATE);

		condition.sprice = sp.getInt("filter_sprice", 0);
		// The upper price defaults to 301, while every other numeric field defaults to 0.
		condition.bprice = sp.getInt("filter_bprice", 301);

		condition.mBrandId = sp.getInt("filter_brandid", 0);
		condition.mSeriesId = sp.getInt("filter_seriesid", 0);
		condition.mProvinceId = sp.getInt("filter_provinceid", 0);
		condition.mCityId = sp.getInt("filter_cityid", 0);
		condition.mTypeId = sp.getInt("filter_typeid", 0);
		condition.mTypeName = sp.getString("filter_typename", "不限");
		condition.mGuigeId = sp.getInt("filter_guigeid", 0);
		condition.mGuigeName = sp.getString("filter_guigename", "不限");
		condition.mColor = sp.getString("filter_color", "");
		condition.mColorName = sp.getString("filter_colorname", "不限");

		condition.mLocationName = sp.getString("filter_locationname", "不限");
		condition.mCarName = sp.getString("filter_carname", "不限");

		return condition;
	}
}
