/*
 * Models one row of a hockey career table, holding goals, matches and plusMinus counts together
 * with the layout resource id that selects how the row is drawn. The layout is fixed by the
 * constructor, the counts are filled by setters, and equals and hashCode both cover all four ints,
 * the layout included.
 */
package ru.pelrorex.modules.match.ui.items.player.playercareer;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerCareerHockeySectionItem extends Item {

    /**
     * These are Android layout resource ids used directly as the row's view type; pass one of them
     * to the constructor.
     */
    public static final int VIEW_TYPE_HEADER = R.layout.item_hockey_player_header_career;
    public static final int VIEW_TYPE_FOOTER = R.layout.item_hockey_player_career_footer;
    public static final int VIEW_TYPE_SUMMARY = R.layout.item_player_hockey_career_summary;

    private int goals;
    private int matches;
    private int viewType;
    /**
     * plusMinus is a signed int, so it may be negative, and it is hashed and compared as is.
     */
    private int plusMinus;

    /**
     * The layout chosen here cannot be changed later, since viewType has no setter; goals, matches
     * and plusMinus default to 0.
     */
    public PlayerCareerHockeySectionItem(int viewType) {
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

    public int getPlusMinus() {
        return plusMinus;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public void setPlusMinus(int plusMinus) {
        this.plusMinus = plusMinus;
    }

    @Override
    public String toString() {
        return "PlayerCareerHockeySectionItem(goals=" + this.getGoals() + ", matches=" + this.getMatches() + ", viewType=" + this.getViewType() + ", plusMinus=" + this.getPlusMinus() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerCareerHockeySectionItem)) return false;
        final PlayerCareerHockeySectionItem other = (PlayerCareerHockeySectionItem) o;
        // Checking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getGoals() != other.getGoals()) return false;
        if (this.getMatches() != other.getMatches()) return false;
        if (this.getViewType() != other.getViewType()) return false;
        return this.getPlusMinus() == other.getPlusMinus();
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PlayerCareerHockeySectionItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Worked example: goals 0 and matches 0 give 59 then 3481; after viewType, a plusMinus of
        // -2 subtracts 2 in the final step.
        result = result * PRIME + this.getGoals();
        result = result * PRIME + this.getMatches();
        result = result * PRIME + this.getViewType();
        result = result * PRIME + this.getPlusMinus();
        return result;
    }
}
