/*
 * Carries one page of a server list result: the total count, the number of pages and that page's
 * items.
 */
package com.auto.topcars.entity;

import java.util.ArrayList;

/**
 * 分页结果：总数、页数和本页数据（列表一开始就有，解析器直接往里加）。
 */
public class BaseDataResult<T> {
	private int total;
	private int pageCount;
	/**
	 * There is no setter, so the same list object stays in place for the whole life of the result.
	 */
	private ArrayList<T> resourceList = new ArrayList<T>();

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public ArrayList<T> getResourceList() {
		return resourceList;
	}
}
