/*
 * Pairs an image address with its display name; the constructor sets both and they are only read
 * afterwards.
 */
package com.auto.topcars.entity;

/**
 * 大图页的一张图：地址和名称。
 */
public class BigImageEntity {
	private String imgUrl;
	private String imgName;

	public BigImageEntity(String imgUrl, String imgName) {
		this.imgUrl = imgUrl;
		this.imgName = imgName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImgName() {
		return imgName;
	}
}
