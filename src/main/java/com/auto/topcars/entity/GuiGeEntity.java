/*
 * Immutable id and name pair for one filter option; the constructor sets both and the getters only
 * read them.
 */
package com.auto.topcars.entity;

/**
 * 规格（筛选项）
 */
public class GuiGeEntity {
	private int guigeId;
	private String guigeName;

	public GuiGeEntity(int guigeId, String guigeName) {
		this.guigeId = guigeId;
		this.guigeName = guigeName;
	}

	public int getGuigeId() {
		return guigeId;
	}

	public String getGuigeName() {
		return guigeName;
	}
}
