package com.auto.topcars.entity;

import java.io.Serializable;

/**
 * Three plain counts that read as 0 when unset. Serializable, so an instance can be put into an
 * Intent or Bundle extra.
 */
public class CarSourceNew2Entity implements Serializable {
	private int memberCount;
	private int companyCount;
	private int count;
	/**
	 * @return the companyCount
	 */
	public int getCompanyCount() {
		return companyCount;
	}
	/**
	 * @param companyCount the companyCount to set
	 */
	public void setCompanyCount(int companyCount) {
		this.companyCount = companyCount;
	}
	/**
	 * @return the memberCount
	 */
	public int getMemberCount() {
		return memberCount;
	}
	/**
	 * @param memberCount the memberCount to set
	 */
	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
}
