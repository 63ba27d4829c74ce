/*
 * Fetches a tournament's table on io and delivers it on the main thread; buildItems then turns
 * that table into list items synchronously.
 */
package ru.pelrorex.modules.match.sources.matchonline;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.sources.params.MatchParams;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchTournamentSource extends DataSource<MatchOnline, MatchParams> {
	private final TournamentApi api;
	private final TableItemsBuilder tableItemsBuilder;

	@Inject
	public MatchTournamentSource(TournamentApi api, TableItemsBuilder tableItemsBuilder) {
		this.api = api;
		this.tableItemsBuilder = tableItemsBuilder;
	}

	public Observable<TournamentTable> getTable(int tournamentScheduleId) {
		return api.getTable(tournamentScheduleId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The builder's flag is true only when both first and shouldShowTeamsWithNoPlayedMatches are
	 * true, e.g. first false gives false whatever the other value is.
	 */
	public List<Item> buildItems(TournamentTable tournamentTable, int teamTypeItemId, boolean shouldShowTeamsWithNoPlayedMatches, boolean first) {
		return tableItemsBuilder.build(tournamentTable, teamTypeItemId, first && shouldShowTeamsWithNoPlayedMatches);
	}
}
