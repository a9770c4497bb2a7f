package com.auto.topcars.ui.home.entity;

/**
 * 物流公司
 */
public class WuLiuEntity {
	private int id;
	private String title;
	private String phone;
	private String address;

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
