/*
 * Prepares tournament stages for the calendar list: splitByState sorts each stage's matches into
 * finished and upcoming groups, and build flattens stages into a header item followed by one item
 * per match. build resets a section-id counter on every call, so ids restart at 0 in each list.
 */
package ru.pelrorex.modules.match.ui.items.tournament.calendar.builders;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStage;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.ui.items.SpaceItem;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.CalendarSectionItem;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.TournamentMatchItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TournamentCalendarItemsBuilder {

	/**
	 * Incremented once per header, so the headers in one list get ids 0, 1, 2 in order.
	 */
	private long idForStageItem;

	@Inject
	public TournamentCalendarItemsBuilder() {
	}

	/**
	 * Keys exist only for non-empty groups, so the array may hold 0, 1 or 2 entries. A stage with
	 * matches on both sides appears in both groups as two new stages that carry just its name and
	 * their share of matches; e.g. 2 ended and 1 scheduled match give a 2-match copy under key 0
	 * and a 1-match copy under key 1.
	 */
	public SparseArray<List<TournamentStage>> splitByState(List<TournamentStage> source) {
		SparseArray<List<TournamentStage>> result = new SparseArray<>(2);

		List<TournamentStage> results = new ArrayList<>();
		List<TournamentStage> calendar = new ArrayList<>();

		for (TournamentStage stage : source) {
			List<TournamentStage.Match> resultsMatches = new ArrayList<>();
			List<TournamentStage.Match> calendarMatches = new ArrayList<>();
			for (TournamentStage.Match match : stage.getMatches()) {
				MatchStatus status = MatchStatus.forValue(match.getStateId());
				// Every status not listed here, unknown ones included, goes to the calendar.
				if (MatchStatus.isEnded(status) ||
					status == MatchStatus.POSTPONED ||
					status == MatchStatus.CANCELLED) {
					resultsMatches.add(match);
				} else {
					calendarMatches.add(match);
				}
			}
			if (!resultsMatches.isEmpty()) {
				TournamentStage copy = new TournamentStage();
				copy.setStageName(stage.getStageName());
				copy.setMatches(resultsMatches);
				results.add(copy);
			}
			if (!calendarMatches.isEmpty()) {
				TournamentStage copy = new TournamentStage();
				copy.setStageName(stage.getStageName());
				copy.setMatches(calendarMatches);
				calendar.add(copy);
			}
		}

		// key 0 holds finished matches, key 1 holds upcoming ones
		if (!results.isEmpty()) {
			result.append(0, results);
		}
		if (!calendar.isEmpty()) {
			result.append(1, calendar);
		}

		return result;
	}

	public List<Item> build(List<TournamentStage> stages) {
		idForStageItem = 0;
		List<Item> items = new ArrayList<>();

		for (TournamentStage stage : stages) {
			List<TournamentStage.Match> matches = stage.getMatches();
			// Stages with a null or empty match list add neither a header nor an id.
			if (CollectionUtils.emptyOrNull(matches)) {
				continue;
			}
			Item stageItem = buildStageItem(normalize(stage.getStageName()));
			if (items.size() > 0 || stageItem != SpaceItem.INSTANCE) {
				items.add(stageItem);
			}
			for (TournamentStage.Match match : matches) {
				items.add(buildMatch(match));
			}
		}

		return items;
	}

	private Item buildMatch(TournamentStage.Match match) {
		TournamentMatchItem item = new TournamentMatchItem();

		item.setId(match.getId());
		item.setAttendance(match.getAttendance());
		item.setTime(match.getTime());
		item.setTournamentName(match.getTournamentName());
		item.setOnlyDate(match.isOnlyDate());
		item.setStateId(match.getStateId());
		item.setState(match.getState());
		item.setStatusId(match.getStatusId());
		item.setStatusName(match.getStatusName());

		// Both commands must be non-null; reading their fields otherwise throws
		// NullPointerException.
		TournamentStage.Command team1 = match.getCommand1();

		item.setTeam1Name(team1.getName());
		item.setTeam1Logo(team1.getLogo());
		item.setTeam1Score(team1.getScore());
		item.setTeam1TagId(team1.getTagId());
		item.setTeam1otWin(team1.isOtWin());
		item.setTeam1PenaltyWin(team1.isPenaltyWin());
		item.setTeam1SeriesWin(team1.isSeriesWin());

		TournamentStage.Command team2 = match.getCommand2();

		item.setTeam2Name(team2.getName());
		item.setTeam2Logo(team2.getLogo());
		item.setTeam2Score(team2.getScore());
		item.setTeam2TagId(team2.getTagId());
		item.setTeam2otWin(team2.isOtWin());
		item.setTeam2PenaltyWin(team2.isPenaltyWin());
		item.setTeam2SeriesWin(team2.isSeriesWin());

		return item;
	}

	private Item buildStageItem(String stageName) {
		return new CalendarSectionItem(stageName, idForStageItem++);
	}

	private static String normalize(String name) {
		// The parameter is reused for the trimmed text: ' Group A ' becomes 'Group A', while null,
		// '' and '   ' all become null.
		return name != null && !(name = name.trim()).isEmpty()? name : null;
	}
}
