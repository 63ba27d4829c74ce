/*
 * Holds one row of a player's career list: team, tournament and season strings, two long ids and a
 * set of counts, with a layout resource id chosen at construction that picks one of five
 * sport-specific row designs. The constructor fixes the layout, setters fill every other field,
 * and getId and getViewType override the base Item so it can read the row's identity and layout.
 * equals, hashCode and toString cover all fourteen fields, comparing and hashing strings
 * null-safely and folding each long into an int for the hash.
 */
package ru.pelrorex.modules.match.ui.items.player.playercareer;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerCareerItem extends Item {

    /**
     * Five Android layout resource ids that double as view types, one per sport and keeper
     * variant; pass one of them to the constructor.
     */
    public static final int VIEW_TYPE_HOCKEY = R.layout.item_player_career_hockey;
    public static final int VIEW_TYPE_FOOTBALL = R.layout.item_player_career_football;
    public static final int VIEW_TYPE_HOCKEY_GK = R.layout.item_player_career_hockey_gk;
    public static final int VIEW_TYPE_BASKETBALL = R.layout.item_player_career_basketball;
    public static final int VIEW_TYPE_FOOTBALL_GK = R.layout.item_player_career_football_gk;

    /**
     * Until set, int and long fields are 0 and the String fields are null.
     */
    private int goals;
    private long id;
    private String year;
    private int matches;
    private int penalty;
    private int viewType;
    private int plusminus;
    private int goalPasses;
    private long teamTagId;
    private String teamLogo;
    private int goalAndPass;
    private String teamName;
    private int whitewashMatch;
    private String tournamentName;

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * viewType is assigned only here and has no setter, so a row keeps its layout for its
     * lifetime.
     */
    public PlayerCareerItem(int viewType) {
        this.viewType = viewType;
    }

    public int getGoals() {
        return goals;
    }

    /**
     * Returns the id given to setId, or 0 if it was never set; this overrides the id the base Item
     * exposes.
     */
    @Override
    public long getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public int getMatches() {
        return matches;
    }

    public int getPenalty() {
        return penalty;
    }

    public int getPlusminus() {
        return plusminus;
    }

    public int getGoalPasses() {
        return goalPasses;
    }

    public long getTeamTagId() {
        return teamTagId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getGoalAndPass() {
        return goalAndPass;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getWhitewashMatch() {
        return whitewashMatch;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public void setPlusminus(int plusminus) {
        this.plusminus = plusminus;
    }

    public void setGoalPasses(int goalPasses) {
        this.goalPasses = goalPasses;
    }

    public void setTeamTagId(long teamTagId) {
        this.teamTagId = teamTagId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setGoalAndPass(int goalAndPass) {
        this.goalAndPass = goalAndPass;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWhitewashMatch(int whitewashMatch) {
        this.whitewashMatch = whitewashMatch;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    @Override
    public String toString() {
        // All fourteen fields are printed in declaration order, and unset strings print as null.
        return "PlayerCareerItem(goals=" + this.getGoals() + ", id=" + this.getId() + ", year=" + this.getYear() + ", matches=" + this.getMatches() + ", penalty=" + this.getPenalty() + ", viewType=" + this.getViewType() + ", plusminus=" + this.getPlusminus() + ", goalPasses=" + this.getGoalPasses() + ", teamTagId=" + this.getTeamTagId() + ", teamLogo=" + this.getTeamLogo() + ", goalAndPass=" + this.getGoalAndPass() + ", teamName=" + this.getTeamName() + ", whitewashMatch=" + this.getWhitewashMatch() + ", tournamentName=" + this.getTournamentName() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerCareerItem)) return false;
        final PlayerCareerItem other = (PlayerCareerItem) o;
        // Asking the other object's canEqual keeps equals symmetric should a subclass override
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getGoals() != other.getGoals()) return false;
        if (this.getId() != other.getId()) return false;
        final Object this$year = this.getYear();
        final Object other$year = other.getYear();
        // Null-safe comparison: two nulls count as equal, null against non-null as unequal,
        // otherwise String.equals decides; teamLogo, teamName and tournamentName follow the same
        // pattern.
        if (this$year == null ? other$year != null : !this$year.equals(other$year)) return false;
        if (this.getMatches() != other.getMatches()) return false;
        if (this.getPenalty() != other.getPenalty()) return false;
        if (this.getViewType() != other.getViewType()) return false;
        if (this.getPlusminus() != other.getPlusminus()) return false;
        if (this.getGoalPasses() != other.getGoalPasses()) return false;
        if (this.getTeamTagId() != other.getTeamTagId()) return false;
        final Object this$teamLogo = this.getTeamLogo();
        final Object other$teamLogo = other.getTeamLogo();
        if (this$teamLogo == null ? other$teamLogo != null : !this$teamLogo.equals(other$teamLogo)) return false;
        if (this.getGoalAndPass() != other.getGoalAndPass()) return false;
        final Object this$teamName = this.getTeamName();
        final Object other$teamName = other.getTeamName();
        if (this$teamName == null ? other$teamName != null : !this$teamName.equals(other$teamName)) return false;
        if (this.getWhitewashMatch() != other.getWhitewashMatch()) return false;
        final Object this$tournamentName = this.getTournamentName();
        final Object other$tournamentName = other.getTournamentName();
        if (this$tournamentName == null ? other$tournamentName != null : !this$tournamentName.equals(other$tournamentName))
            return false;
        // Reaching this point means every field matched, primitives by value and strings by
        // content.
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PlayerCareerItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getGoals();
        final long $id = this.getId();
        // XOR-ing the high and low 32 bits folds the long into an int; for example, an id with
        // high word 1 and low word 5 gives 1 ^ 5 = 4.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final Object $year = this.getYear();
        // A null string adds the constant 43, so null and a string whose hash is 43 hash alike,
        // though equals still tells them apart.
        result = result * PRIME + ($year == null ? 43 : $year.hashCode());
        result = result * PRIME + this.getMatches();
        result = result * PRIME + this.getPenalty();
        result = result * PRIME + this.getViewType();
        result = result * PRIME + this.getPlusminus();
        result = result * PRIME + this.getGoalPasses();
        final long $teamTagId = this.getTeamTagId();
        result = result * PRIME + (int) ($teamTagId >>> 32 ^ $teamTagId);
        final Object $teamLogo = this.getTeamLogo();
        result = result * PRIME + ($teamLogo == null ? 43 : $teamLogo.hashCode());
        result = result * PRIME + this.getGoalAndPass();
        final Object $teamName = this.getTeamName();
        result = result * PRIME + ($teamName == null ? 43 : $teamName.hashCode());
        result = result * PRIME + this.getWhitewashMatch();
        final Object $tournamentName = this.getTournamentName();
        result = result * PRIME + ($tournamentName == null ? 43 : $tournamentName.hashCode());
        // The result depends on mutable fields, so a setter call while the item is a key in a
        // hash-based map or set leaves it filed under its old hash.
        return result;
    }
}
