package com.auto.topcars.entity;

/**
 * Plain data holder. Int fields read 0 and string fields null until set, and no setter checks its
 * input.
 */
public class DealerEntity {
	/**
	 * dealerType_Str and dealerType are set independently. Setting one never updates the other.
	 */
	private String dealerType_Str;
	private String dealerLogo;
	private String shortName;
	private String phone;
	private String address;
	private String sellBrand;
	private int dealerType;
	/**
	 * dealerId is an int, so a missing value is indistinguishable from 0.
	 */
	private int dealerId;
	private String cityName;
	private String des;
	/**
	 * member_rz_status is kept as a bare int with no range check here.
	 */
	private int member_rz_status;
	private String dealerHeadImg;
	private String sellerName;
	private String sellerPhone;
	/**
	 * dealerPrice is a String and is neither parsed nor formatted here, so it is shown exactly as
	 * it was set.
	 */
	private String dealerPrice;
	
	/**
	 * @return the member_rz_status
	 */
	public int getMember_rz_status() {
		return member_rz_status;
	}
	/**
	 * @param member_rz_status the member_rz_status to set
	 */
	public void setMember_rz_status(int member_rz_status) {
		this.member_rz_status = member_rz_status;
	}
	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * @return the sellBrand
	 */
	public String getSellBrand() {
		return sellBrand;
	}
	/**
	 * @param sellBrand the sellBrand to set
	 */
	public void setSellBrand(String sellBrand) {
		this.sellBrand = sellBrand;
	}
	/**
	 * @return the des
	 */
	public String getDes() {
		return des;
	}
	/**
	 * @param des the des to set
	 */
	public void setDes(String des) {
		this.des = des;
	}
	/**
	 * @return the dealerType
	 */
	public int getDealerType() {
		return dealerType;
	}
	/**
	 * @param dealerType the dealerType to set
	 */
	public void setDealerType(int dealerType) {
		this.dealerType = dealerType;
	}
	/**
	 * @return the dealerId
	 */
	public int getDealerId() {
		return dealerId;
	}
	/**
	 * @param dealerId the dealerId to set
	 */
	public void setDealerId(int dealerId) {
		this.dealerId = dealerId;
	}
	/**
	 * @return the dealerLogo
	 */
	public String getDealerLogo() {
		return dealerLogo;
	}
	/**
	 * @param dealerLogo the dealerLogo to set
	 */
	public void setDealerLogo(String dealerLogo) {
		this.dealerLogo = dealerLogo;
	}
	/**
	 * @return the shortName
	 */
	public String getShortName() {
		return shortName;
	}
	/**
	 * @param shortName the shortName to set
	 */
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the dealerType_Str
	 */
	public String getDealerType_Str() {
		return dealerType_Str;
	}
	/**
	 * @param dealerType_Str the dealerType_Str to set
	 */
	public void setDealerType_Str(String dealerType_Str) {
		this.dealerType_Str = dealerType_Str;
	}
	/**
	 * @return the dealerHeadImg
	 */
	public String getDealerHeadImg() {
		return dealerHeadImg;
	}
	/**
	 * @param dealerHeadImg the dealerHeadImg to set
	 */
	public void setDealerHeadImg(String dealerHeadImg) {
		this.dealerHeadImg = dealerHeadImg;
	}
	/**
	 * @return the sellerName
	 */
	public String getSellerName() {
		return sellerName;
	}
	/**
	 * @param sellerName the sellerName to set
	 */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	/**
	 * @return the sellerPhone
	 */
	public String getSellerPhone() {
		return sellerPhone;
	}
	/**
	 * @param sellerPhone the sellerPhone to set
	 */
	public void setSellerPhone(String sellerPhone) {
		this.sellerPhone = sellerPhone;
	}
	/**
	 * @return the dealerPrice
	 */
	public String getDealerPrice() {
		return dealerPrice;
	}
	/**
	 * @param dealerPrice the dealerPrice to set
	 */
	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}
}
