/*
 * Holds one car service provider's details: id, title, phone, address, note and photo. The id can
 * only be written, and the text fields have both getters and setters.
 */
package com.auto.topcars.ui.home.entity;

/**
 * 车服务商
 */
public class BGBJEntity {
	private int id;
	private String title;
	private String phone;
	private String address;
	private String note;
	private String photo;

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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
