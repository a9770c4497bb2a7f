/*
 * Plain data holder for a car brand: a numeric id, a display name, a logo address and the
 * brand_first_py string, each with a getter and setter.
 */
package com.auto.topcars.entity;

/**
 * 品牌
 */
public class BrandEntity {
	/**
	 * Stays 0 until setBrandId is called.
	 */
	private int brandId;
	private String brandName;
	private String brandLogo;
	private String brand_first_py;

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public String getBrand_first_py() {
		return brand_first_py;
	}

	public void setBrand_first_py(String brand_first_py) {
		this.brand_first_py = brand_first_py;
	}
}
