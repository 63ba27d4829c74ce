/*
 * Shows a team's player statistics for the season and tournament picked in header spinners.
 * onCreate rejects missing tag or category arguments and caps the font scale. It then configures
 * the spinners delegate, whose selection callback builds TeamStatsParams and calls load. load
 * cancels any earlier request and fetches the list. showStats appends a banner item, hands the
 * list to the ListDelegate and tracks screen analytics. Adapter callbacks load player images
 * through ImageLoader and fill the banner slot only when a MoPubBannerLoader was created. Player
 * taps open PlayerActivity.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerLoader;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource;
import ru.pelrorex.modules.match.sources.TeamStatsSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.sources.params.TeamStatsParams;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.adapters.TeamStatsAdapter;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TeamStatsFragment extends BaseFragment {

	/**
	 * These keys are shared by newInstance and onCreate, so they must stay in sync.
	 */
	private static final String ARG_TAG_ID       = "arg_tag_id";
	private static final String ARG_CATEGORY_ID  = "arg_category_id";

	private static final String ARG_IS_TEAM_ACTIVITY = "is_team_activity";

	@Inject ImageLoader imageLoader;
	@Inject TeamStatsSource dataSource;
	@Inject HeaderSpinnersDelegate<TeamParams> spinnersDelegate;
	@Inject TeamSeasonsSpinnersSource spinnersSource;

	private List<Target> glideTargets;

	private ListDelegate<Item> delegate;
	private TeamParams params;
	/**
	 * -1 marks a missing argument and makes onCreate throw.
	 */
	private long teamTagId;

	private TeamStatsAdapter adapter;
	/**
	 * Player image targets are kept for clearing in onDestroyView; bindAd does nothing when no
	 * banner loader was created.
	 */
	private TeamStatsAdapter.StatsAdapterCallback adapterCallback = new TeamStatsAdapter.StatsAdapterCallback() {

		@Override
		public void loadPlayerLogo(String url, ImageView imageView) {
			if (CollectionUtils.emptyOrNull(glideTargets)) {
				glideTargets = new ArrayList<>();
			}

			Target<GlideDrawable> target = imageLoader.loadSmallPlayerLogo(url, imageView);
			glideTargets.add(target);
		}

		@Override
		public void bindAd(LinearLayout adContainer) {
			if (bannerLoader != null) {
				bannerLoader.displayBanner(adContainer);
			}
		}
	};
	private MoPubBannerLoader bannerLoader;
	private long categoryId;
	private boolean isTeamActivity;
	/**
	 * Kept so that a newer spinner selection or refresh cancels the request still in flight.
	 */
	private Subscription statsSubscription;
	/**
	 * Stays null until the spinners report their first selection; only onSpinnersSelectionChanged
	 * sets it.
	 */
	private TeamStatsParams statsParams;
	private long tournamentId;
	private long seasonId;

	@Override
	protected void inject(Injector injector) {
		((MatchComponent) injector.component()).inject(this);
	}

	public static TeamStatsFragment newInstance(long teamTagId, long categoryId, boolean isTeamActivity) {
		TeamStatsFragment fragment = new TeamStatsFragment();
		fragment.setArguments(
				new BundleBuilder()
						.withLong(ARG_TAG_ID, teamTagId)
						.withBoolean(ARG_IS_TEAM_ACTIVITY, isTeamActivity)
						.withLong(ARG_CATEGORY_ID, categoryId)
						.build()
		);
		return fragment;
	}

	@Override
	public int getTitleRes() {
		return R.string.sidebar_team_stats;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the arguments are checked and changes the activity's resources, not only
		// this fragment's.
		adjustFontScale(getResources().getConfiguration());
		if (getArguments() != null) {
			// A -1 default for either id means it was not supplied, and onCreate then throws.
			categoryId = getArguments().getLong(ARG_CATEGORY_ID, -1);
			teamTagId = getArguments().getLong(ARG_TAG_ID, -1);
			isTeamActivity = getArguments().getBoolean(ARG_IS_TEAM_ACTIVITY, false);
			if (categoryId == -1 || teamTagId == -1) abortDueWrongParams();
		} else {
			abortDueWrongParams();
		}
		params = new TeamParams(teamTagId, categoryId);
		spinnersSource.setAddAllTournaments(false);
		// From here on, spinner changes drive all loading through onSpinnersSelectionChanged.
		spinnersDelegate
				.setParams(params)
				.setStat(true)
				.setSpinnersDataSource(spinnersSource)
				.setOnSpinnersDataChanged(this::onSpinnersSelectionChanged);
		adapter = new TeamStatsAdapter(getActivity(), adapterCallback);
		// Refresh calls load with the last statsParams rather than reading the spinners again.
		delegate = new ListDelegate<>(adapter, this::load, this::onPlayerClick);

		spinnersDelegate.onCreate(getCompatActivity());
		delegate.onCreate(getCompatActivity());
		delegate.refreshProgressIndicator(categoryId);

		// The banner loader exists only when ads are on and a 300x250 ad id is configured.
		if (showAd.get() && TextUtils.notEmpty(preferences.getFormat300x250AdId())) {
			bannerLoader = new MoPubBannerLoader();
			bannerLoader.init(getContext(), preferences.getFormat300x250AdId());
		}
	}

	/**
	 * Sets chosen in spinners data on line up request.
	 *
	 * @param spinnersData container
	 */
	private void onSpinnersSelectionChanged(HeaderSpinnersData spinnersData) {
		// The second spinner gives the tournament and the first gives the season; each change
		// builds new params and reloads.
		tournamentId = spinnersData.getSecondSpinnerSelectedItemId();
		seasonId = spinnersData.getFirstSpinnerSelectedItemId();
		statsParams = new TeamStatsParams(teamTagId, categoryId, tournamentId, seasonId);
		load();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_team_stats, container, false);

		spinnersDelegate.onCreateView(root);
		delegate.onCreateView(root);
		delegate.refreshProgressIndicator(params.getCategoryId());

		// Elevation is restricted only when hosted by MainActivity.
		setToolbarElevation();
		return root;
	}

	private void setToolbarElevation() {
		if (getActivity() instanceof MainActivity) {
			getToolbarActivity().restrictElevation();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		delegate.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		spinnersDelegate.onDestroyView();
		delegate.onDestroyView();
		if (CollectionUtils.notEmpty(glideTargets)) {
			CollectionUtils.perform(glideTargets, Glide::clear);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		spinnersDelegate.onDestroy();
		delegate.onDestroy();
	}

	private void onPlayerClick(Item item) {
		if (getActivity() != null) {
			PlayerActivity.start(getActivity(), item.getId(), categoryId);
		}
	}

	/**
	 * Sends team stats request.
	 */
	private void load() {
		// Cancelling first keeps an older response from overwriting the list for a newer
		// selection. prepareToLoading runs when the new request subscribes.
		RxUtils.safeUnsubscribe(statsSubscription);
		statsSubscription = dataSource.getList(statsParams, false)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(() -> delegate.prepareToLoading())
				.subscribe(this::showStats, delegate::handleError);
	}

	/**
	 * Displays requested stats.
	 *
	 * @param list provided for adapter
	 */
	private void showStats(List<Item> list) {
		// A banner row is always appended at the end, even to an empty list, so the source's list
		// must be mutable.
		list.add(list.size(), new MoPubBannerItem());
		delegate.finishLoading(list);

		String teamTagId = String.valueOf(statsParams.getTeamTagId());
		String seasonId = String.valueOf(statsParams.getSeasonId());
		// A tournament id of 0 is reported as "all". For team tag 12, season 3 and tournament 0,
		// the values are "12", "3" and "all".
		String tournamentId = statsParams.getTournamentId() == 0 ? "all" : String.valueOf(statsParams.getTournamentId());

		String gaScreenName;
		String amScreenName;

		// Inside the team activity the team stats screen is tracked; otherwise the sidebar variant
		// is tracked, with the team tag included in its GA name.
		if (isTeamActivity) {
			gaScreenName = Screen.TEAM_STATS.getGaScreenName();
			amScreenName = Screen.TEAM_STATS.getAppmetricaScreenName(teamTagId, seasonId, tournamentId);
		} else {
			gaScreenName = Screen.TEAM_STATS_SIDEBAR.getGaScreenName(teamTagId);
			amScreenName = Screen.TEAM_STATS_SIDEBAR.getAppmetricaScreenName(teamTagId, seasonId, tournamentId);
		}

		analytics.trackScreen(gaScreenName, amScreenName);
	}

	/**
	 * Limits the font scale to 1.
	 *
	 * @param configuration current configuration
	 */
	public void adjustFontScale(Configuration configuration) {
		// Only scales above 1 change. A scale of 1.3 becomes 1, and scaledDensity becomes 1 ×
		// density, so sp sizes render like dp. The passed configuration object itself is modified.
		if (configuration.fontScale > 1) {
			configuration.fontScale = 1;
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			metrics.scaledDensity = configuration.fontScale * metrics.density;
			getActivity().getResources().updateConfiguration(configuration, metrics);
		}
	}

	private void abortDueWrongParams() {
		// Always throws; onCreate relies on it to stop on bad arguments.
		throw new IllegalStateException("Not provided team tag id or/and category id.");
	}
}
