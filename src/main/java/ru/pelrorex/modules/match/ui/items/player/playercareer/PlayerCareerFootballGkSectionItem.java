/*
 * Models one row of a football goalkeeper career table, carrying goals, matches and sm counts
 * together with the layout resource id chosen at construction. Counts are filled through setters
 * after the row is built, and equality and hashing cover all four ints, the layout included.
 */
package ru.pelrorex.modules.match.ui.items.player.playercareer;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerCareerFootballGkSectionItem extends Item {

    /**
     * These three layout ids are the only view types defined here; the constructor stores
     * whichever one is passed, and getViewType returns it unchanged.
     */
    public static final int VIEW_TYPE_HEADER = R.layout.item_footbal_gk_player_header_career;
    public static final int VIEW_TYPE_FOOTER = R.layout.item_footbal_gp_player_career_footer;
    public static final int VIEW_TYPE_SUMMARY = R.layout.item_player_football_gk_career_summary;

    private int goals;
    private int matches;
    private int sm;
    private int viewType;

    /**
     * No setter exists for viewType, so the layout is fixed once the object is built; the int
     * counts begin at 0.
     */
    public PlayerCareerFootballGkSectionItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public int getGoals() {
        return goals;
    }

    public int getMatches() {
        return matches;
    }

    public int getSm() {
        return sm;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public void setSm(int sm) {
        this.sm = sm;
    }

    @Override
    public String toString() {
        return "PlayerCareerFootballGkSectionItem(goals=" + this.getGoals() + ", matches=" + this.getMatches() + ", viewType=" + this.getViewType() + ", sm=" + this.getSm() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerCareerFootballGkSectionItem)) return false;
        final PlayerCareerFootballGkSectionItem other = (PlayerCareerFootballGkSectionItem) o;
        // Fields are compared one by one and the first mismatch returns false, so the order only
        // changes speed, never the result.
        if (!other.canEqual(this)) return false;
        if (this.getGoals() != other.getGoals()) return false;
        if (this.getMatches() != other.getMatches()) return false;
        if (this.getViewType() != other.getViewType()) return false;
        return this.getSm() == other.getSm();
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PlayerCareerFootballGkSectionItem;
    }

    @Override
    public int hashCode() {
        // hashCode reads the mutable counts, so changing one through a setter while the item is a
        // key in a hash-based map or set leaves it filed under its old hash.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getGoals();
        result = result * PRIME + this.getMatches();
        result = result * PRIME + this.getViewType();
        result = result * PRIME + this.getSm();
        return result;
    }
}
