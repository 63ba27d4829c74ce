package ru.pelrorex.modules.tour.ui.item;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.tour.R;

/**
 * A team of the tournament table, offered in the tour as the favourite team; flag holds the
 * drawables of its country flags.
 */
public class TourTeamItem extends Item {

    /**
     * The view type is the layout id, the same one TourTeamsAdapter inflates.
     */
    public static final int VIEW_TYPE = R.layout.item_tour_team;

    private final String teamName;
    private final int[] flag;
    private final String logo;
    private final int tagId;

    public TourTeamItem(long id, String teamName, int[] flag, String logo, int tagId) {
        super(id);
        this.teamName = teamName;
        // The array is stored as given and getFlag returns that same array, so changes the caller
        // makes later show through.
        this.flag = flag;
        this.logo = logo;
        this.tagId = tagId;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public String getTeamName() {
        return teamName;
    }

    public int[] getFlag() {
        return flag;
    }

    public String getLogo() {
        return logo;
    }

    public int getTagId() {
        return tagId;
    }
}
