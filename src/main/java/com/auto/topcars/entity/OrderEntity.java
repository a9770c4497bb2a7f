/*
 * Immutable id and name pair for one sort option; the constructor sets both values, which are
 * read-only after that.
 */
package com.auto.topcars.entity;

/**
 * 排序方式（筛选项）
 */
public class OrderEntity {
	private int orderId;
	private String orderName;

	public OrderEntity(int orderId, String orderName) {
		this.orderId = orderId;
		this.orderName = orderName;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getOrderName() {
		return orderName;
	}
}
