package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.match.legacy.ui.items.table.TableItem;

/**
 * A player's table row: number, name and flags before the stat columns.
 */
public abstract class PlayerItemBase extends TableItem {

    private long tagId;
    private String name;
    private String number = "";
    /**
     * Null until set.
     */
    private int[] flagIds;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null; an empty string means the number is unknown.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        // Null is stored as an empty string, so getNumber never returns null.
        this.number = number != null ? number : "";
    }

    public int[] getFlagIds() {
        return flagIds;
    }

    public void setFlagIds(int[] flagIds) {
        this.flagIds = flagIds;
    }
}
