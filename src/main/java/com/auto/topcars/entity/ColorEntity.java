/*
 * Holds a color id and name, which are written only through the two setters.
 */
package com.auto.topcars.entity;

/**
 * 颜色
 */
public class ColorEntity {
	private int colorId;
	private String colorName;

	public void setColorId(int colorId) {
		this.colorId = colorId;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}
}
