/*
 * A Realm-persisted record that pairs an integer id with a content string. The accessors read and
 * write both fields.
 */
package com.auto.topcars.ui.publish.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 保存在Realm里的配置模板
 */
public class ConfigureEntity extends RealmObject {
	/**
	 * Realm uses id as the primary key, so each stored record needs a distinct id.
	 */
	@PrimaryKey
	private int id;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
