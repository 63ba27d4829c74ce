/*
 * A country or tournament row of the statistics list that may own tournament children and an
 * expanded flag. The name and flags are fixed at construction, while the id, the children and the
 * expansion are set later through setters. getChildCount counts the children array, which starts
 * empty, so the count is zero until setChildren is called.
 */
package ru.pelrorex.modules.match.legacy.ui.items.statistics;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * A row of the statistics tournament list: a tournament (id above zero) or a country grouping
 * tournaments that expands to show them.
 */
public class GroupItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_statistics_group;

    private final String name;
    /** Flag drawable resource ids. */
    private final int[] flagIds;
    /**
     * Zero until setId runs; getId is overridden to return this field instead of the base item's
     * id.
     */
    private long id;
    /**
     * Starts as an empty array so that getChildCount works before setChildren; passing null to
     * setChildren would make getChildCount throw.
     */
    private ChildItem[] children = new ChildItem[0];
    private boolean expanded;

    /**
     * Because flagIds is varargs, a call with no flags gives an empty array, not null.
     */
    public GroupItem(String name, int... flagIds) {
        this.name = name;
        this.flagIds = flagIds;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public String getName() {
        return name;
    }

    public int[] getFlagIds() {
        return flagIds;
    }

    public ChildItem[] getChildren() {
        return children;
    }

    public void setChildren(ChildItem[] children) {
        this.children = children;
    }

    public int getChildCount() {
        return children.length;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
