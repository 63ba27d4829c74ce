/*
 * Shows one team's matches, filtered and sorted for a single match type, as a nested list inside a
 * TeamMatchesFragment parent. onCreate reads the arguments packed by newInstance and builds the
 * adapter and ListDelegate. It also starts listening for favorites changes and wires the calendar
 * delegate. onCreateView and onViewCreated bind both delegates to the inflated layout and start
 * the first load, which runs through TeamMatchesSource's filter and sort before reaching the list.
 * The adapter callback toggles calendar and subscription state on a row, reports analytics with
 * screen names taken from the parent in onResume, and records Glide targets that onDestroyView
 * clears.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.sources.TeamMatchesSource;
import ru.pelrorex.modules.match.sources.params.TeamStatsParams;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.adapters.TeamMatchesAdapter;
import ru.pelrorex.modules.match.ui.adapters.holders.teammatch.TeamMatchHolder;
import ru.pelrorex.modules.match.ui.items.teammatches.TeamMatchItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class TeamMatchesNestedFragment extends BaseFragment {
	/**
	 * These keys must match between newInstance, which writes the bundle, and onCreate, which
	 * reads it back after the fragment is created or recreated.
	 */
	private static final String ARG_PARAMS            = "arg_params";
	private static final String ARG_MATCH_TYPE        = "match_type";
	private static final String ARG_IS_TEAM_ACTIVITY  = "is_team_activity";

	@Inject ImageLoader imageLoader;
	@Inject TeamMatchesSource source;
	@Inject FavoritesManager favoritesManager;
	@Inject CalendarDelegate calendarDelegate;

	/**
	 * Filled by loadTeamLogo as rows bind and emptied in onDestroyView, so image loads still
	 * pending do not write into views that no longer exist.
	 */
	private List<Target> glideTargets;
	private TeamStatsParams params;
	private ListDelegate<Item> delegate;
	/**
	 * Passed to both source.filterMatch and source.sortMatches in load, so it decides which
	 * matches appear and in what order.
	 */
	private String matchType;
	private TeamMatchesAdapter adapter;

	/**
	 * Reads gaScreen and amScreen, which stay null until onResume copies them from the parent, so
	 * analytics sent before the first resume carry null screen names.
	 */
	private TeamMatchHolder.Callback adapterCallback = new TeamMatchHolder.Callback() {

		@Override
		public void onCalendarIconClick(Item item) {
			TeamMatchItem matchItem = (TeamMatchItem) item;
			// isInCalendar is read after the toggle, so the analytics event depends on the state
			// the toggle leaves behind.
			calendarDelegate.toggleCalendarEvent(matchItem);
			// The position is looked up from the item so that only the tapped row is rebound.
			int position = adapter.getPosition(item);
			adapter.notifyItemChanged(position);
			if (matchItem.isInCalendar()) {
				AnalyticsEvent event = new AnalyticsEvent()
						.setAppmetricaScreenName(amScreen)
						.setGaScreenName(gaScreen)
						.setEventCategory("match/calendar")
						.setEventName("match/calendar")
						.setEventParameters("\"match\": \"calendar\"");

				analytics.track(event);
			}
		}

		@Override
		public void onSubscribeIconClick(Item item) {
			// Rows of any other view type are ignored completely, with no state change and no
			// rebind.
			if (item.getViewType() == TeamMatchItem.VIEW_TYPE) {
				TeamMatchItem matchItem = (TeamMatchItem) item;
				// The favorite flag flips at once, before the favorites call completes, so the row
				// redraws right away; the favorites-change subscription later sets the same value
				// from the manager's event.
				matchItem.setAnimateSubscribe(true);
				boolean isFavorite = matchItem.isFavorite();
				matchItem.setFavorite(!isFavorite);
				if (!isFavorite) {
					// On completion push subscriptions are refreshed to match the new favorites;
					// errors are only logged through Timber.
					favoritesManager
							.addToFavourites(
									MatchExtensions.toFavorite(params.getCategoryId(), matchItem, resources))
							.subscribeOn(AndroidSchedulers.mainThread())
							.doOnError(Timber::e)
							.subscribe(() -> pushManager.updatePushSubscriptions());

					// Subscribe and unsubscribe share the event name "subscribe" and differ only
					// in the parameters, which here read "subscription": {"match": "subscribe"}.
					AnalyticsEvent event = new AnalyticsEvent()
							.setAppmetricaScreenName(amScreen)
							.setGaScreenName(gaScreen)
							.setEventCategory("match/subscription")
							.setEventName("subscribe")
							.setEventParameters(String.format(Locale.US, "\"subscription\": {\"%1$s\": \"%2$s\"}", "match", "subscribe"));

					analytics.track(event);
				} else {
					favoritesManager
							.removeFromFavourites(MatchExtensions.toFavorite(params.getCategoryId(), matchItem, resources))
							.observeOn(AndroidSchedulers.mainThread())
							.doOnError(Timber::e)
							.subscribe(() -> pushManager.updatePushSubscriptions());

					AnalyticsEvent event = new AnalyticsEvent()
							.setAppmetricaScreenName(amScreen)
							.setGaScreenName(gaScreen)
							.setEventCategory("match/subscription")
							.setEventName("subscribe")
							.setEventParameters(String.format(Locale.US, "\"subscription\": {\"%1$s\": \"%2$s\"}", "match", "unsubscribe"));

					analytics.track(event);
				}
				int position = adapter.getPosition(item);
				adapter.notifyItemChanged(position);
			}
		}

		@Override
		public void loadTeamLogo(String url, ImageView imageView) {
			// A missing or empty list is replaced with a fresh one before the target is stored.
			if (CollectionUtils.emptyOrNull(glideTargets)) {
				glideTargets = new ArrayList<>();
			}
			Target<GlideDrawable> target = imageLoader.loadTeamLogo(url, imageView);
			glideTargets.add(target);
		}
	};
	/**
	 * Set in onResume from the parent fragment and read by the adapter callback's analytics
	 * events.
	 */
	private String gaScreen;
	private String amScreen;
	private boolean isTeamActivity;

	/**
	 * Packs the arguments into the fragment's bundle so they survive recreation; onCreate reads
	 * them back.
	 */
	public static TeamMatchesNestedFragment newInstance(TeamStatsParams params, String matchType, boolean isTeamActivity) {
		TeamMatchesNestedFragment fragment = new TeamMatchesNestedFragment();
		fragment.setArguments(
				new BundleBuilder()
						.withParcelable(ARG_PARAMS, params)
						.withBoolean(ARG_IS_TEAM_ACTIVITY, isTeamActivity)
						.withString(ARG_MATCH_TYPE, matchType)
						.build()
		);
		return fragment;
	}

	@Override
	protected void inject(Injector injector) {
		((MatchComponent) injector.component()).inject(this);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Not retained: params, adapter and delegates are rebuilt with the new activity on
		// rotation, and the view-scoped parts are rebuilt in onCreateView.
		setRetainInstance(false);

		// A missing bundle throws through abortDueWrongParams, so the rest of onCreate never runs
		// without arguments.
		if (getArguments() != null) {
			params = getArguments().getParcelable(ARG_PARAMS);
			matchType = getArguments().getString(ARG_MATCH_TYPE);
			isTeamActivity = getArguments().getBoolean(ARG_IS_TEAM_ACTIVITY, false);
		} else {
			abortDueWrongParams();
		}

		// params must be non-null here, because its tournament id goes to the adapter.
		adapter = new TeamMatchesAdapter(getActivity(), adapterCallback, params.getTournamentId());
		// The delegate calls reloadMatches on refresh and onMatchClick on row taps; its ad
		// settings come from the base fragment's showAd and preferences.
		this.delegate = new ListDelegate<>(adapter, this::reloadMatches, this::onMatchClick)
				.setShowAd(showAd)
				.setAdUnitId(preferences.getNativeAdsMiniId())
				.setStaticAdLayout(R.layout.item_mopub_small)
				.setFbAdLayout(R.layout.item_mopub_small_fb)
				.setVideoAdLayout(R.layout.item_mopub_video)
				.setNeedToFixCoordinatorLayoutOverscrollIssue(false);
		this.delegate.onCreate(getCompatActivity());
		// Subscribed only after the adapter exists, because the change handler reads the adapter's
		// items.
		subscribeOnFavoritesChange();

		calendarDelegate.onCreate(getCompatActivity());
		calendarDelegate.setFrg(this).setOnCalendarEventChangedCallback(this::onCalendarEventChanged);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_list_nested, container, false);

		// Both delegates bind to the same root, so the layout must contain the views each of them
		// looks for.
		delegate.onCreateView(root);
		calendarDelegate.onCreateView(root);
		delegate.refreshProgressIndicator(params.getCategoryId());

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Timber.d("Fragment on viewCreated %s", this);
		delegate.onViewCreated(view, savedInstanceState);
		// Runs on every view creation, so a recreated view loads again with the non-forced flag.
		loadMatches();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The casts assume the parent is a TeamMatchesFragment; any other parent type throws
		// ClassCastException here.
		gaScreen = ((TeamMatchesFragment) getParentFragment()).getGaScreen();
		amScreen = ((TeamMatchesFragment) getParentFragment()).getAmScreen();
		analytics.trackScreen(gaScreen, amScreen);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		calendarDelegate.onRequestPermissionResult(requestCode, grantResults);
	}

	private void onCalendarEventChanged(CalendarEvent event) {
		// The event's calendar id, narrowed to int, is used as the adapter position to refresh.
		int position = (int) event.getCalendarEventId();
		adapter.notifyItemChanged(position);
	}

	private void subscribeOnFavoritesChange() {
		// Events arrive on the main thread and stop at onDestroy through unsubscribeOnDestroy.
		favoritesManager
				.getFavouritesChangeSubject()
				.observeOn(AndroidSchedulers.mainThread())
				.compose(unsubscribeOnDestroy())
				.subscribe(event -> {
					if (event.isEmpty()) {
						return;
					}
					List<Item> items = adapter.getItems();
					if (items == null) {
						return;
					}
					// Each change is compared with each match row. For rows [header, match 5] and
					// a change {id 5, added}, row 1 becomes a favorite and position 1 is notified
					// with a payload, which RecyclerView delivers through the payload-taking
					// onBindViewHolder.
					for (int i = 0; i < items.size(); i++) {
						Item item = items.get(i);
						if (item instanceof TeamMatchItem) {
							TeamMatchItem matchItem = (TeamMatchItem) item;
							for (FavoritesChangeEvent.FavoriteChange favoriteChange : event.getChanges()) {
								if (matchItem.getId() == favoriteChange.getId()) {
									matchItem.setFavorite(favoriteChange.isAdded());
									adapter.notifyItemChanged(i, new Object());
								}
							}
						}
					}
				});
	}

	private void loadMatches() {
		// The false flag is the initial load; reloadMatches passes true, and ListDelegate calls it
		// on refresh.
		load(source.getList(params, false));
	}

	private void reloadMatches() {
		load(source.getList(params, true));
	}

	private void load(Observable<List<Item>> matchesSource) {
		// Each list is filtered by matchType and then sorted. For example, 10 matches with 4 of
		// this type reach finishLoading as 4 sorted items. toSingle expects exactly one emission,
		// so zero or several lists arrive at handleError as an error.
		matchesSource
				.compose(unsubscribeOnDestroy())
				.flatMap(items -> Observable.from(items).filter(item -> source.filterMatch(item, matchType)).toList())
				.map(items -> source.sortMatches(matchType, items))
				.toSingle()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(delegate::finishLoading, delegate::handleError);
	}

	public void onMatchClick(Item item) {
		// Taps that arrive after the fragment has detached are dropped.
		if (getActivity() != null) {
			MatchActivity.start(getActivity(), item.getId());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		calendarDelegate.onDestroyView();
		delegate.onDestroyView();
		// The targets are cleared in Glide and the list is emptied, so the next view starts with
		// no stale targets.
		if (CollectionUtils.notEmpty(glideTargets)) {
			CollectionUtils.perform(glideTargets, Glide::clear);
			glideTargets.clear();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		calendarDelegate.onDestroy();
		delegate.onDestroy();
	}

	private void abortDueWrongParams() {
		// Always throws; callers rely on it never returning.
		throw new IllegalStateException("Not provided team tag id or/and category id.");
	}
}
