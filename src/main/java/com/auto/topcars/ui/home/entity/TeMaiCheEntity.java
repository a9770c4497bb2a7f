/*
 * Holds one sale car item: id, title, price, image address and the text fields hotcar_type,
 * car_count, car_note and car_status.
 */
package com.auto.topcars.ui.home.entity;

/**
 * 特卖车
 */
public class TeMaiCheEntity {
	private int id;
	private String title;
	/**
	 * The price is text, so any units or formatting stay exactly as supplied.
	 */
	private String price;
	private String imageUrl;
	private String hotcar_type;
	/**
	 * car_count and car_status are strings kept as received and are not converted to numbers here.
	 */
	private String car_count;
	private String car_note;
	private String car_status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setHotcar_type(String hotcar_type) {
		this.hotcar_type = hotcar_type;
	}

	public String getCar_count() {
		return car_count;
	}

	public void setCar_count(String car_count) {
		this.car_count = car_count;
	}

	public String getCar_note() {
		return car_note;
	}

	public void setCar_note(String car_note) {
		this.car_note = car_note;
	}

	public String getCar_status() {
		return car_status;
	}

	public void setCar_status(String car_status) {
		this.car_status = car_status;
	}
}
