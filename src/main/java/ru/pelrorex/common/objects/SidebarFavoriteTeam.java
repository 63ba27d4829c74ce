package ru.pelrorex.common.objects;

import java.io.Serializable;

/**
 * A favourite team of the earlier version's sidebar, as kept in "favorite_teams.dat".
 */
public class SidebarFavoriteTeam implements Serializable {
    /**
     * The field names and types must stay as they are for favorite_teams.dat to read back.
     */
    private long tag_id;
    private String name;
    private long category_id;

    public long getTagId() {
        return tag_id;
    }

    public String getName() {
        return name;
    }

    public long getCategoryId() {
        return category_id;
    }
}
