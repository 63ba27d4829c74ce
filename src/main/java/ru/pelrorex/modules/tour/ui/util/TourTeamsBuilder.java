/*
 * Turns a tournament table into list items, one team item per command in table order, so an empty
 * command list gives an empty list. Each item carries the command's id, name, logo and tag id,
 * plus a flag-id array built from its single flag id. The constructor is injectable.
 */
package ru.pelrorex.modules.tour.ui.util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.tour.api.model.TournamentTable;
import ru.pelrorex.modules.tour.ui.item.TourTeamItem;

public class TourTeamsBuilder {

    @Inject
    public TourTeamsBuilder() {
    }

    public List<Item> build(TournamentTable table) {
        List<Item> itemList = new ArrayList<>();
        for (TournamentTable.Command command : table.getCommands()) {
            itemList.add(buildTeamItem(command));
        }
        return itemList;
    }

    private TourTeamItem buildTeamItem(TournamentTable.Command command) {
        return new TourTeamItem(
                command.getId(),
                command.getName(),
                FlagExtensions.toFlagIds(new Flag[]{new Flag(command.getFlagId())}),
                command.getLogo(),
                command.getTagId()
        );
    }
}
