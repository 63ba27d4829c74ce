/*
 * Holds one match row of skater stats: six int stats added to the match data of PlayerStatItem and
 * shown with the skater stat layout. equals and hashCode first defer to PlayerStatItem, so two
 * rows with the same stats but a different match, date or derived result are not equal.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import ru.pelrorex.modules.match.R;

public class PlayerStatHockeyItem extends PlayerStatItem {

    public static final int VIEW_TYPE = R.layout.item_hockey_player_stat;

    /**
     * Both the public fields and the setters write these values, while equals, hashCode and
     * toString read them through the getters.
     */
    public int min;
    public int goals;
    public int passGoals;
    public int scor;
    public int difference;
    public int shrafTime;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public int getMin() {
        return min;
    }

    public int getGoals() {
        return goals;
    }

    public int getPassGoals() {
        return passGoals;
    }

    public int getScor() {
        return scor;
    }

    public int getDifference() {
        return difference;
    }

    public int getShrafTime() {
        return shrafTime;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setPassGoals(int passGoals) {
        this.passGoals = passGoals;
    }

    public void setScor(int scor) {
        this.scor = scor;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public void setShrafTime(int shrafTime) {
        this.shrafTime = shrafTime;
    }

    /**
     * toString lists only the six stats declared here and leaves out the inherited match data.
     */
    public String toString() {
        return "PlayerStatHockeyItem(min=" + this.getMin() + ", goals=" + this.getGoals() + ", passGoals=" + this.getPassGoals() + ", scor=" + this.getScor() + ", difference=" + this.getDifference() + ", shrafTime=" + this.getShrafTime() + ")";
    }

    /**
     * The match data from PlayerStatItem and the six skater stats declared here take part in
     * equality and the hash. Any new stat
     * must be added to both methods, and to toString.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerStatHockeyItem)) return false;
        final PlayerStatHockeyItem other = (PlayerStatHockeyItem) o;
        // canEqual is asked of the other object before super.equals runs, so a subclass overriding
        // canEqual can refuse equality symmetrically.
        if (!other.canEqual(this)) return false;
        // super.equals compares the date, id, tournament, team names, team ids, scores and the
        // derived result before any stat is checked.
        if (!super.equals(o)) return false;
        if (this.getMin() != other.getMin()) return false;
        if (this.getGoals() != other.getGoals()) return false;
        if (this.getPassGoals() != other.getPassGoals()) return false;
        if (this.getScor() != other.getScor()) return false;
        if (this.getDifference() != other.getDifference()) return false;
        if (this.getShrafTime() != other.getShrafTime()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PlayerStatHockeyItem;
    }

    public int hashCode() {
        final int PRIME = 59;
        // Seeding with the parent hash keeps hashCode consistent with equals, because items with
        // equal match data and equal stats get equal hashes. Each stat is then folded in with
        // multiplier 59, wrapping on overflow.
        int result = super.hashCode();
        result = result * PRIME + this.getMin();
        result = result * PRIME + this.getGoals();
        result = result * PRIME + this.getPassGoals();
        result = result * PRIME + this.getScor();
        result = result * PRIME + this.getDifference();
        result = result * PRIME + this.getShrafTime();
        return result;
    }
}
