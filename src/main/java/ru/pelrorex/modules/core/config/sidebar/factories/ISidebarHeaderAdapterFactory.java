/*
 * Creates a sidebar header adapter; each implementation supplies its own dependencies.
 */
package ru.pelrorex.modules.core.config.sidebar.factories;

import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;

public interface ISidebarHeaderAdapterFactory {

	SidebarHeaderAdapter build();
}
