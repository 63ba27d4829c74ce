/*
 * Describes one sidebar entry as read by Gson, with defaults of static type, selectable and not
 * the default item. Runner and adapter objects are attached afterwards through setters, while
 * their names come from the config.
 */
package ru.pelrorex.modules.core.config.sidebar;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.utils.text.StringUtils;

@SuppressWarnings("unused")
@Getter
@EqualsAndHashCode
@ToString
public class SidebarItemConfig {

	private long id;
	private Type type = Type.STATIC;
	@SerializedName("runner")
	private String runnerName;
	private SidebarConfigInfo info;
	@SerializedName("adapter")
	private String adapterName;
	private boolean selectable = true;
	@SerializedName("default")
	private boolean defaultItem = false;
	private String data;

	@Setter
	private IRunner runnerClass;
	@Setter
	private SidebarAdapter adapterClass;

	public boolean hasRunner() {
		return !StringUtils.emptyOrNull(runnerName);
	}

	public boolean hasAdapter() {
		return !StringUtils.emptyOrNull(adapterName);
	}

	boolean hasInfo() {
		return info != null;
	}

	/**
	 * True when either the runner name or the adapter name equals itemName; each check first
	 * rejects an empty or null name, so an item with neither never matches.
	 */
	public boolean canHandle(String itemName) {
		return (hasRunner() && runnerName.equals(itemName)) || (hasAdapter() && adapterName.equals(itemName));
	}

	public enum Type {
		@SerializedName("static")
		STATIC,
		@SerializedName("dynamic")
		DYNAMIC,
		@SerializedName("decoration/divider")
		DIVIDER,
		@SerializedName("decoration/spacing")
		SPACING
	}
}
