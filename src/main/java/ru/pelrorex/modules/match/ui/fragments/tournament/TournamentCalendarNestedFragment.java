/*
 * Shows one tournament's match calendar, either fixtures or results, as a list whose rows can be
 * added to the device calendar or subscribed to. onCreate reads the parameters and match type from
 * the arguments, wires the adapter and list delegate, and starts listening for favorites changes.
 * onViewCreated then starts a load: one stage is picked from the cached stages, built into items,
 * marked with the user's subscriptions and handed to the delegate on the main thread. Row
 * callbacks change items in place and refresh single rows with notifyItemChanged. Logo requests
 * are collected while rows bind and cleared in onDestroyView.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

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
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.sources.TournamentCalendarSource;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.adapters.TournamentCalendarAdapter;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.calendar.TournamentCalendarMatchHolder;
import ru.pelrorex.modules.match.ui.items.teammatches.TeamMatchItem;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.TournamentMatchItem;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.builders.TournamentCalendarItemsBuilder;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class TournamentCalendarNestedFragment extends BaseFragment {

	/**
	 * The injected fields are set by the members injector through inject(Injector); onCreate
	 * already uses favoritesManager and calendarDelegate, so injection has to happen before it.
	 */
	@Inject
	TournamentCalendarSource source;
	@Inject
	FavoritesManager favoritesManager;
	@Inject
	CalendarDelegate calendarDelegate;
	@Inject
	TournamentCalendarItemsBuilder itemsBuilder;
	@Inject
	ImageLoader imageLoader;

	/**
	 * Read from the "arg_params" argument in onCreate; every later lifecycle method dereferences
	 * it, so the fragment relies on newInstance having set it.
	 */
	private TournamentStatsParams params;
	/**
	 * "fixtures" and "results" select a stage in load() and any other value falls back to the
	 * first stage; it must be non-null, because a switch on a null String throws.
	 */
	private String matchType;

	private ListDelegate<Item> delegate;
	private TournamentCalendarAdapter adapter;
	/**
	 * Holds every logo request started by the adapter so that onDestroyView can clear them; it is
	 * created on the first logo load.
	 */
	private List<Target> glideTargets;

	/**
	 * Set in onResume and read by the click handlers when they build analytics events.
	 */
	private String gaScreen;
	private String amScreen;

	private TournamentCalendarMatchHolder.Callback adapterCallback = new TournamentCalendarMatchHolder.Callback() {
		@Override
		public void loadTeamLogo(String logoUrl, ImageView imageView) {
			// The list is recreated when it is null or empty, so the first logo load allocates it.
			if (CollectionUtils.emptyOrNull(glideTargets))
				glideTargets = new ArrayList<>();
			Target<GlideDrawable> target = imageLoader.loadTeamLogo(logoUrl, imageView);
			glideTargets.add(target);
		}

		@Override
		public void onCalendarIconClick(int position) {
			TournamentMatchItem item = (TournamentMatchItem) adapter.getItem(position);
			// The analytics check below reads isInCalendar() after this toggle call.
			calendarDelegate.toggleCalendarEvent(item);
			adapter.notifyItemChanged(position);

			if (!item.isInCalendar()) {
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
		public void onSubscribeIconClick(int position) {
			Item item = adapter.getItem(position);
			// Only match rows react; a click on any other view type does nothing.
			if (item.getViewType() == TournamentMatchItem.VIEW_TYPE) {
				TournamentMatchItem matchItem = (TournamentMatchItem) item;
				matchItem.setAnimateSubscribe(true);
				// The old flag decides the direction: false adds a favorite and tracks
				// "subscribe", true removes it and tracks "unsubscribe". The item is flipped
				// first, so the row redraws in its new state.
				boolean isMatchSubscribed = matchItem.isFavorite();
				matchItem.setFavorite(!isMatchSubscribed);
				if (!isMatchSubscribed) {
					// Push subscriptions are refreshed only after the add completes; errors are
					// only logged.
					favoritesManager.addToFavourites(MatchExtensions.toFavorite(params.getSportId(), matchItem, resources))
							.subscribeOn(AndroidSchedulers.mainThread())
							.doOnError(Timber::e)
							.subscribe(() -> pushManager.updatePushSubscriptions());
					AnalyticsEvent event = new AnalyticsEvent()
							.setAppmetricaScreenName(amScreen)
							.setGaScreenName(gaScreen)
							.setEventCategory("match/subscription")
							.setEventName("subscribe")
							.setEventParameters(String.format(Locale.US, "\"subscription\": {\"%1$s\": \"%2$s\"}", "match", "subscribe"));
					analytics.track(event);
				} else {
					favoritesManager.removeFromFavourites(MatchExtensions.toFavorite(params.getSportId(), matchItem, resources))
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
				adapter.notifyItemChanged(position);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments neither params nor matchType can be read, so the fragment throws
		// instead of continuing.
		if (getArguments() == null) {
			abortDueWrongParams();
			return;
		}
		params = getArguments().getParcelable("arg_params");
		matchType = getArguments().getString("match_type");

		adapter = new TournamentCalendarAdapter(getActivity(), adapterCallback);
		// reloadMatches and onMatchClick become the delegate's callbacks.
		delegate = new ListDelegate<>(adapter, this::reloadMatches, this::onMatchClick)
				.setNeedToFixCoordinatorLayoutOverscrollIssue(false);

		delegate.onCreate(getCompatActivity());
		subscribeOnFavoritesChange();

		calendarDelegate.onCreate(getCompatActivity());
		// Calendar changes come back through onCalendarEventChanged, which refreshes the affected
		// row.
		calendarDelegate.setFrg(this).setOnCalendarEventChangedCallback(this::onCalendarEventChanged);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_list_nested, container, false);
		delegate.onCreateView(root);
		calendarDelegate.onCreateView(root);

		delegate.refreshProgressIndicator(params.getSportId());
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		delegate.onViewCreated(view, savedInstanceState);
		// The first load starts only after the delegate has its view, because the results are
		// delivered to the delegate.
		loadMatches();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tournament id 0 is reported as "all"; any other id, such as 42, is reported as "42".
		String id = params.getTournamentId() == 0 ? "all" : String.valueOf(params.getTournamentId());
		gaScreen = Screen.TOURNAMENT_SCREEN.getGaScreenName("calendar");
		amScreen = Screen.TOURNAMENT_SCREEN.getAppmetricaScreenName(id, "calendar");
		analytics.trackScreen(gaScreen, amScreen);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		calendarDelegate.onDestroyView();
		delegate.onDestroyView();

		// Clears every logo request started for this view so that none stays bound to views of the
		// destroyed layout.
		if (CollectionUtils.notEmpty(glideTargets))
			CollectionUtils.perform(glideTargets, Glide::clear);
	}

	private void loadMatches() {
		load(source.getList(params, false));
	}

	private void reloadMatches() {
		load(source.getList(params, true));
	}

	private void load(Observable<List<Item>> list) {
		source.getStagesFromCache(params, matchType)
				.compose(unsubscribeOnDestroy())
				.map(resultsStages -> {
					// The "fixtures" case looks up key 1 and the "results" case key 0; any other
					// type takes the first stored value.
					switch (matchType) {
					case "fixtures":
						return resultsStages.get(1);
					case "results":
						return resultsStages.get(0);
					}
					return resultsStages.valueAt(0);
				})
				.map(itemsBuilder::build)
				.map(this::markSubscribedMatches)
				.toSingle()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(delegate::finishLoading, delegate::handleError);
	}

	private List<Item> markSubscribedMatches(List<Item> itemList) {
		// Only the last item's time is checked, so the list must be non-empty and end with a
		// TournamentMatchItem, or this cast fails.
		TournamentMatchItem lastItem = (TournamentMatchItem) itemList.get(itemList.size() - 1);
		Set<Long> matchesIds = getFavoriteMatchesIds(lastItem, params.getSportId());
		for (Item item : itemList) {
			if (item instanceof TournamentMatchItem) {
				TournamentMatchItem matchItem = (TournamentMatchItem) item;
				// Every match row's flag is overwritten, so rows that are not subscribed are reset
				// to false.
				boolean isSubscribed = matchesIds.contains(matchItem.getId());
				matchItem.setFavorite(isSubscribed);
			}
		}
		return itemList;
	}

	/**
	 * Returns ids of subscribed matches, or an empty set if the last match is before the start of today (UTC)
	 *
	 * @param lastItem Last match in list
	 */
	private Set<Long> getFavoriteMatchesIds(TournamentMatchItem lastItem, long sportId) {
		Set<Long> matchesIds = new HashSet<>();
		Calendar todayStart = DateTimeUtils.startOfCurrentDay(TimeZone.getTimeZone("UTC"));
		// Item times are in seconds, so they are scaled to milliseconds before the comparison; for
		// example, 3600 becomes 3600000.
		long matchTime = lastItem.getTime() * 1000L;

		// A list whose last match starts before today's UTC start gets an empty set, so every row
		// ends up unsubscribed.
		if (matchTime >= todayStart.getTimeInMillis()) {
			matchesIds = loadFavoriteMatchIds(todayStart, sportId);
		}
		return matchesIds;
	}

	private Set<Long> loadFavoriteMatchIds(Calendar calendar, long sportId) {
		Set<Long> matchIds = new HashSet<>();
		// Favorites are fetched for this sport with today's UTC start as the time argument; only
		// their object ids are kept.
		List<Favorite> bookmarksList = favoritesManager.getFavorites(1, sportId, calendar.getTimeInMillis());

		for (Favorite favorite : bookmarksList)
			matchIds.add(favorite.getObjectId());

		return matchIds;
	}

	private void onMatchClick(Item item) {
		// getActivity() is null once the fragment is detached, so a click at that point does
		// nothing.
		if (getActivity() != null) {
			MatchActivity.start(getActivity(), item.getId());
		}
	}

	private void onCalendarEventChanged(CalendarEvent event) {
		// The calendar event id is used directly as the adapter position of the row to refresh.
		int position = (int) event.getCalendarEventId();
		adapter.notifyItemChanged(position);
	}

	private void subscribeOnFavoritesChange() {
		favoritesManager.getFavouritesChangeSubject()
				.observeOn(AndroidSchedulers.mainThread())
				.compose(unsubscribeOnDestroy())
				.subscribe(favoritesChangeEvent -> {
					// Empty events and an adapter without items are ignored.
					if (favoritesChangeEvent.isEmpty()) return;
					List<Item> items = adapter.getItems();
					if (items == null) return;
					for (int i = 0; i < items.size(); ++i) {
						Item item = items.get(i);
						// Only TeamMatchItem rows are updated. Each change whose id matches sets
						// the row's favorite flag and refreshes that row with a payload.
						if (item instanceof TeamMatchItem) {
							TeamMatchItem matchItem = (TeamMatchItem) item;
							for (FavoritesChangeEvent.FavoriteChange favoriteChange : favoritesChangeEvent.getChanges()) {
								if (matchItem.getId() == favoriteChange.getId()) {
									matchItem.setFavorite(favoriteChange.isAdded());
									adapter.notifyItemChanged(i, new Object());
								}
							}
						}
					}
				});
	}

	@Override
	protected void inject(Injector injector) {
		((MatchComponent) injector.component()).inject(this);
	}

	/**
	 * Packs params and the match type under the keys that onCreate reads back.
	 */
	public static Fragment newInstance(TournamentStatsParams params, String matchType) {
		Fragment fragment = new TournamentCalendarNestedFragment();
		fragment.setArguments(new BundleBuilder()
				.withParcelable("arg_params", params)
				.withString("match_type", matchType)
				.build());
		return fragment;
	}

	private void abortDueWrongParams() {
		throw new IllegalStateException("Not provided team tag id or/and category id.");
	}
}
