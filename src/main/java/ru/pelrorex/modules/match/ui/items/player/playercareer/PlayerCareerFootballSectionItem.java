/*
 * Represents one row of a football career table: goals, matches and goalPasses counts plus the
 * layout resource id that selects header, footer or summary drawing. The layout is set once by the
 * constructor, the counts through setters, and equals, hashCode and toString all cover the same
 * four fields, so values that compare equal also hash alike.
 */
package ru.pelrorex.modules.match.ui.items.player.playercareer;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerCareerFootballSectionItem extends Item {

    /**
     * Each constant is an Android layout resource id and serves directly as the row's view type;
     * no other values are defined for this class.
     */
    public static final int VIEW_TYPE_HEADER = R.layout.item_footbal_player_header_career;
    public static final int VIEW_TYPE_FOOTER = R.layout.item_footbal_player_career_footer;
    public static final int VIEW_TYPE_SUMMARY = R.layout.item_player_football_career_summary;

    private int goals;
    private int matches;
    private int viewType;
    private int goalPasses;

    /**
     * viewType is assigned only here, so a row cannot later switch layout; goals, matches and
     * goalPasses default to 0.
     */
    public PlayerCareerFootballSectionItem(int viewType) {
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

    public int getGoalPasses() {
        return goalPasses;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public void setGoalPasses(int goalPasses) {
        this.goalPasses = goalPasses;
    }

    @Override
    public String toString() {
        return "PlayerCareerFootballSectionItem(goals=" + this.getGoals() + ", matches=" + this.getMatches() + ", viewType=" + this.getViewType() + ", goalPasses=" + this.getGoalPasses() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerCareerFootballSectionItem)) return false;
        final PlayerCareerFootballSectionItem other = (PlayerCareerFootballSectionItem) o;
        // Deferring to the other object's canEqual lets a subclass that overrides it refuse
        // equality in both directions, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getGoals() != other.getGoals()) return false;
        if (this.getMatches() != other.getMatches()) return false;
        if (this.getViewType() != other.getViewType()) return false;
        return this.getGoalPasses() == other.getGoalPasses();
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PlayerCareerFootballSectionItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Worked example: goals 1 and matches 0 give 1*59+1=60, then 60*59+0=3540, before viewType
        // and goalPasses are mixed in; overflow simply wraps.
        result = result * PRIME + this.getGoals();
        result = result * PRIME + this.getMatches();
        result = result * PRIME + this.getViewType();
        result = result * PRIME + this.getGoalPasses();
        return result;
    }
}
