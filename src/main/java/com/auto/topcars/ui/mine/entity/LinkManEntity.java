/*
 * Plain data holder for one contact: id, name, head image address, type, address, phone and
 * firstWords, each read and written through a getter and setter.
 */
package com.auto.topcars.ui.mine.entity;

/**
 * 联系人，也用于消息列表（多了firstWords）。
 */
public class LinkManEntity {
	private int linkManId;
	private String linkManName;
	private String linkManHeadImg;
	/**
	 * linkManType is a string and not a numeric id.
	 */
	private String linkManType;
	private String address;
	private String tel;
	/**
	 * firstWords defaults to null when an entry is filled without it, so readers should allow for
	 * null.
	 */
	private String firstWords;

	public int getLinkManId() {
		return linkManId;
	}

	public void setLinkManId(int linkManId) {
		this.linkManId = linkManId;
	}

	public String getLinkManName() {
		return linkManName;
	}

	public void setLinkManName(String linkManName) {
		this.linkManName = linkManName;
	}

	public String getLinkManHeadImg() {
		return linkManHeadImg;
	}

	public void setLinkManHeadImg(String linkManHeadImg) {
		this.linkManHeadImg = linkManHeadImg;
	}

	public String getLinkManType() {
		return linkManType;
	}

	public void setLinkManType(String linkManType) {
		this.linkManType = linkManType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getFirstWords() {
		return firstWords;
	}

	public void setFirstWords(String firstWords) {
		this.firstWords = firstWords;
	}
}
