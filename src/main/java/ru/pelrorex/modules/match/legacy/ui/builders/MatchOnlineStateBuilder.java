/*
 * Assembles the state of one live match screen from the match, its vote tally and its broadcast
 * feed. The build method copies the match id and turns raw vote counts into percentages through
 * PercentCalculator. It then reads the user's stored vote from DbHelper and merges both teams'
 * goals into one list ordered by minute. Live and event messages are handed to the injected
 * message builders, and a ViewState is filled with the formatted time, status, stadium, referee
 * and a tournament-clickable flag. The injected helpers are kept in final fields, and
 * CalendarManager goes straight to the base class.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.legacy.api.model.Broadcast;
import ru.pelrorex.modules.match.legacy.api.model.Goal;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;
import ru.pelrorex.modules.match.legacy.api.model.MatchResult;
import ru.pelrorex.modules.match.legacy.api.model.MatchVotes;
import ru.pelrorex.modules.match.legacy.db.DbHelper;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageBuilder;
import ru.pelrorex.modules.match.legacy.util.MatchStatusFormatter;
import ru.pelrorex.modules.match.legacy.util.format.GoalsByPeriodFormatter;
import ru.pelrorex.modules.match.legacy.util.format.RefereeFormatter;
import ru.pelrorex.modules.match.legacy.util.format.StadiumFormatter;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.CompareUtils;
import ru.pelrorex.modules.utils.PercentCalculator;

public class MatchOnlineStateBuilder extends BaseMatchBuilder<MatchOnline> {

	private final Context context;
	private final LiveMessageBuilder liveMessageBuilder;
	private final EventMessageBuilder eventMessageBuilder;
	private final GoalsByPeriodFormatter goalsByPeriodFormatter;
	private final MatchStatusFormatter statusFormatter;
	private final StadiumFormatter stadiumFormatter;
	private final RefereeFormatter refereeFormatter;

	@Inject
	public MatchOnlineStateBuilder(Context context, LiveMessageBuilder liveMessageBuilder,
			EventMessageBuilder eventMessageBuilder, GoalsByPeriodFormatter goalsByPeriodFormatter,
			MatchStatusFormatter statusFormatter, StadiumFormatter stadiumFormatter,
			RefereeFormatter refereeFormatter, CalendarManager calendarManager) {
		super(calendarManager);

		this.context = context;
		this.liveMessageBuilder = liveMessageBuilder;
		this.eventMessageBuilder = eventMessageBuilder;
		this.goalsByPeriodFormatter = goalsByPeriodFormatter;
		this.statusFormatter = statusFormatter;
		this.stadiumFormatter = stadiumFormatter;
		this.refereeFormatter = refereeFormatter;
	}

	/**
	 * The match's dto, matchResult, broadcast and the match's guest team are all dereferenced
	 * without checks, so a null in any of them throws here.
	 */
	public MatchOnlineState build(MatchOnline match, MatchResult matchResult, Broadcast broadcast) {
		MatchOnlineDTO dto = match.dto;

		MatchOnlineState state = new MatchOnlineState();
		state.setMatchId(match.getId());
		state.setVotes(process(matchResult));
		state.setUserVote(DbHelper.getVote(match.getId()));
		state.setGoalsByPeriod(goalsByPeriodFormatter.format(dto.getGoalsByPeriods()));
		state.setGoals(buildGoals(dto));
		state.setLiveMessages(liveMessageBuilder.build(dto.getMessages()));
		state.setEventMessages(eventMessageBuilder.build(broadcast.getMessages(), match.getGuestTeam().getId()));
		state.setViewState(buildViewState(match, dto));

		return state;
	}

	/**
	 * Home, draw and guest counts go into the calculator in that order, and P1, P2 and P3 come
	 * back out in the same order. The getters are read only after calculate() has run.
	 */
	private MatchVotes process(MatchResult matchResult) {
		PercentCalculator calculator = new PercentCalculator(matchResult.getHomeTeam(), matchResult.getDraw(),
				matchResult.getGuestTeam());
		calculator.calculate();
		return new MatchVotes(calculator.getP1(), calculator.getP2(), calculator.getP3());
	}

	private List<Goal> buildGoals(MatchOnlineDTO dto) {
		// A null goal list becomes an empty one, so a team that has not scored adds nothing
		// instead of failing.
		List<MatchOnlineDTO.Goal> goals = CollectionUtils.emptyIfNull(dto.getCommand1().getGoals());
		List<MatchOnlineDTO.Goal> goals2 = CollectionUtils.emptyIfNull(dto.getCommand2().getGoals());

		// The capacity is preset to the combined size, so adding both lists never grows the
		// backing array.
		List<Goal> res = new ArrayList<>(goals.size() + goals2.size());

		for (MatchOnlineDTO.Goal goal : goals) {
			// Command1 goals are tagged false and command2 goals true. This flag is the only thing
			// that records which side scored once the lists are merged.
			res.add(new Goal(goal, false));
		}

		for (MatchOnlineDTO.Goal goal : goals2) {
			res.add(new Goal(goal, true));
		}

		// Collections.sort is stable, so goals in the same minute keep command1 before command2.
		// For example, a command1 goal in minute 30 and a command2 goal in minute 12 end up as
		// [12, 30].
		Collections.sort(res, (lhs, rhs) -> CompareUtils.compare(lhs.getMinute(), rhs.getMinute()));

		return res;
	}

	private MatchOnlineState.ViewState buildViewState(MatchOnline match, MatchOnlineDTO dto) {
		MatchOnlineState.ViewState viewState = new MatchOnlineState.ViewState();
		viewState.setTime(DateTimeUtils.simpleFormat(context, match.getTime()));
		viewState.setStatus(statusFormatter.format(match));
		viewState.setStadium(stadiumFormatter.format(dto));
		viewState.setReferee(refereeFormatter.format(dto));
		// The tournament is clickable only when the playoff type is exactly 0. Any other value
		// turns the link off.
		viewState.setTournamentClickable(dto.getPlayoffType() == 0);
		return viewState;
	}
}
