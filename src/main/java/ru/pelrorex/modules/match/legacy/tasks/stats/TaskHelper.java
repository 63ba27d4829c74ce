/*
 * Builds one group item from a tournament using its name, flag ids and id, and both
 * PopularItemsTask and StatsItemsTask use it for tournament rows.
 */
package ru.pelrorex.modules.match.legacy.tasks.stats;

import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.ui.items.statistics.GroupItem;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;

class TaskHelper {

	public static GroupItem buildGroup(Tournament tournament) {
		GroupItem item = new GroupItem(tournament.getName(), FlagExtensions.toFlagIds(tournament.getFlags()));
		item.setId(tournament.getId());
		
		return item;
	}
	
}
