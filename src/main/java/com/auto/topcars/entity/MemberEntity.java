package com.auto.topcars.entity;

/**
 * Plain data holder for a member. Int fields read 0 and string fields null until set, and no
 * setter validates or converts its input.
 */
public class MemberEntity {
	private String memberBrand;
	private String memberDes;
	private String memberType_Str;
	/**
	 * sourceCount, buyCount, sellerCount, fousCount and unReadMsgCount are plain stored values.
	 * Nothing here recomputes or bounds them.
	 */
	private int sourceCount;
	private int buyCount;
	private int sellerCount;
	private int fousCount;
	private String linkmanName;
	private int unReadMsgCount;
	private String memberCompany;
	private String memberJob;
	/**
	 * memberIsPay is an int, not a boolean, so any value the caller sets is kept as is.
	 */
	private int memberIsPay;
	private int memberID;
	private String memberPhone;
	private String memberName;
	/**
	 * memberType and memberType_Str are independent fields; setting one never updates the other.
	 */
	private int memberType;
	private String memberPhoto;
	/**
	 * memberToken is stored and returned as given, with no copying or checks.
	 */
	private String memberToken;
	private int member_rz_status;

	/**
	 * isBind, bindComName and bindComId are set separately. Nothing here keeps the name and id
	 * consistent with isBind.
	 */
	private int isBind;
	private String bindComName;
	private int bindComId;

	private String memberAddress;

	/**
	 * @return the linkmanName
	 */
	public String getLinkmanName() {
		return linkmanName;
	}

	/**
	 * @param linkmanName
	 *            the linkmanName to set
	 */
	public void setLinkmanName(String linkmanName) {
		this.linkmanName = linkmanName;
	}

	/**
	 * @return the memberBrand
	 */
	public String getMemberBrand() {
		return memberBrand;
	}

	/**
	 * @param memberBrand
	 *            the memberBrand to set
	 */
	public void setMemberBrand(String memberBrand) {
		this.memberBrand = memberBrand;
	}

	/**
	 * @return the memberDes
	 */
	public String getMemberDes() {
		return memberDes;
	}

	/**
	 * @param memberDes
	 *            the memberDes to set
	 */
	public void setMemberDes(String memberDes) {
		this.memberDes = memberDes;
	}

	/**
	 * @return the member_rz_status
	 */
	public int getMember_rz_status() {
		return member_rz_status;
	}

	/**
	 * @param member_rz_status
	 *            the member_rz_status to set
	 */
	public void setMember_rz_status(int member_rz_status) {
		this.member_rz_status = member_rz_status;
	}

	public int getBindComId() {
		return bindComId;
	}

	public void setBindComId(int bindComId) {
		this.bindComId = bindComId;
	}

	public String getBindComName() {
		return bindComName;
	}

	public void setBindComName(String bindComName) {
		this.bindComName = bindComName;
	}

	public int getIsBind() {
		return isBind;
	}

	public void setIsBind(int isBind) {
		this.isBind = isBind;
	}

	/**
	 * @return the memberAddress
	 */
	public String getMemberAddress() {
		return memberAddress;
	}

	/**
	 * @param memberAddress
	 *            the memberAddress to set
	 */
	public void setMemberAddress(String memberAddress) {
		this.memberAddress = memberAddress;
	}

	/**
	 * @return the fousCount
	 */
	public int getFousCount() {
		return fousCount;
	}

	/**
	 * @param fousCount
	 *            the fousCount to set
	 */
	public void setFousCount(int fousCount) {
		this.fousCount = fousCount;
	}

	/**
	 * @return the memberType_Str
	 */
	public String getMemberType_Str() {
		return memberType_Str;
	}

	/**
	 * @param memberType_Str
	 *            the memberType_Str to set
	 */
	public void setMemberType_Str(String memberType_Str) {
		this.memberType_Str = memberType_Str;
	}

	/**
	 * @return the sourceCount
	 */
	public int getSourceCount() {
		return sourceCount;
	}

	/**
	 * @param sourceCount
	 *            the sourceCount to set
	 */
	public void setSourceCount(int sourceCount) {
		this.sourceCount = sourceCount;
	}

	/**
	 * @return the buyCount
	 */
	public int getBuyCount() {
		return buyCount;
	}

	/**
	 * @param buyCount
	 *            the buyCount to set
	 */
	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	/**
	 * @return the sellerCount
	 */
	public int getSellerCount() {
		return sellerCount;
	}

	/**
	 * @param sellerCount
	 *            the sellerCount to set
	 */
	public void setSellerCount(int sellerCount) {
		this.sellerCount = sellerCount;
	}

	/**
	 * @return the unReadMsgCount
	 */
	public int getUnReadMsgCount() {
		return unReadMsgCount;
	}

	/**
	 * @param unReadMsgCount
	 *            the unReadMsgCount to set
	 */
	public void setUnReadMsgCount(int unReadMsgCount) {
		this.unReadMsgCount = unReadMsgCount;
	}

	/**
	 * @return the memberCompany
	 */
	public String getMemberCompany() {
		return memberCompany;
	}

	/**
	 * @param memberCompany
	 *            the memberCompany to set
	 */
	public void setMemberCompany(String memberCompany) {
		this.memberCompany = memberCompany;
	}

	/**
	 * @return the memberJob
	 */
	public String getMemberJob() {
		return memberJob;
	}

	/**
	 * @param memberJob
	 *            the memberJob to set
	 */
	public void setMemberJob(String memberJob) {
		this.memberJob = memberJob;
	}

	/**
	 * @return the memberIsPay
	 */
	public int getMemberIsPay() {
		return memberIsPay;
	}

	/**
	 * @param memberIsPay
	 *            the memberIsPay to set
	 */
	public void setMemberIsPay(int memberIsPay) {
		this.memberIsPay = memberIsPay;
	}

	/**
	 * @return the memberID
	 */
	public int getMemberID() {
		return memberID;
	}

	/**
	 * @param memberID
	 *            the memberID to set
	 */
	public void setMemberID(int memberID) {
		this.memberID = memberID;
	}

	/**
	 * @return the memberName
	 */
	public String getMemberName() {
		return memberName;
	}

	/**
	 * @param memberName
	 *            the memberName to set
	 */
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * @return the memberType
	 */
	public int getMemberType() {
		return memberType;
	}

	/**
	 * @param memberType
	 *            the memberType to set
	 */
	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	/**
	 * @return the memberPhone
	 */
	public String getMemberPhone() {
		return memberPhone;
	}

	/**
	 * @param memberPhone
	 *            the memberPhone to set
	 */
	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	/**
	 * @return the memberPhoto
	 */
	public String getMemberPhoto() {
		return memberPhoto;
	}

	/**
	 * @param memberPhoto
	 *            the memberPhoto to set
	 */
	public void setMemberPhoto(String memberPhoto) {
		this.memberPhoto = memberPhoto;
	}

	/**
	 * @return the memberToken
	 */
	public String getMemberToken() {
		return memberToken;
	}

	/**
	 * @param memberToken
	 *            the memberToken to set
	 */
	public void setMemberToken(String memberToken) {
		this.memberToken = memberToken;
	}

}
