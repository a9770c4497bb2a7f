/*
 * Holds one home focus item: an image address and a newsUrl string, each with a getter and setter.
 */
package com.auto.topcars.entity;

/**
 * 首页焦点图
 */
public class FocusEntity {
	private String imgUrl;
	private String newsUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}
}
