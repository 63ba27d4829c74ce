/*
 * Holds the match data shared by per-match stat rows: date, id, tournament, the two teams with
 * their names, ids and scores, and the team the player was on. getResult derives the outcome from
 * the scores and team ids each time it is called. equals, hashCode and toString all include that
 * derived result alongside the stored fields, and PlayerStatHockeyItem builds its own equals and
 * hashCode on top of the ones here.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import ru.pelrorex.modules.core.ui.items.Item;

public class PlayerStatItem extends Item {

    /**
     * These fields are private and are set only through the setters; any field never set stays 0
     * or null.
     */
    private long date;
    private long id;
    private String tournamentName;
    private int tournamentId;
    /**
     * Team names may be null, and equals and hashCode accept that.
     */
    private String firstTeamName;
    private String secondTeamName;
    private int firstTeamScore;
    private int secondTeamScore;
    private int firstTeamId;
    private int secondTeamId;
    /**
     * Compared with firstTeamId and secondTeamId to tell which side the player was on.
     */
    private int playerTeamId;

    /**
     * Picks the winning side by score, then checks which team id playerTeamId equals. For example,
     * 3–1 with playerTeamId equal to firstTeamId gives "win", and equal to secondTeamId gives
     * "lose". Level scores give "draw", and so does a decided match where playerTeamId matches
     * neither team id, because both inner branches then fall through to the final return.
     */
    public String getResult() {
        if (firstTeamScore > secondTeamScore) {
            if (playerTeamId == firstTeamId) {
                return "win";
            } else if (playerTeamId == secondTeamId) {
                return "lose";
            }
        } else if (firstTeamScore < secondTeamScore) {
            if (playerTeamId == firstTeamId) {
                return "lose";
            } else if (playerTeamId == secondTeamId) {
                return "win";
            }
        }

        return "draw";
    }

    public long getDate() {
        return date;
    }

    /**
     * Overrides the Item id with the value passed to setId; it stays 0 until that setter is
     * called.
     */
    @Override
    public long getId() {
        return id;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getFirstTeamName() {
        return firstTeamName;
    }

    public String getSecondTeamName() {
        return secondTeamName;
    }

    public int getFirstTeamScore() {
        return firstTeamScore;
    }

    public int getSecondTeamScore() {
        return secondTeamScore;
    }

    public int getFirstTeamId() {
        return firstTeamId;
    }

    public int getSecondTeamId() {
        return secondTeamId;
    }

    public int getPlayerTeamId() {
        return playerTeamId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setFirstTeamName(String firstTeamName) {
        this.firstTeamName = firstTeamName;
    }

    public void setSecondTeamName(String secondTeamName) {
        this.secondTeamName = secondTeamName;
    }

    public void setFirstTeamScore(int firstTeamScore) {
        this.firstTeamScore = firstTeamScore;
    }

    public void setSecondTeamScore(int secondTeamScore) {
        this.secondTeamScore = secondTeamScore;
    }

    public void setFirstTeamId(int firstTeamId) {
        this.firstTeamId = firstTeamId;
    }

    public void setSecondTeamId(int secondTeamId) {
        this.secondTeamId = secondTeamId;
    }

    public void setPlayerTeamId(int playerTeamId) {
        this.playerTeamId = playerTeamId;
    }

    /**
     * toString calls getResult, so it shows the derived outcome rather than a stored field.
     */
    public String toString() {
        return "PlayerStatItem(date=" + this.getDate() + ", id=" + this.getId() + ", tournamentName=" + this.getTournamentName() + ", tournamentId=" + this.getTournamentId() + ", firstTeamName=" + this.getFirstTeamName() + ", secondTeamName=" + this.getSecondTeamName() + ", result=" + this.getResult() + ", firstTeamScore=" + this.getFirstTeamScore() + ", secondTeamScore=" + this.getSecondTeamScore() + ", firstTeamId=" + this.getFirstTeamId() + ", secondTeamId=" + this.getSecondTeamId() + ", playerTeamId=" + this.getPlayerTeamId() + ")";
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerStatItem)) return false;
        final PlayerStatItem other = (PlayerStatItem) o;
        // Calling canEqual on the other object lets a subclass such as PlayerStatHockeyItem refuse
        // a plain PlayerStatItem, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getDate() != other.getDate()) return false;
        if (this.getId() != other.getId()) return false;
        final Object this$tournamentName = this.getTournamentName();
        final Object other$tournamentName = other.getTournamentName();
        // Strings are compared null-safely: two nulls match, and null against a value does not.
        if (this$tournamentName == null ? other$tournamentName != null : !this$tournamentName.equals(other$tournamentName))
            return false;
        if (this.getTournamentId() != other.getTournamentId()) return false;
        final Object this$firstTeamName = this.getFirstTeamName();
        final Object other$firstTeamName = other.getFirstTeamName();
        if (this$firstTeamName == null ? other$firstTeamName != null : !this$firstTeamName.equals(other$firstTeamName))
            return false;
        final Object this$secondTeamName = this.getSecondTeamName();
        final Object other$secondTeamName = other.getSecondTeamName();
        if (this$secondTeamName == null ? other$secondTeamName != null : !this$secondTeamName.equals(other$secondTeamName))
            return false;
        // The result is recomputed on both sides here rather than read from a field.
        final Object this$result = this.getResult();
        final Object other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        if (this.getFirstTeamScore() != other.getFirstTeamScore()) return false;
        if (this.getSecondTeamScore() != other.getSecondTeamScore()) return false;
        if (this.getFirstTeamId() != other.getFirstTeamId()) return false;
        if (this.getSecondTeamId() != other.getSecondTeamId()) return false;
        if (this.getPlayerTeamId() != other.getPlayerTeamId()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PlayerStatItem;
    }

    /**
     * Folds every compared value in the same order as equals, starting from 1 with multiplier 59.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $date = this.getDate();
        // A long is folded to an int by XOR-ing its high 32 bits into its low 32, the same scheme
        // Long.hashCode uses; for example, date 1 contributes 1.
        result = result * PRIME + (int) ($date >>> 32 ^ $date);
        final long $id = this.getId();
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final Object $tournamentName = this.getTournamentName();
        // A null string contributes the fixed value 43 instead of a hash.
        result = result * PRIME + ($tournamentName == null ? 43 : $tournamentName.hashCode());
        result = result * PRIME + this.getTournamentId();
        final Object $firstTeamName = this.getFirstTeamName();
        result = result * PRIME + ($firstTeamName == null ? 43 : $firstTeamName.hashCode());
        final Object $secondTeamName = this.getSecondTeamName();
        result = result * PRIME + ($secondTeamName == null ? 43 : $secondTeamName.hashCode());
        final Object $result = this.getResult();
        result = result * PRIME + ($result == null ? 43 : $result.hashCode());
        result = result * PRIME + this.getFirstTeamScore();
        result = result * PRIME + this.getSecondTeamScore();
        result = result * PRIME + this.getFirstTeamId();
        result = result * PRIME + this.getSecondTeamId();
        result = result * PRIME + this.getPlayerTeamId();
        return result;
    }
}
