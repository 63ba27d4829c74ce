/*
 * Loads the data behind the online match screen. getItem fetches and builds the match itself;
 * getAllInfo then combines result and broadcast into a state, wraps it in a MatchAllInfo and adds
 * betting plus either team statistics, once the match has started, or the two teams' earlier
 * matches. It also provides paged match history, team votes, MVP players and whether MVP voting is
 * open. Network calls run on io and the public methods deliver on the main thread.
 */
package ru.pelrorex.modules.match.sources.matchonline;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.match.api.services.MatchApi;
import ru.pelrorex.modules.match.entities.builders.MatchBettingBuilder;
import ru.pelrorex.modules.match.entities.builders.MatchTeamStatisticsBuilder;
import ru.pelrorex.modules.match.entities.matchonline.MatchAllInfo;
import ru.pelrorex.modules.match.entities.matchonline.MatchBetting;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.match.legacy.api.model.Broadcast;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchResult;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineStateBuilder;
import ru.pelrorex.modules.match.legacy.util.MvpHelper;
import ru.pelrorex.modules.match.sources.params.MatchParams;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchOnlineSource extends DataSource<MatchOnline, MatchParams> {
	private final MatchApi api;
	private final MatchOnlineBuilder matchOnlineBuilder;
	private final MatchTeamStatisticsBuilder matchTeamStatisticsBuilder;
	private final MatchOnlineStateBuilder matchOnlineStateBuilder;
	private final MatchBettingBuilder matchBettingBuilder;
	private final ILocaleHolder localeHolder;

	@Inject
	public MatchOnlineSource(MatchApi api, MatchOnlineBuilder matchOnlineBuilder, MatchOnlineStateBuilder matchOnlineStateBuilder,
	                         MatchTeamStatisticsBuilder matchTeamStatisticsBuilder, MatchBettingBuilder matchBettingBuilder, ILocaleHolder localeHolder) {
		this.api = api;
		this.matchOnlineBuilder = matchOnlineBuilder;
		this.matchTeamStatisticsBuilder = matchTeamStatisticsBuilder;
		this.matchOnlineStateBuilder = matchOnlineStateBuilder;
		this.matchBettingBuilder = matchBettingBuilder;
		this.localeHolder = localeHolder;
	}

	@Override
	public Observable<MatchOnline> getItem(MatchParams params, boolean providedForBackgroundTask) {
		return api.getMatchOnline(params.getMatchId())
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.map(matchOnlineBuilder::build)
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * zip waits for both the result and the broadcast, so an error in either request fails the
	 * whole chain.
	 */
	public Observable<MatchAllInfo> getAllInfo(@NonNull MatchOnline matchOnline) {
		return Observable.zip(
				getMatchResult(matchOnline),
				getBroadcast(matchOnline),
				(matchResult, broadcast) -> matchOnlineStateBuilder.build(matchOnline, matchResult, broadcast)
		).map(matchOnlineState -> {
			MatchAllInfo matchAllInfo = new MatchAllInfo(matchOnline);
			matchAllInfo.setMatchOnlineState(matchOnlineState);
			return matchAllInfo;
		}).flatMap(this::getMatchStatisticsOrHistory)
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Betting is requested in both branches; the same MatchAllInfo is filled in and emitted.
	 */
	private Observable<MatchAllInfo> getMatchStatisticsOrHistory(MatchAllInfo matchAllInfo) {
		if (matchAllInfo.getMatchOnline().isStarted()) {
			return Observable.zip(getMatchStatistics(matchAllInfo), getMatchBetting(matchAllInfo.getMatchOnline().getId()), (matchStatistics, matchBetting) -> {
				matchAllInfo.setMatchStatistics(matchStatistics);
				matchAllInfo.setMatchBetting(matchBetting);
				return matchAllInfo;
			});
		} else {
			return Observable.zip(getMatchesHistory(matchAllInfo), getMatchBetting(matchAllInfo.getMatchOnline().getId()), (teamsMatchesHistory, matchBetting) -> {
				matchAllInfo.setMatchesHistory(teamsMatchesHistory);
				matchAllInfo.setMatchBetting(matchBetting);
				return matchAllInfo;
			});
		}
	}

	private Observable<Broadcast> getBroadcast(@NonNull MatchOnline dto) {
		return api.getBroadcast(dto.getId())
				.subscribeOn(Schedulers.io());
	}

	private Observable<MatchResult> getMatchResult(@NonNull MatchOnline dto) {
		return api.getMatchResult(dto.getId())
				.subscribeOn(Schedulers.io());
	}

	/**
	 * The argument 3 and the locale's country code go to the server as given. Any error is
	 * replaced by a null value, so a failed betting request does not fail the zips in
	 * getMatchStatisticsOrHistory.
	 */
	public Observable<MatchBetting> getMatchBetting(long id) {
		return api.getMatchBetting(id, 3, localeHolder.getCountryCode())
				.map(matchBettingBuilder::build)
				.onErrorReturn(throwable -> null)
				.subscribeOn(Schedulers.io());
	}

	private Observable<MatchStatistics> getMatchStatistics(MatchAllInfo matchAllInfo) {
		return api.getTeamsStat(matchAllInfo.getMatchOnline().getId())
				.subscribeOn(Schedulers.io())
				.map(matchTeamStatisticsBuilder::build);
	}

	private Observable<TeamsMatchesHistory> getMatchesHistory(MatchAllInfo matchAllInfo) {
		// History starts at offset 0 with 10 matches; later pages come from loadMoreMatches.
		return loadMoreMatches(matchAllInfo.getMatchOnline(), 0, 10)
				.subscribeOn(Schedulers.io());
	}

	/**
	 * Both the home and the guest team must be set, since their ids select the matches between
	 * them.
	 */
	public Observable<TeamsMatchesHistory> loadMoreMatches(@NonNull MatchOnline matchOnline, long from, int count) {
		long homeTeamId = matchOnline.getHomeTeam().getId();
		long guestTeamId = matchOnline.getGuestTeam().getId();
		return api.getTeamsMatches(homeTeamId, guestTeamId, from, count)
				.subscribeOn(Schedulers.io())
				.map(TeamsMatchesHistory::new)
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<Result> voteForTeam(long matchId, String teamId) {
		return api.voteForTeam(matchId, teamId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * A null or empty list yields MvpPlayers with both players null; otherwise the best and worst
	 * players are picked and each non-null one is normalized in place.
	 */
	public Observable<MvpPlayers> getMvpPLayers(long matchId) {
		return api.getMvpPlayers(matchId).subscribeOn(Schedulers.io()).map(mvpPlayers -> {
			MvpPlayers players;

			if (CollectionUtils.emptyOrNull(mvpPlayers)) {
				players = new MvpPlayers();
			} else {
				MvpPlayer bestPlayer = MvpHelper.findBest(mvpPlayers);
				MvpPlayer worstPlayer = MvpHelper.findWorse(mvpPlayers);

				if (bestPlayer != null) {
					MvpHelper.normalize(bestPlayer);
				}
				if (worstPlayer != null) {
					MvpHelper.normalize(worstPlayer);
				}
				players = new MvpPlayers(bestPlayer, worstPlayer);
			}

			return players;
		}).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The maps follow observeOn, so the time check runs on the main thread; startTime must be in
	 * epoch milliseconds to match System.currentTimeMillis.
	 */
	public Observable<Boolean> getVotingAbility(long matchId, long startTime, MatchStatus status) {
		return api.isVotingForMvpEnabled(matchId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(Result::isSuccess)
				.map(mvpVotingEnabled -> {
					if (MatchStatus.isEnded(status)) {
						return mvpVotingEnabled;
					}
					// while the match is not ended, voting opens 75 minutes after the start
					long elapsed = System.currentTimeMillis() - startTime;
					// Integer division rounds down, e.g. 80 minutes after the start gives the
					// server flag's value, while 74 minutes 59 seconds gives false.
					long minutes = elapsed / DateUtils.MINUTE_IN_MILLIS;
					return minutes >= 75 && mvpVotingEnabled;
				});
	}

	/**
	 * Inner, non-static class, so each instance holds a reference to its MatchOnlineSource; Lombok
	 * adds getters, equals, hashCode, toString and the two-argument constructor, while the empty
	 * constructor leaves both players null.
	 */
	@Getter
	@EqualsAndHashCode
	@ToString
	@AllArgsConstructor
	public class MvpPlayers {
		private MvpPlayer bestPlayer;
		private MvpPlayer worstPlayer;

		public MvpPlayers() {
		}
	}

}
