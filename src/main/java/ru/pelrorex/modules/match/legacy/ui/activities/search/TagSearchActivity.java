/*
 * Runs a debounced tag search from a SearchView and shows the matching tags in a list, switching
 * between a progress view, a message view and the list. A text change starts a 700 ms timer that
 * calls loadTags on the UI thread unless a later change cancels it first, while submitting the
 * query loads at once. loadTags hands a SearchTask to the executor and keeps the returned token,
 * and onEvent ignores any result whose token differs, so only the newest request reaches the
 * screen. Results and the last query are kept in the saved-state bundle, favourite changes from
 * FavoritesManager update matching rows in place, and a star tap sends an add or remove through
 * FavoritesTaskManager.
 */
package ru.pelrorex.modules.match.legacy.ui.activities.search;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.entities.FavoriteFactory;
import ru.pelrorex.modules.match.legacy.tasks.search.SearchTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.search.TagSearchAdapter;
import ru.pelrorex.modules.match.legacy.ui.adapters.util.FirstItemDecoration;
import ru.pelrorex.modules.match.legacy.ui.items.search.TagSearchItem;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.android.schedulers.AndroidSchedulers;

public class TagSearchActivity extends ToolbarActivity implements TagSearchAdapter.Callback {

	/**
	 * Kept as a Provider because loadTags calls get() on every search and configures that task
	 * with withParams for its own query.
	 */
	@Inject Provider<SearchTask> searchTask;
	@Inject FavoritesManager favManager;
	@Inject FavoritesTaskManager favoritesTaskManager;
	@Inject ImageLoader imageLoader;

	private SearchView searchView;
	private RecyclerView resultsList;
	private TagSearchAdapter adapter;
	private ZeroDataView zeroData;
	private ProgressView progress;

	/**
	 * Last result list; it goes into the saved-state bundle. It is null until a search finishes or
	 * a restore happens, and a null task value is replaced with an empty list.
	 */
	private ArrayList<TagInfo> tagInfos;

	/**
	 * Query of the latest loadTags call. allowSearchRequest skips text equal to it, so the same
	 * query is not fetched twice.
	 */
	private String lastQuery = "";

	/**
	 * Pending debounce timer, or null when none is pending. Every text change cancels the old one
	 * before a new one is made.
	 */
	private Timer queryTimer;

	/**
	 * Token of the most recent search handed to the executor. Each new search overwrites it, which
	 * turns the results of earlier searches stale.
	 */
	private int searchTaskToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag_search);

		// Paired with the unregister in onDestroy. SearchTask results reach onEvent on the main
		// thread through this bus.
		eventManager.register(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}

		searchView = Views.find(this, R.id.search_view);
		initSearchView(searchView);

		resultsList = Views.find(this, R.id.list);
		resultsList.setLayoutManager(new LinearLayoutManager(this));
		// The first row gets a gap equal to the one_dp dimension multiplied by 12.
		resultsList.addItemDecoration(new FirstItemDecoration(getResources().getDimensionPixelSize(R.dimen.one_dp) * 12));
		adapter = new TagSearchAdapter(this);
		resultsList.setAdapter(adapter);

		zeroData = Views.find(this, R.id.zero_data);

		progress = Views.find(this, R.id.progress);

		zeroData.clearAction();
		zeroData.setMessage(R.string.search_init_text);

		// Starting state: the message view with the search hint is brought forward, and the
		// progress view and the list are hidden. In every call here, the first view passed is the
		// one shown.
		ViewUtils.showHideSlowly(this, zeroData, progress, resultsList);

		// When results were saved, restores the last query so allowSearchRequest does not re-run it
		// when the search view reports its text again. The results are re-shown without a network call.
		if (savedInstanceState != null) {
			tagInfos = savedInstanceState.getParcelableArrayList("search_result_key");
			if(tagInfos != null) {
				lastQuery = savedInstanceState.getString("query_key", "");
				// An empty restored list shows the no-results message instead of an empty list.
				onDataReceived(tagInfos);
			}
		}
		
		// The subscription ends through unsubscribeOnDestroy, so it does not outlive the activity.
		observeFavouritesChanges();
	}

	@Override protected void onDestroy() {
		// A timer still pending would otherwise call loadTags after the activity is destroyed.
		cancelQueryRequestTimer();
		eventManager.unregister(this);
		super.onDestroy();
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		// tagInfos is still null if no search has finished. On restore onCreate then skips the
		// block, and lastQuery stays at its initial value.
		outState.putParcelableArrayList("search_result_key", tagInfos);
		outState.putString("query_key", lastQuery);
		super.onSaveInstanceState(outState);
	}

	private void initSearchView(final SearchView searchView) {
		searchView.setQueryHint(getString(R.string.menu_search));
		// Opens the field expanded instead of as a search icon.
		searchView.setIconified(false);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override public boolean onQueryTextSubmit(String query) {
				inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
				// Submit bypasses allowSearchRequest, so it reruns even a repeated query or one
				// shorter than three characters. Cancelling the pending timer keeps the same text
				// from loading a second time 700 ms later.
				cancelQueryRequestTimer();
				loadTags(query);
				return true;
			}

			@Override public boolean onQueryTextChange(String query) {
				// Each keystroke restarts the countdown, so only text left unchanged for 700 ms is
				// searched. For example, typing "a", "ab" and "abc" quickly runs one search for
				// "abc".
				cancelQueryRequestTimer();
				if (allowSearchRequest(query)) {
					startQueryRequestTimer(query);
				}
				return true;
			}
		});

		// Closing clears the text rather than collapsing the view, and returning true consumes the
		// close. The empty text then reaches onQueryTextChange, where it fails the length check,
		// so no search starts.
		searchView.setOnCloseListener(() -> {
			searchView.setQuery("", false);
			return true;
		});
	}
	
	private void observeFavouritesChanges() {
		favManager.getFavouritesChangeSubject()
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.unsubscribeOnDestroy())
				.subscribe(event -> {
					// Events that carry no changes are skipped without walking the list.
					if(event.isEmpty()) return;
					List<Item> items = adapter.getItems();
					if(items == null) return;
					
					for(int i = 0; i < items.size(); i++) {
						Item item = items.get(i);
						if(item instanceof TagSearchItem) {
							TagSearchItem tagItem = (TagSearchItem) item;
							for(FavoritesChangeEvent.FavoriteChange change : event.getChanges()) {
								// Each row is checked against every change in the event. If the
								// same tag appears twice, the later change wins. The non-null
								// payload lets RecyclerView rebind the row in place.
								if(tagItem.getTagInfo().getTagId() == change.getTagId()) {
									tagItem.getTagInfo().setFavorite(change.isAdded());
									tagItem.getTagInfo().setCategoryId(change.getCategoryId());
									adapter.notifyItemChanged(i, new Object());
								}
							}
						}
					}
				});
	}

	private void loadTags(String query) {
		// Set before the request, so duplicate checks and saved state see the new query while it
		// is still loading.
		lastQuery = query;
		adapter.clear();
		ViewUtils.showHideSlowly(this, progress, zeroData, resultsList);
		// The executor's token replaces the previous one. Any result still in flight from an older
		// query is then dropped in onEvent.
		searchTaskToken = executor.execute(searchTask.get().withParams(query));
		analytics.track("search/query", query, "search");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SearchTask.Event event) {
		// результат устаревшего запроса игнорируется
		if (searchTaskToken != event.getToken()) return;

		if (event.isError()) {
			// The message depends on connectivity at the moment of failure. Retry reloads the
			// current text of the search view, not lastQuery, and skips the length and duplicate
			// checks.
			zeroData.setMessage(ConnectivityUtils.notConnected(this) ? R.string.error_no_connection : R.string.search_results_error);
			zeroData.setAction(R.string.action_retry);
			zeroData.setCallback(() -> loadTags(searchView.getQuery().toString()));
			ViewUtils.showHideSlowly(this, zeroData, progress, resultsList);
			return;
		}

		ViewUtils.showHideSlowly(this, resultsList, zeroData, progress);
		tagInfos = event.getValue();
		// A null value is normalised to an empty list, so saved state holds a list and the
		// no-results message is shown.
		if(tagInfos == null) {
			tagInfos = new ArrayList<>();
		}
		onDataReceived(tagInfos);
	}

	/**
	 * A non-empty list fills the adapter. A null or empty list shows the no-results message and
	 * clears any retry action left by an earlier error.
	 */
	public void onDataReceived(ArrayList<TagInfo> result) {
		if (CollectionUtils.notEmpty(result)) {
			adapter.setData(result);
			ViewUtils.showHideSlowly(this, resultsList, zeroData, progress);
		} else {
			zeroData.clearAction();
			zeroData.setMessage(R.string.search_no_results);
			ViewUtils.showHideSlowly(this, zeroData, resultsList, progress);
		}
	}

	private void startQueryRequestTimer(final String query) {
		// A new Timer is created for each countdown. Its task runs off the main thread, so
		// runOnUiThread moves loadTags back before views are touched.
		queryTimer = new Timer();
		queryTimer.schedule(new TimerTask() {
			@Override public void run() {
				runOnUiThread(() -> loadTags(query));
			}
		}, 700L);
	}

	private void cancelQueryRequestTimer() {
		if (queryTimer != null) {
			queryTimer.cancel();
			// cancel stops the timer, purge drops its cancelled task, and null marks that nothing
			// is pending.
			queryTimer.purge();
			queryTimer = null;
		}
	}

	private boolean allowSearchRequest(String query) {
		// Text must differ from the last loaded query and have at least three characters. With
		// lastQuery "abc", the text "ab" is rejected by length, "abc" is rejected as the same
		// query, and "abcd" is accepted.
		return !lastQuery.equals(query) && query.length() >= 3;
	}

	@Override protected void inject(Injector injector) {
		((LegacyMatchComponent) injector.component()).inject(this);
	}

	@Override public void loadImage(TagType type, ImageView imageView, String imageUrl) {
		imageLoader.loadTagLogo(type, imageUrl, imageView);
	}

	@Override public void onContentClicked(int position) {
		// The position comes from the adapter, so it indexes the same item list the row was bound
		// from.
		Item item = adapter.getItems().get(position);
		if(item instanceof TagSearchItem) {
			TagInfo tagInfo = ((TagSearchItem) item).getTagInfo();

			switch (tagInfo.getTagType()) {
				case TEAM:
					startActivity(TeamActivity.createIntent(this, tagInfo.getTagId()));
					break;
				case PLAYER:
					startActivity(PlayerActivity.createIntent(this, tagInfo.getTagId(), tagInfo.getCategoryId(), -1, false));
					break;
				case TOURNAMENT:
					startActivity(TournamentActivity.createIntent(this, tagInfo.getId(), tagInfo.getCategoryId(), tagInfo.getTagName()));
					break;
			}

			// Tracked for every TagSearchItem click, including tag types the switch opens no
			// screen for.
			analytics.track("search/click", tagInfo.getTagId(), "search");
		}
	}

	@Override public void onSubscribeIconClicked(int position) {
		Item item = adapter.getItems().get(position);
		if(item instanceof TagSearchItem) {
			TagSearchItem tagItem = (TagSearchItem) item;
			// Rows without a tag type cannot be turned into a favourite and are ignored.
			if(tagItem.getTagInfo().getTagType() == null) return;

			// The favourite flag is not changed here. The row's state is updated by the
			// subscription in observeFavouritesChanges when a change for this tag arrives.
			tagItem.setAnimateStar(true);
			TagInfo tagInfo = tagItem.getTagInfo();
			boolean isFavorite = tagInfo.isFavorite();
			Favorite favoriteEntity = FavoriteFactory.newInstance(tagInfo);
			// The current flag decides the request: a favourite is removed, anything else is
			// added.
			if (isFavorite) {
				favoritesTaskManager.remove(favoriteEntity);
			} else {
				favoritesTaskManager.add(favoriteEntity);
			}
		}
	}
}
