/*
 * Immutable id and name pair for one level filter option; both values are fixed when it is built.
 */
package com.auto.topcars.entity;

/**
 * 级别（筛选项）
 */
public class LevelEntity {
	private int levelId;
	private String levelName;

	public LevelEntity(int levelId, String levelName) {
		this.levelId = levelId;
		this.levelName = levelName;
	}

	public int getLevelId() {
		return levelId;
	}

	public String getLevelName() {
		return levelName;
	}
}
