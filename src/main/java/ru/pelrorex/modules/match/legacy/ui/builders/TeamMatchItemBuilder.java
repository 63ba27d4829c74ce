/*
 * Turns a TeamMatch into a TeamCalendarMatchItem. The base init fills the common match fields, and
 * then the tournament id, section name, favorite flag and in-calendar flag are set.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamMatch;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamCalendarMatchItem;

public class TeamMatchItemBuilder extends MatchItemBuilderBase {
	@Inject
	public TeamMatchItemBuilder(Context context, CalendarManager calendarManager) {
		super(context, calendarManager);
	}

	public TeamCalendarMatchItem build(TeamMatch teamMatch, boolean isNotificationEnabled) {
		TeamCalendarMatchItem item = new TeamCalendarMatchItem();

		// The setters below run after init, so their values are the ones left on the item.
		init(item, teamMatch);

		item.setTournamentId(teamMatch.getTournamentId());
		item.setSectionName(teamMatch.getTournamentName());
		// The favorite flag comes from the caller's notification setting, not from the TeamMatch
		// itself.
		item.setFavorite(isNotificationEnabled);
		item.setInCalendar(teamMatch.isInCalendar());

		return item;
	}
}
