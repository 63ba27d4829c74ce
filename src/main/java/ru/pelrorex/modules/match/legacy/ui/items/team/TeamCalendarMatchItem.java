/*
 * Extends CalendarMatchItem with a tournament id that callers set after construction. It stays 0
 * until then.
 */
package ru.pelrorex.modules.match.legacy.ui.items.team;

import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;

public class TeamCalendarMatchItem extends CalendarMatchItem {

    private long tournamentId;

    public TeamCalendarMatchItem() {
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }
}
