/*
 * Shows one player's statistics in a list, filtered by two header spinners: the first selects a
 * season and the second a tournament. A change in the spinners rebuilds playerStatsParams and
 * starts a two-step chain. First the player info is fetched and its amplua and stat are handed to
 * the stats-and-career source. Only then are the stats loaded and passed to the list delegate.
 * Both steps share one subscription field, so a new request cancels the previous one. Once the
 * info is known, a custom toast appears if the tab is visible, the screen is in portrait and the
 * player is not a goalkeeper.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.sources.PlayerDataSource;
import ru.pelrorex.modules.match.sources.PlayerSeasonsDataSource;
import ru.pelrorex.modules.match.sources.PlayerStatsAndCareerDataSource;
import ru.pelrorex.modules.match.sources.params.PlayerParams;
import ru.pelrorex.modules.match.sources.params.PlayerStatsParams;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.adapters.PlayerStatsAdapter;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatItem;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerStatFragment extends BaseFragment {

	@Inject
	PlayerSeasonsDataSource playerSeasonsDataSource;

	@Inject
	HeaderSpinnersDelegate<PlayerParams> spinnersDelegate;

	@Inject
	DataSourceProvider dataSourceProvider;

	@Inject
	TeamEtalonConfig teamConfig;

	private ListDelegate<Item> delegate;
	private PlayerStatsAdapter adapter;
	/**
	 * Holds the request in flight. getPlayerInfo and loadStats both unsubscribe it before
	 * replacing it, so only the newest step of the chain delivers results.
	 */
	private Subscription subscription;

	private boolean isFull;
	private boolean isTeamPlayerActivity;

	private PlayerDataSource dataSourcePlayer;
	private PlayerStatsAndCareerDataSource playerStatsAndCareerDataSource;
	private PlayerParams params;
	private PlayerStatsParams playerStatsParams;

	/**
	 * Set from the spinners' first selection each time it changes.
	 */
	private long seasonId;
	/**
	 * Set from the spinners' second selection each time it changes.
	 */
	private long tournamentId;
	private long tagId;
	private long sportId;

	/**
	 * Null until the first info result arrives; setUserVisibleHint checks it because
	 * shouldShowToast reads its amplua.
	 */
	private PlayerInfo playerInfo;
	/**
	 * Last visibility hint received; one of the three conditions for the toast.
	 */
	private boolean setVisible;

	/**
	 * The tag id, sport id and team flag stored here are read back in onCreate under the same
	 * keys.
	 */
	public static PlayerStatFragment newInstance(long tagId, long sportId, boolean canBeSection, boolean isTeamActivity) {
		PlayerStatFragment fragment = new PlayerStatFragment();
		Bundle args = new BundleBuilder()
				.withLong("arg_tag_id", tagId)
				.withLong("ARG_SPORT_ID", sportId)
				.withBoolean("can_be_section", canBeSection)
				.withBoolean("is_team_activity", isTeamActivity)
				.build();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments the fragment throws instead of continuing. If a key is absent, the ids
		// fall back to -1 and the team flag to false.
		if (getArguments() != null) {
			tagId = getArguments().getLong("arg_tag_id", -1);
			sportId = getArguments().getLong("ARG_SPORT_ID", -1);
			isTeamPlayerActivity = getArguments().getBoolean("is_team_activity", false);
		} else {
			abortDueWrongParams();
			return;
		}
		// Both sources are looked up by string key and cast, so a source registered under the
		// wrong key fails here with ClassCastException.
		playerStatsAndCareerDataSource = (PlayerStatsAndCareerDataSource) dataSourceProvider.getDataSource("player_stats_source");
		dataSourcePlayer = (PlayerDataSource) dataSourceProvider.getDataSource("player_info_source");
		Context context = getContext();
		isFull = context.getResources().getBoolean(R.bool.wide_screen);
		// params carries only the tag id and feeds the season spinners; the stats request uses the
		// separate playerStatsParams built on each selection change.
		params = new PlayerParams(tagId);
		spinnersDelegate.setParams(params)
				.setSpinnersDataSource(playerSeasonsDataSource)
				.setOnSpinnersDataChanged(this::onSpinnersSelectionChanged);
		adapter = new PlayerStatsAdapter(context);
		// getPlayerInfo is handed to the list delegate, so the delegate can also start the whole
		// info-then-stats chain.
		delegate = new ListDelegate<>(adapter, this::getPlayerInfo, this::onPlayerClick);
		// Each delegate gets onCreate here and its view and destroy callbacks in the matching
		// overrides below, so its lifecycle follows this fragment's.
		spinnersDelegate.onCreate(getCompatActivity());
		delegate.onCreate(getCompatActivity());
		delegate.refreshProgressIndicator(teamConfig.getSportId());
	}

	@Override
	public void onResume() {
		super.onResume();
		String gaScreenName = Screen.PLAYER.getGaScreenName("stats");
		// The AppMetrica name includes the tag id as text, so each player's stats screen is
		// tracked separately.
		String appmetricaScreenName = Screen.PLAYER.getAppmetricaScreenName(String.valueOf(tagId), "stats");
		analytics.trackScreen(gaScreenName, appmetricaScreenName);
	}

	private void onSpinnersSelectionChanged(HeaderSpinnersData data) {
		// The season id is narrowed to int for PlayerStatsParams; a season id of 42 stays 42.
		tournamentId = data.getSecondSpinnerSelectedItemId();
		seasonId = data.getFirstSpinnerSelectedItemId();
		playerStatsParams = new PlayerStatsParams(tagId, tournamentId, (int) seasonId);
		getPlayerInfo();
	}

	/**
	 * Loads the info on the io scheduler and delivers it on the main thread. unsubscribeOnDestroy
	 * ends the stream with the fragment, and errors go to the list delegate.
	 */
	private void getPlayerInfo() {
		RxUtils.safeUnsubscribe(subscription);
		subscription = dataSourcePlayer.getPlayerInfo(tagId, false)
				.compose(unsubscribeOnDestroy())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(playerInfo -> {
							this.playerInfo = playerInfo;
							// The amplua and stat are set on the stats source before loadStats
							// runs, which keeps this order of calls for every info result.
							playerStatsAndCareerDataSource.setAmpluaAndStat(playerInfo.getAmplua(), playerInfo.getStat());
							loadStats();
							shouldShowToast();
						},
						delegate::handleError
				);
	}

	/**
	 * Puts the list into its loading state, then requests stats for the current spinner selection
	 * and sport id. The items go to finishLoading and errors go to handleError.
	 */
	private void loadStats() {
		RxUtils.safeUnsubscribe(subscription);
		delegate.prepareToLoading();
		subscription = playerStatsAndCareerDataSource
				.getPlayerStats(playerStatsParams, true, sportId)
				.compose(unsubscribeOnDestroy())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						items -> delegate.finishLoading(items),
						delegate::handleError
				);
	}

	/**
	 * The hint may come before or after the info arrives. If it comes after, the toast check runs
	 * here; if before, the info callback runs it.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.setVisible = isVisibleToUser;
		if (playerInfo != null) {
			shouldShowToast();
		}
	}

	/**
	 * All three must hold: tab visible, portrait orientation, and an amplua that
	 * Amplua.isGoalKeeper rejects.
	 */
	private void shouldShowToast() {
		if (setVisible && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				&& !Amplua.isGoalKeeper(playerInfo.getAmplua())) {
			showToast();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds both delegates to the new view. The progress indicator is refreshed again because
		// the view is fresh.
		View view = inflater.inflate(R.layout.fragment_team_stats, container, false);
		spinnersDelegate.onCreateView(view);
		delegate.onCreateView(view);
		delegate.refreshProgressIndicator(teamConfig.getSportId());
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		delegate.onViewCreated(view, savedInstanceState);
	}

	private void showToast() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflates layout_toast using the activity's toast_ll view as its parent.
		View layout = inflater.inflate(R.layout.layout_toast, Views.find(getActivity(), R.id.toast_ll));
		Toast toast = new Toast(getActivity().getApplicationContext());
		// Bottom-aligned, raised 64 pixels from the edge, shown for the short duration.
		toast.setGravity(Gravity.BOTTOM, 0, 64);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	@Override
	public int getTitleRes() {
		return R.string.stats;
	}

	/**
	 * Every clicked item is cast to PlayerStatItem, so any other item type throws here. The item's
	 * id is passed to MatchActivity.start.
	 */
	public void onPlayerClick(Item item) {
		PlayerStatItem playerStatItem = (PlayerStatItem) item;
		MatchActivity.start(getActivity(), playerStatItem.getId());
	}

	@Override
	protected void inject(Injector injector) {
		MatchComponent component = injector.component();
		component.inject(this);
	}

	/**
	 * Always throws, so the return that follows its call in onCreate is never reached.
	 */
	private void abortDueWrongParams() {
		throw new IllegalStateException("Not provided team tag id or/and category id.");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the delegates' view bindings along with the fragment's view; they are bound
		// again in onCreateView.
		spinnersDelegate.onDestroyView();
		delegate.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Final release of both delegates, matching their onCreate calls.
		spinnersDelegate.onDestroy();
		delegate.onDestroy();
	}
}
