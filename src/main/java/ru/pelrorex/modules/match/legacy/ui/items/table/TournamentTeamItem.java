/*
 * One team row of a deprecated tournament standings table. It keeps the team entry, its place as
 * text and stat strings already prepared by the caller. The row id is the team's tag id.
 */
package ru.pelrorex.modules.match.legacy.ui.items.table;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;

@Deprecated
public class TournamentTeamItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_tournament_row;

    public final TournamentTable.Command command;

    public final String number;

    /**
     * The array is stored as passed, without a copy.
     */
    public final String[] stats;

    public TournamentTeamItem(TournamentTable.Command command, boolean conference, String[] stats) {
        this.command = command;
        // With conference true the conference place is shown, otherwise the overall place; for
        // example, conference place 3 gives "3".
        this.number = String.valueOf(conference ? command.getConferencePlace() : command.getPlace());
        this.stats = stats;
    }

    @Override
    public long getId() {
        return command.getTagId();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
