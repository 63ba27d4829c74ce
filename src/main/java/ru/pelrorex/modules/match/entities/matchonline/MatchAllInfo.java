/*
 * Bundles everything shown about one live match: the MatchOnline given at construction, plus its
 * state, statistics, betting odds and head-to-head history. Those four start as null and are
 * attached later through setters that return this, so calls can be chained. equals and hashCode
 * both cover all five parts, so two bundles are equal only when every part is equal or both sides
 * hold null.
 */
package ru.pelrorex.modules.match.entities.matchonline;

import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;

public class MatchAllInfo {

    private MatchOnline matchOnline;
    private MatchOnlineState matchOnlineState;
    private MatchStatistics matchStatistics;
    private MatchBetting matchBetting;
    private TeamsMatchesHistory matchesHistory;

    /**
     * Only the match itself is required here; until a setter is called, the other four getters
     * return null.
     */
    public MatchAllInfo(MatchOnline matchOnline) {
        this.matchOnline = matchOnline;
    }

    public MatchOnline getMatchOnline() {
        return matchOnline;
    }

    public MatchOnlineState getMatchOnlineState() {
        return matchOnlineState;
    }

    public MatchStatistics getMatchStatistics() {
        return matchStatistics;
    }

    public MatchBetting getMatchBetting() {
        return matchBetting;
    }

    public TeamsMatchesHistory getMatchesHistory() {
        return matchesHistory;
    }

    /**
     * Returns this so calls chain, e.g. new
     * MatchAllInfo(m).setMatchOnlineState(s).setMatchStatistics(st).setMatchesHistory(h).
     */
    public MatchAllInfo setMatchOnlineState(MatchOnlineState matchOnlineState) {
        this.matchOnlineState = matchOnlineState;
        return this;
    }

    public MatchAllInfo setMatchStatistics(MatchStatistics matchStatistics) {
        this.matchStatistics = matchStatistics;
        return this;
    }

    public MatchAllInfo setMatchBetting(MatchBetting matchBetting) {
        this.matchBetting = matchBetting;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (!(o instanceof MatchAllInfo))
            return false;

        MatchAllInfo matchAllInfo = (MatchAllInfo) o;

        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain MatchAllInfo, which keeps equals symmetric.
        if (!matchAllInfo.canEqual(this))
            return false;

        Object thisMatchOnline = getMatchOnline();
        Object matchOnline = matchAllInfo.getMatchOnline();
        // Null-safe comparison: two nulls count as equal, but a null against a non-null does not;
        // the same pattern repeats for each part below.
        if ((thisMatchOnline == null ? matchOnline != null : !thisMatchOnline.equals(matchOnline)))
            return false;

        Object thisMatchState = getMatchOnlineState();
        Object matchState = matchAllInfo.getMatchOnlineState();
        if ((thisMatchState == null ?  matchState != null : !thisMatchState.equals(matchState)))
            return false;

        Object thisMatchStats = getMatchStatistics();
        Object matchStats = matchAllInfo.getMatchStatistics();
        if ((thisMatchStats == null ?  matchStats != null : !thisMatchStats.equals(matchStats)))
            return false;

        Object thisMatchBetting = getMatchBetting();
        Object matchBetting = matchAllInfo.getMatchBetting();
        if ((thisMatchBetting == null ? matchBetting != null : !thisMatchBetting.equals(matchBetting)))
            return false;

        Object thisMatchesHistory = getMatchesHistory();
        Object matchesHistory = matchAllInfo.getMatchesHistory();
        if ((thisMatchesHistory == null ? matchesHistory != null : !thisMatchesHistory.equals(matchesHistory)))
            return false;

        return true;
    }

    protected boolean canEqual(Object object) { return (object instanceof MatchAllInfo); }

    @Override
    public int hashCode() {
        // Each part folds in by multiplying the running result by 59 and adding the part's hash,
        // with 43 for a null part. With all five null the result steps 102, 6061, 357642,
        // 21100921, 1244954382. Larger hashes overflow int and wrap, as Java arithmetic does.
        // Because every part counts, a bundle used as a hash key must not have parts set
        // afterwards.
        int result = 59 + (getMatchOnline() == null ? 43 : getMatchOnline().hashCode());
        result = result * 59 + (getMatchOnlineState() == null ? 43 : getMatchOnlineState().hashCode());
        result = result * 59 + (getMatchStatistics() == null ? 43 : getMatchStatistics().hashCode());
        result = result * 59 + (getMatchBetting() == null ? 43 : getMatchBetting().hashCode());
        result = result * 59 + (getMatchesHistory() == null ? 43 : getMatchesHistory().hashCode());
        return result;
    }

    public String toString() {
        return "MatchAllInfo(matchOnline=" + getMatchOnline() +
                ", matchOnlineState=" + getMatchOnlineState() +
                ", matchStatistics=" + getMatchStatistics() +
                ", matchBetting=" + getMatchBetting() +
                ", matchesHistory=" + getMatchesHistory() + ")";
    }

    public MatchAllInfo setMatchesHistory(TeamsMatchesHistory matchesHistory) {
        this.matchesHistory = matchesHistory;
        return this;
    }
}
