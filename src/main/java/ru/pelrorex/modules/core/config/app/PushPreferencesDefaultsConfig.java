/*
 * Gson-mapped group of push preference items under a "type" key; only the item list has a getter.
 */
package ru.pelrorex.modules.core.config.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class PushPreferencesDefaultsConfig {
	@SerializedName("type")
	String type;
	@SerializedName("preferences")
	List<PushPrefConfigItem> prefs;

	public List<PushPrefConfigItem> getPrefs() {
		return prefs;
	}
}
