/*
 * Plain data holder for a car series; seriesId and seriesName are written through setters, and
 * seriesId stays 0 until it is set.
 */
package com.auto.topcars.entity;

/**
 * 车系；fctPrice没有地方设置，读到null。
 */
public class SeriesEntity {
	private int seriesId;
	private String seriesName;
	private String fctPrice;

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public String getFctPrice() {
		return fctPrice;
	}
}
