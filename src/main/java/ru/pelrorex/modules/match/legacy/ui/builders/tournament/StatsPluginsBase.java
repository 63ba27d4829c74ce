/*
 * Holds initItem, a shared helper for the football and hockey plugin sets that copies a
 * TournamentStat.Player, flags included, into a table row item.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.tournament;

import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.TournamentStatPlayerItem;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;

public class StatsPluginsBase {

    /**
     * The player, its name and its flag array must be non-null. Each flag is rebuilt as a Flag
     * from its id alone before FlagExtensions converts the array to ids. No flags gives an empty
     * array.
     */
    static void initItem(TournamentStatPlayerItem item, TournamentStat.Player player) {
		item.setTagId(player.getTagId());
		item.setName(player.getName().trim());
		item.setNumber(player.getNumber());
		item.setTeamName(player.getTeamName());
		item.setLogoUrl(player.getAvatar());

        Flag[] flags = new Flag[player.getFlag().length];
        for (int i = 0; i < player.getFlag().length; i++) {
            flags[i] = new Flag(player.getFlag()[i].getFlagId());
        }
        item.setFlagIds(FlagExtensions.toFlagIds(flags));
	}
}
