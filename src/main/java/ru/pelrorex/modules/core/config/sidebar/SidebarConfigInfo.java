/*
 * Icon and text of one sidebar item: JSON gives resource names, and SidebarContext.fillSidebarInfo
 * resolves them into the int ids kept in iconRes and textRes.
 */
package ru.pelrorex.modules.core.config.sidebar;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class SidebarConfigInfo {
	@SerializedName("icon")
	private String iconName;

	@SerializedName("text")
	private String textName;

	/**
	 * Zero until resolved.
	 */
	int iconRes;

	int textRes;

	public String getIconName() {
		return iconName;
	}

	public String getTextName() {
		return textName;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getTextRes() {
		return textRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setTextRes(int textRes) {
		this.textRes = textRes;
	}
}
