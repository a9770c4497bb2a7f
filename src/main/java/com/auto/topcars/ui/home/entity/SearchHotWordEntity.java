/*
 * Hot search word: a display name with its brand and series ids.
 */
package com.auto.topcars.ui.home.entity;

public class SearchHotWordEntity {

	public int brand_id;
	public int series_id;
	public String name;
	
}
