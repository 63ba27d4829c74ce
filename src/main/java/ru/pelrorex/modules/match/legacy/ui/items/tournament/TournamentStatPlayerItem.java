package ru.pelrorex.modules.match.legacy.ui.items.tournament;

import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;

/**
 * A player's row of a tournament's statistics, with the player's photo and team.
 */
public abstract class TournamentStatPlayerItem extends PlayerItemBase {

    /**
     * Both stay null until set. The class is abstract, so only concrete subclasses become rows.
     */
    private String logoUrl;
    private String teamName;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
