/*
 * Gson root of the sidebar JSON: version and name strings, an optional "header" object, and an
 * items list bound by its field name "items", as it carries no annotation.
 */
package ru.pelrorex.modules.core.config.sidebar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class SidebarConfig {
	@SerializedName("config_version")
	String configVersion;
	@SerializedName("config_name")
	String configName;
	@SerializedName("header")
	SidebarHeaderConfig sidebarHeaderConfig;
	List<SidebarItemConfig> items;

	public String getConfigVersion() {
		return configVersion;
	}

	public String getConfigName() {
		return configName;
	}

	public SidebarHeaderConfig getSidebarHeaderConfig() {
		return sidebarHeaderConfig;
	}

	public List<SidebarItemConfig> getItems() {
		return items;
	}
}
