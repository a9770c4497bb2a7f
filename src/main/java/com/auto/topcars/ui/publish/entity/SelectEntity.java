/*
 * A plain id/name pair for one selectable row. It is Serializable, so a whole instance can travel
 * in an Intent extra.
 */
package com.auto.topcars.ui.publish.entity;

import java.io.Serializable;

/**
 * 选择页的一项（id和名称），在Intent里传递。
 */
public class SelectEntity implements Serializable {
	private int id;
	private String name;

	/**
	 * Leaves id at 0 and name at null until the setters run.
	 */
	public SelectEntity() {
	}

	public SelectEntity(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
