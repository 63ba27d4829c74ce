package ru.pelrorex.api.tournament.object;

import java.io.Serializable;

/**
 * A favourite player as the earlier version kept it in "favorite_players.dat".
 */
public class PlayerShortData implements Serializable {
    /**
     * The snake_case field names are part of the serialized form. Renaming them stops
     * favorite_players.dat from reading back.
     */
    private long tag_id;
    private String name;
    private String avatar;
    private long category_id;

    public long getTagId() {
        return tag_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCategoryId() {
        return category_id;
    }
}
