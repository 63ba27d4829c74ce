/*
 * Converts a MatchOnlineDTO into a MatchOnline. Shared fields are filled through
 * BaseMatchBuilder.init, then the tournament, teams, winner, penalty flag and favorite state are
 * set. Finally, the finished match is passed to CalendarManager.verifyEvent.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import javax.inject.Inject;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;

public class MatchOnlineBuilder extends BaseMatchBuilder<MatchOnline> {
	private final FavoritesManager favManager;
	private final CalendarManager calendarManager;

	@Inject
	public MatchOnlineBuilder(FavoritesManager favManager, CalendarManager calendarManager) {
		super(calendarManager);
		this.favManager = favManager;
		this.calendarManager = calendarManager;
	}

	public MatchOnline build(MatchOnlineDTO rawMatch) {
		MatchOnline match = new MatchOnline(rawMatch);
		init(match, rawMatch, rawMatch.getCategoryId());

		match.setTournament(new MatchOnline.Tournament(rawMatch.getTournament()));

		match.setHomeTeam(new MatchOnline.Team(rawMatch.getCommand1()));
		match.setGuestTeam(new MatchOnline.Team(rawMatch.getCommand2()));

		// Unlike MatchBuilder, the winner is set whatever the match status; it runs after the
		// teams are set and reads the built match, not the DTO.
		match.setWinner(MatchExtensions.getWinner(match));
		match.setPenaltyWin(MatchExtensions.isPenaltyWin(rawMatch));

		// 1 is the favorites category for matches
		match.setFavorite(favManager.isFavorite(1, match.getId()));

		// Called last, once the id, teams and favorite state are in place.
		calendarManager.verifyEvent(match);

		return match;
	}
}
