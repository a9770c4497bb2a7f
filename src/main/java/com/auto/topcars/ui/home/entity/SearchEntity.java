/*
 * Realm-persisted record of a car series together with its brand details, with one private field
 * per value and a plain getter and setter for each. Because it extends RealmObject, a managed
 * instance reads and writes through Realm's generated proxy accessors, so other code should reach
 * the data through these methods rather than the fields. The implicit no-argument constructor is
 * the one Realm uses to create instances.
 */
package com.auto.topcars.ui.home.entity;

import io.realm.RealmObject;

public class SearchEntity extends RealmObject {

	/**
	 * Only series_id and brand_id are ints; every other field, including sbrand_id, series_rank
	 * and is_use, is stored as a String, so numeric or flag values must be parsed by the caller.
	 */
	private int series_id;  
    private int brand_id;
    private String sbrand_id;
    private String series_name;
    private String series_short_name;
    private String series_get_url;
    private String is_use;  
    private String series_type;
    private String series_first_py;
    private String series_rank;
    private String brand_name;
    private String brand_en_name;
    private String brand_logo;
    private String brand_get_url;
    private String brand_first_py;
    private String attach_id;
    private String new_series_name;
    
    
	/**
	 * Each accessor reads or writes its field unchanged, with no validation or conversion, so a
	 * value stored by a setter comes back exactly as given.
	 */
	public int getSeries_id() {
		return series_id;
	}
	public void setSeries_id(int series_id) {
		this.series_id = series_id;
	}
	public int getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}
	public String getSbrand_id() {
		return sbrand_id;
	}
	public void setSbrand_id(String sbrand_id) {
		this.sbrand_id = sbrand_id;
	}
	public String getSeries_name() {
		return series_name;
	}
	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}
	public String getSeries_short_name() {
		return series_short_name;
	}
	public void setSeries_short_name(String series_short_name) {
		this.series_short_name = series_short_name;
	}
	public String getSeries_get_url() {
		return series_get_url;
	}
	public void setSeries_get_url(String series_get_url) {
		this.series_get_url = series_get_url;
	}
	public String getIs_use() {
		return is_use;
	}
	public void setIs_use(String is_use) {
		this.is_use = is_use;
	}
	public String getSeries_type() {
		return series_type;
	}
	public void setSeries_type(String series_type) {
		this.series_type = series_type;
	}
	public String getSeries_first_py() {
		return series_first_py;
	}
	public void setSeries_first_py(String series_first_py) {
		this.series_first_py = series_first_py;
	}
	public String getSeries_rank() {
		return series_rank;
	}
	public void setSeries_rank(String series_rank) {
		this.series_rank = series_rank;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getBrand_en_name() {
		return brand_en_name;
	}
	public void setBrand_en_name(String brand_en_name) {
		this.brand_en_name = brand_en_name;
	}
	public String getBrand_logo() {
		return brand_logo;
	}
	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}
	public String getBrand_get_url() {
		return brand_get_url;
	}
	public void setBrand_get_url(String brand_get_url) {
		this.brand_get_url = brand_get_url;
	}
	public String getBrand_first_py() {
		return brand_first_py;
	}
	public void setBrand_first_py(String brand_first_py) {
		this.brand_first_py = brand_first_py;
	}
	public String getAttach_id() {
		return attach_id;
	}
	public void setAttach_id(String attach_id) {
		this.attach_id = attach_id;
	}
	public String getNew_series_name() {
		return new_series_name;
	}
	public void setNew_series_name(String new_series_name) {
		this.new_series_name = new_series_name;
	}

	
	
}
