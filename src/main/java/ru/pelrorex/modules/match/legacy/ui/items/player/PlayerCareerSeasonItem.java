/*
 * One season row in a player's career table, built on TableItem. The caller supplies the layout
 * id, and the constants cover the general, hockey and hockey goalkeeper layouts. Season name,
 * flag, team name and team tag id are plain mutable fields filled after construction; the
 * constructor sets only the view type.
 */
package ru.pelrorex.modules.match.legacy.ui.items.player;

import android.graphics.drawable.Drawable;

import ru.pelrorex.modules.match.legacy.ui.items.table.TableItem;

public class PlayerCareerSeasonItem extends TableItem {

    public static final int VIEW_TYPE = ru.pelrorex.modules.match.R.layout.item_player_career;
    public static final int VIEW_TYPE_HOCKEY = ru.pelrorex.modules.match.R.layout.hockey_item_player_career;
    public static final int VIEW_TYPE_HOCKEY_GOALKEEPER = ru.pelrorex.modules.match.R.layout.hockey_item_player_career_goalkeeper;

    private final int viewType;

    private String seasonName;
    /**
     * A Drawable is stored directly, so the item keeps that reference for as long as it lives.
     */
    private Drawable flag;
    private String teamName;
    /**
     * Stays 0 until setTeamTagId is called.
     */
    private long teamTagId;

    public PlayerCareerSeasonItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public Drawable getFlag() {
        return flag;
    }

    public void setFlag(Drawable flag) {
        this.flag = flag;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamTagId(long teamTagId) {
        this.teamTagId = teamTagId;
    }

    public long getTeamTagId() {
        return teamTagId;
    }
}
