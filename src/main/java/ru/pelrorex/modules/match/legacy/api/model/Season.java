/*
 * Season model that adds a tournament array to BaseSeason; the getter returns the stored array
 * itself.
 */
package ru.pelrorex.modules.match.legacy.api.model;

public class Season extends BaseSeason {
    private BaseTournament[] tournaments;

    public BaseTournament[] getTournaments() {
        return tournaments;
    }
}
