/*
 * Gson-mapped pair read from JSON keys "value" and "preference": a preference name and its boolean
 * setting, read-only here.
 */
package ru.pelrorex.modules.core.config.app;

import com.google.gson.annotations.SerializedName;

public class PushPrefConfigItem {
	@SerializedName("value")
	private boolean prefValue;
	@SerializedName("preference")
	private String preferenceName;

	public boolean getPrefValue() {
		return prefValue;
	}

	public String getPreferenceName() {
		return preferenceName;
	}
}
