package ru.pelrorex.modules.core.config.sidebar.adapters;

import android.view.View;

/**
 * Base for sidebar header builders; subclasses call headerRebuildListener to ask for a fresh
 * header view.
 */
public abstract class SidebarHeaderAdapter {

	/**
	 * May be null; subclasses check it before use.
	 */
	protected HeaderRebuildListener headerRebuildListener;

	public void setHeaderRebuildListener(HeaderRebuildListener listener) {
		this.headerRebuildListener = listener;
	}

	/**
	 * Builds sidebar header and returns it
	 *
	 * @return SidebarHeader implementation view
	 */
	public abstract View buildSidebarHeaderView();

	public interface HeaderRebuildListener {

		void onNotifyHeaderChanged();
	}
}
