/*
 * Base for an adapter that supplies the drawer entries of one sidebar item config. Subclasses
 * report the item count, a type per position and the entry for a position; getItem builds that
 * entry, tags it with the config and attaches the click listener. The count is cached, and
 * notifyDataSetChange has the registered listener remove the config's entries, recounts, then has
 * it add them back.
 */
package ru.pelrorex.modules.core.config.sidebar;

import android.content.Context;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

public abstract class SidebarAdapter {
	/**
	 * -1 marks the count as not yet computed; getCount fills it on its first call.
	 */
	private int count = -1;

	protected final SidebarItemConfig sidebarItemConfig;

	private DataChangeListener dataChangeListener;

	public SidebarAdapter(SidebarItemConfig sidebarItemConfig) {
		this.sidebarItemConfig = sidebarItemConfig;
	}

	public SidebarItemConfig getSidebarItemConfig() {
		return sidebarItemConfig;
	}

	public void setDataChangeListener(DataChangeListener dataChangeListener) {
		this.dataChangeListener = dataChangeListener;
	}

	public abstract int getItemsCount();

	protected abstract int getItemType(int position);

	protected abstract AbstractDrawerItem getItemForPosition(Context context, int position, int type);

	public abstract boolean onSidebarItemChosen(int position);

	public abstract boolean onSidebarItemChosenById(long id) throws ItemNotFoundException;

	/**
	 * Position of the item with this id, -1 when there is none; adapters whose items have ids
	 * override it.
	 */
	public int getPositionById(long id) {
		return -1;
	}

	public int getCount() {
		if (count == -1) {
			count = getItemsCount();
		}

		return count;
	}

	/**
	 * A null from getItemForPosition throws NullPointerException at withTag.
	 */
	public AbstractDrawerItem getItem(Context context, int position, Drawer.OnDrawerItemClickListener onDrawerItemClickListener) {
		AbstractDrawerItem sidebarItem = getItemForPosition(context, position, getItemType(position));
		sidebarItem.withTag(getSidebarItemConfig());
		sidebarItem.withOnDrawerItemClickListener(onDrawerItemClickListener);
		return sidebarItem;
	}

	/**
	 * Without a listener nothing happens, not even a recount, so the cached count stays as it was;
	 * with one, removal runs before the recount and addition after it.
	 */
	protected void notifyDataSetChange() {
		if (dataChangeListener != null) {
			dataChangeListener.onRemoveItems(sidebarItemConfig);
			count = getItemsCount();
			dataChangeListener.onAddItems(sidebarItemConfig);
		}
	}

	public interface DataChangeListener {
		void onAddItems(SidebarItemConfig sidebarItemConfig);

		void onRemoveItems(SidebarItemConfig sidebarItemConfig);
	}

	public static class ItemNotFoundException extends Exception {

	}
}
