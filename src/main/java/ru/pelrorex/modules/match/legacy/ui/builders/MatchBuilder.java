/*
 * Converts a MatchDTO into a Match. BaseMatchBuilder.init fills the shared fields. Then the
 * tournament is set, the winner and penalty flag for ended matches, both teams, and finally a
 * localized status line. buildStatusText formats the match time and the MatchStatusFormatter
 * output into R.string.pattern_match_status.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Inject;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.legacy.util.MatchStatusFormatter;

public class MatchBuilder extends BaseMatchBuilder<Match> {

	private final Context context;
	private final MatchStatusFormatter statusFormatter;

	@Inject
	public MatchBuilder(Context context, CalendarManager calendarManager, MatchStatusFormatter statusFormatter) {
		super(calendarManager);
		this.context = context;
		this.statusFormatter = statusFormatter;
	}

	public Match build(MatchDTO rawMatch) {
		Match match = new Match();
		init(match, rawMatch, rawMatch.getCategoryId());

		match.setTournament(buildTournament(rawMatch));
		// Winner and penalty win are set only when isEnded() is true after init; otherwise they
		// keep whatever Match holds by default.
		if (match.isEnded()) {
			match.setWinner(MatchExtensions.getWinner(rawMatch));
			match.setPenaltyWin(MatchExtensions.isPenaltyWin(rawMatch));
		}

		setTeams(match, rawMatch);

		// The status text is computed last, so the formatter reads the match after every other
		// field is set; this call uses the injected context.
		match.setStatusText(buildStatusText(context, match));

		return match;
	}

	/**
	 * Public so callers can pass their own context; the formatted time is the first format
	 * argument and the status text the second.
	 */
	public String buildStatusText(Context context, Match match) {
		Resources res = context.getResources();
		String time = DateTimeUtils.formatMatchDateAndTime(context, match.getTime());
		String status = statusFormatter.format(match);

		return res.getString(R.string.pattern_match_status, time, status);
	}

	private void setTeams(Match match, MatchDTO rawMatch) {
		Match.Team homeTeam = new Match.Team(rawMatch.getCommand1());
		Match.Team guestTeam = new Match.Team(rawMatch.getCommand2());

		match.setHomeTeam(homeTeam);
		match.setGuestTeam(guestTeam);
	}

	private static Match.Tournament buildTournament(MatchDTO rawMatch) {
		Match.Tournament tournament = new Match.Tournament();

		tournament.setId(rawMatch.getTournamentId());
		tournament.setName(rawMatch.getTournamentName());
		return tournament;
	}
}
