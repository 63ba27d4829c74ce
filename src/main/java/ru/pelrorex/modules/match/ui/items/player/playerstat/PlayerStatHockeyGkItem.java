/*
 * Holds one match row of goalkeeper stats: four int stats on top of the match data inherited from
 * PlayerStatItem, shown with the goalkeeper stat layout as its view type. The stats are public
 * fields with setters, and equals, hashCode and toString read them through the getters in the same
 * order.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import ru.pelrorex.modules.match.R;

public class PlayerStatHockeyGkItem extends PlayerStatItem {

    public static final int VIEW_TYPE = R.layout.item_hockey_gk_player_stat;

    public int min;
    public int mathes;
    public int sMatches;
    public int conceededGoals;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public int getMin() {
        return min;
    }

    public int getMathes() {
        return mathes;
    }

    public int getSMatches() {
        return sMatches;
    }

    public int getConceededGoals() {
        return conceededGoals;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMathes(int mathes) {
        this.mathes = mathes;
    }

    public void setSMatches(int sMatches) {
        this.sMatches = sMatches;
    }

    public void setConceededGoals(int conceededGoals) {
        this.conceededGoals = conceededGoals;
    }

    public String toString() {
        return "PlayerStatHockeyGkItem(min=" + this.getMin() + ", mathes=" + this.getMathes() + ", sMatches=" + this.getSMatches() + ", conceededGoals=" + this.getConceededGoals() + ")";
    }

    /**
     * Two items are equal when canEqual accepts this object from the other side and all four stats
     * declared in this class match.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerStatHockeyGkItem)) return false;
        final PlayerStatHockeyGkItem other = (PlayerStatHockeyGkItem) o;
        if (!other.canEqual(this)) return false;
        if (this.getMin() != other.getMin()) return false;
        if (this.getMathes() != other.getMathes()) return false;
        if (this.getSMatches() != other.getSMatches()) return false;
        if (this.getConceededGoals() != other.getConceededGoals()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PlayerStatHockeyGkItem;
    }

    /**
     * Folds the four stats into an int, starting from 1 with multiplier 59. For example, min 60,
     * mathes 1, sMatches 0 and conceededGoals 2 give 119, 7022, 414298 and then 24443584; larger
     * values overflow and wrap silently.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getMin();
        result = result * PRIME + this.getMathes();
        result = result * PRIME + this.getSMatches();
        result = result * PRIME + this.getConceededGoals();
        return result;
    }
}
