/*
 * Holds one cached row of a player's season career statistics as a DBFlow model, with fields that
 * the table adapter in the same package reads and writes directly. Values come in through the
 * setters or from a cursor load, while id is set only by the adapter, after an insert or a read.
 * Identity rests on id alone, and save() picks update or insert depending on whether the row
 * already exists.
 */
package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SeasonsPlayerCareerCache extends BaseModel {
    /**
     * There is no setter for id, so it stays 0 on a new object until the adapter writes the
     * generated key back after an insert or loads it from a cursor.
     */
    long id;

    int matches;

    int goals;

    int penalty;

    int goalPasses;


    int goalAndPass;

    int yellowCards;

    int redCards;

    int plusminus;

    int shtrafTime;

    String savesPercent;

    int whitewashMatch;

    String teamLogo;

    public void setGoalAndPass(int goalAndPass) {
        this.goalAndPass = goalAndPass;
    }

    public void setGoalPasses(int goalPasses) {
        this.goalPasses = goalPasses;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public void setPlusminus(int plusminus) {
        this.plusminus = plusminus;
    }

    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    public void setSavesPercent(String savesPercent) {
        this.savesPercent = savesPercent;
    }

    public void setShtrafTime(int shtrafTime) {
        this.shtrafTime = shtrafTime;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setWhitewashMatch(int whitewashMatch) {
        this.whitewashMatch = whitewashMatch;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    @Override
    public String toString() {
        return "SeasonsPlayerCareerCache(id=" + this.getId() + ", matches=" + this.getMatches() + ", goals=" + this.getGoals() + ", penalty=" + this.getPenalty() + ", goalPasses=" + this.getGoalPasses() + ", goalAndPass=" + this.getGoalAndPass() + ", yellowCards=" + this.getYellowCards() + ", redCards=" + this.getRedCards() + ", plusminus=" + this.getPlusminus() + ", shtrafTime=" + this.getShtrafTime() + ", savesPercent=" + this.getSavesPercent() + ", whitewashMatch=" + this.getWhitewashMatch() + ", teamLogo=" + this.getTeamLogo() + ")";
    }

    /**
     * equals checks this from the other object's side, so a subclass that overrides it can refuse
     * to be equal to a plain instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SeasonsPlayerCareerCache;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SeasonsPlayerCareerCache)) {
            return false;
        } else {
            SeasonsPlayerCareerCache other = (SeasonsPlayerCareerCache)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Only id is compared, so two objects with different stats but the same id are
                // equal, and two unsaved objects that both still have id 0 are also equal.
                return this.getId() == other.getId();
            }
        }
    }

    @Override
    public int hashCode() {
        long id = this.getId();
        int result = 1;
        // Folds the 64-bit id into an int the same way Long.hashCode does, which keeps it
        // consistent with equals; for id 5 the result is 1 * 59 + 5 = 64.
        return result * 59 + (int)(id ^ id >>> 32);
    }

    public long getId() {
        return id;
    }

    public int getMatches() {
        return matches;
    }

    public int getGoals() {
        return goals;
    }

    public int getPenalty() {
        return penalty;
    }

    public int getGoalPasses() {
        return goalPasses;
    }

    public int getGoalAndPass() {
        return goalAndPass;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public int getRedCards() {
        return redCards;
    }

    public int getPlusminus() {
        return plusminus;
    }

    public int getShtrafTime() {
        return shtrafTime;
    }

    public String getSavesPercent() {
        return savesPercent;
    }

    public int getWhitewashMatch() {
        return whitewashMatch;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    @Override
    public boolean save() {
        // A row that already exists is updated in place; otherwise the base save runs, which
        // inserts it. The adapter's exists check answers false for id 0 without querying, so a
        // fresh object always takes the insert path.
        return this.exists() ? this.update() : super.save();
    }
}
