/*
 * Holds a sidebar header type read by Gson from the "type" key, plus an adapter attached
 * afterwards through its setter, which hasAdapter checks for null.
 */
package ru.pelrorex.modules.core.config.sidebar;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;

@Getter
@EqualsAndHashCode
@ToString
public class SidebarHeaderConfig {

	@SerializedName("type")
	private String headerType;
	@Setter
	private SidebarHeaderAdapter adapter;

	public boolean hasAdapter() {
		return adapter != null;
	}
}
