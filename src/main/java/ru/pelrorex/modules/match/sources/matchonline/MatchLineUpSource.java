/*
 * Fetches a match's arrangement and statistics from MatchApi, running the requests on io and
 * delivering on the main thread. Line-up statistics are turned into list items by one of two
 * builders, chosen by the caller.
 */
package ru.pelrorex.modules.match.sources.matchonline;

import java.util.List;

import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.services.MatchApi;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.sources.params.MatchParams;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpTableBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpUnusedSubsBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchLineUpSource extends DataSource<MatchOnline, MatchParams> {
	private final MatchApi api;
	private final MatchLineUpTableBuilder tableBuilder;
	private final MatchLineUpUnusedSubsBuilder unusedSubsBuilder;

	public MatchLineUpSource(MatchApi api, MatchLineUpTableBuilder tableBuilder, MatchLineUpUnusedSubsBuilder unusedSubsBuilder) {
		this.api = api;
		this.tableBuilder = tableBuilder;
		this.unusedSubsBuilder = unusedSubsBuilder;
	}

	public Observable<MatchArrangement> getMatchArrangement(long matchId) {
		return api.getArrangement(matchId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The map comes after observeOn, so the builders run on the main thread. When fromOldTable is
	 * true the unused-substitutes builder gets the two team names; otherwise the table builder
	 * runs and the names are not used.
	 */
	public Observable<List<Item>> getMatchLineUp(long matchId, boolean fromOldTable, String firstTeamName, String secondTeamName) {
		return api.getStat(matchId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(matchStat -> {
					if (fromOldTable) {
						return unusedSubsBuilder.build(matchStat, firstTeamName, secondTeamName);
					}
					return tableBuilder.build(matchStat);
				});
	}

}
