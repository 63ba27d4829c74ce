/*
 * Carries one row of a hockey goalkeeper career table: goals60Min, matches and witewashMatches
 * counts alongside a layout resource id fixed at construction. Setters fill the counts after
 * creation, and equals and hashCode read all four ints, so two rows match only when both their
 * numbers and their layout agree.
 */
package ru.pelrorex.modules.match.ui.items.player.playercareer;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerCareerHockeyGkSectionItem extends Item {

    /**
     * The three layout ids double as view types; the constructor takes one of them and getViewType
     * hands it back as is.
     */
    public static final int VIEW_TYPE_HEADER = R.layout.item_hockey_gk_player_header_career;
    public static final int VIEW_TYPE_FOOTER = R.layout.item_hockey_gp_player_career_footer;
    public static final int VIEW_TYPE_SUMMARY = R.layout.item_player_hockey_gk_career_summary;

    private int goals60Min;
    private int matches;
    private int viewType;
    private int witewashMatches;

    /**
     * viewType is written only by this constructor and has no setter, so the layout cannot change
     * afterwards; the counts start at 0.
     */
    public PlayerCareerHockeyGkSectionItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public int getGoals60Min() {
        return goals60Min;
    }

    public int getMatches() {
        return matches;
    }

    public int getWitewashMatches() {
        return witewashMatches;
    }

    public void setGoals60Min(int goals60Min) {
        this.goals60Min = goals60Min;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public void setWitewashMatches(int witewashMatches) {
        this.witewashMatches = witewashMatches;
    }

    @Override
    public String toString() {
        return "PlayerCareerHockeyGkSectionItem(goals60Min=" + this.getGoals60Min() + ", matches=" + this.getMatches() + ", viewType=" + this.getViewType() + ", witewashMatches=" + this.getWitewashMatches() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerCareerHockeyGkSectionItem)) return false;
        final PlayerCareerHockeyGkSectionItem other = (PlayerCareerHockeyGkSectionItem) o;
        // Calling canEqual on the other object keeps equality symmetric should a subclass override
        // it to reject this class.
        if (!other.canEqual(this)) return false;
        // The int fields are compared in declaration order and the first difference returns false,
        // so a row with a different layout is rejected even when every count agrees.
        if (this.getGoals60Min() != other.getGoals60Min()) return false;
        if (this.getMatches() != other.getMatches()) return false;
        if (this.getViewType() != other.getViewType()) return false;
        return this.getWitewashMatches() == other.getWitewashMatches();
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PlayerCareerHockeyGkSectionItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each step multiplies the running result by 59 and adds the next field; starting from 1,
        // goals60Min 0 and matches 0 give 59 and then 3481.
        result = result * PRIME + this.getGoals60Min();
        result = result * PRIME + this.getMatches();
        result = result * PRIME + this.getViewType();
        result = result * PRIME + this.getWitewashMatches();
        return result;
    }
}
