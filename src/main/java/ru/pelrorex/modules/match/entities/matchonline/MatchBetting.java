/*
 * Holds one bookmaker's odds for a match (home win, guest win and draw), together with a logo
 * link, a match link and the bookmaker id. All values are set once in the constructor, and the
 * class has no setters.
 */
package ru.pelrorex.modules.match.entities.matchonline;

public class MatchBetting {

    /**
     * Odds are kept as CharSequence, so they stay exactly as given and are never parsed into
     * numbers here.
     */
    private CharSequence homeTeamCoef;
    private CharSequence guestTeamCoef;
    private CharSequence drawCoef;
    private String logoUrl;
    private String matchUrl;
    private long bookmakerId;

    public MatchBetting(CharSequence homeTeamCoef, CharSequence guestTeamCoef, CharSequence drawCoef, String logoUrl, String matchUrl, long bookmakerId) {
        this.homeTeamCoef = homeTeamCoef;
        this.guestTeamCoef = guestTeamCoef;
        this.drawCoef = drawCoef;
        this.logoUrl = logoUrl;
        this.matchUrl = matchUrl;
        this.bookmakerId = bookmakerId;
    }

    public CharSequence getHomeTeamCoef() {
        return homeTeamCoef;
    }

    public CharSequence getGuestTeamCoef() {
        return guestTeamCoef;
    }

    public CharSequence getDrawCoef() {
        return drawCoef;
    }

    public String getMatchUrl() {
        return matchUrl;
    }

    public long getBookmakerId() {
        return bookmakerId;
    }
}
