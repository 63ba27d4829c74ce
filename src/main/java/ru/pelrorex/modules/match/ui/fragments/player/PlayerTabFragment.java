/*
 * Hosts a three-tab pager of feed, stats and career fragments for one player and keeps the
 * player's favorite state. onCreate builds the child fragments, or after recreation takes them
 * back from the child fragment manager. onViewCreated hands them to the tab delegate with the
 * starting tab. When the view is created the player info is loaded. The name then goes to the
 * registered callback, a favorite record is built, and the favorite state is pushed to the feed
 * fragment's button. The menu items and that button both change the favorite and update isFavorite
 * and the button together.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.sources.PlayerDataSource;
import ru.pelrorex.modules.match.ui.delegates.TabDelegate;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PlayerTabFragment extends BaseFragment {

	private PlayerFeedFragment playerFeedFragment;
	private PlayerStatFragment statFragment;
	private PlayerCareerFragment careerFragment;

	private boolean isWide;
	private boolean isTeamPlayerActivity;

	private long tagId;
	private long sportId;
	private long playerId;

	/**
	 * Feed, stats and career titles, in the same order as the fragments array.
	 */
	private int[] titleIds = {};
	private BaseFragment[] fragments;

	private ViewPager viewPager;
	private TabLayout tabs;

	/**
	 * Starting tab: the saved pager position after recreation, otherwise the tabId argument.
	 */
	private int tabSelection;

	@Inject
	DataSourceProvider dataSourceProvider;

	@Inject
	FavoritesManager favoritesManager;
	/**
	 * Null until the player info arrives; the favorite menu actions pass it to the delegate.
	 */
	private Favorite favoriteField;
	private boolean isFavorite;

	private PlayerDataSource dataSource;
	private Subscription subscribtion;
	private PlayerInfo playerInfo;

	private TabDelegate delegate;

	/**
	 * Must be set before the info arrives, because the load callback calls it with no null check.
	 */
	private CallbackPlayerName callbackPlayerName;

	public void setCallbackTeamName(CallbackPlayerName callbackPlayerName) {
		this.callbackPlayerName = callbackPlayerName;
	}

	/**
	 * The tag id is kept under the "arg_category_id" key.
	 */
	public static PlayerTabFragment newInstance(long tagId, long sportId, boolean canBeSection, boolean isTeamActivity, int tabId) {
		PlayerTabFragment fragment = new PlayerTabFragment();
		Bundle args = new BundleBuilder()
				.withLong("arg_category_id", tagId)
				.withLong("ARG_SPORT_ID", sportId)
				.withBoolean("can_be_section", canBeSection)
				.withBoolean("is_team_activity", isTeamActivity)
				.withInt("tabId", tabId)
				.build();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read without a null check here, so this fragment must be created through
		// newInstance.
		tagId = getArguments().getLong("arg_category_id", -1);
		sportId = getArguments().getLong("ARG_SPORT_ID", -1);
		titleIds = new int[]{R.string.tab_feed, R.string.stats, R.string.tab_career};
		dataSource = (PlayerDataSource) dataSourceProvider.getDataSource("player_info_source");
		delegate = new TabDelegate(favoritesManager, dataSource, titleIds, analytics);
		delegate.onCreate(getCompatActivity());
		// After recreation the children are taken back under the same tags onSaveInstanceState
		// writes, keeping the feed, stats, career order.
		if (savedInstanceState != null) {
			playerFeedFragment = (PlayerFeedFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_FEED");
			statFragment = (PlayerStatFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_STATS");
			careerFragment = (PlayerCareerFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_CAREER");
			fragments = CollectionUtils.array(playerFeedFragment, statFragment, careerFragment);
		} else {
			fragments = buildFragments();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab, container, false);
		delegate.onCreateView(view);
		isTeamPlayerActivity = getArguments().getBoolean("is_team_activity");
		isWide = getResources().getBoolean(R.bool.wide_screen);
		// Runs on every view creation, so the name, favorite record and button state are refreshed
		// each time.
		getPlayerInfo(tagId);
		return view;
	}

	/**
	 * Errors are only logged. On failure the name callback is not called and favoriteField stays
	 * null.
	 */
	private void getPlayerInfo(long playerId) {
		RxUtils.safeUnsubscribe(subscribtion);

		subscribtion = dataSource.getPlayerInfo(playerId, false).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(playerInfo -> {
					this.playerInfo = playerInfo;
					callbackPlayerName.getPlayerName(this.playerInfo.getName());
					favoriteField = delegate.buildFavorite(this.playerInfo, PlayerInfo.class);
					isFavorite = delegate.setIsFavourite(4, favoriteField);
					playerFeedFragment.setFavorite(isFavorite);
					// The player's own id is stored after the info arrives, separate from the tag
					// id used for the request.
					this.playerId = playerInfo.getId();
				}, e -> Timber.d(e.getMessage()));
	}

	@Override
	protected void inject(Injector injector) {
		MatchComponent component = injector.component();
		component.inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The pager and tabs are looked up in the activity, not in the inflated view.
		viewPager = Views.find(getActivity(), R.id.pager);
		delegate.setViewPager(viewPager);
		tabs = Views.find(getActivity(), R.id.tabs);

		if (savedInstanceState != null) {
			tabSelection = savedInstanceState.getInt("tab_selection", 0);
		} else {
			tabSelection = getArguments().getInt("tabId", 0);
		}

		// The fragments must already exist from onCreate, since the adapter is built from that
		// array here.
		delegate.initTabsAndPager(delegate.buildAdapter(fragments, getChildFragmentManager(), getResources(), titleIds),
				isWide, tabs, tabSelection);
		fabClickedCallback();
	}

	/**
	 * Each press tells the delegate, flips the local flag and redraws the button, so the flag and
	 * button stay in step.
	 */
	private void fabClickedCallback() {
		playerFeedFragment.setFabCallback(() -> {
			delegate.fabClicked();
			isFavorite = !isFavorite;
			playerFeedFragment.changeFab(isFavorite);
		});
	}

	/**
	 * Returns null when there are no arguments. All three children get the same tag id and flags.
	 */
	private BaseFragment[] buildFragments() {
		if (getArguments() != null) {
			playerFeedFragment = PlayerFeedFragment.newInstance(tagId, playerId, getArguments().getBoolean("can_be_section"), getArguments().getBoolean("is_team_activity"));
			statFragment = PlayerStatFragment.newInstance(tagId, sportId, getArguments().getBoolean("can_be_section"), getArguments().getBoolean("is_team_activity"));
			careerFragment = PlayerCareerFragment.newInstance(tagId, sportId, getArguments().getBoolean("can_be_section"), getArguments().getBoolean("is_team_activity"));
			return CollectionUtils.array(playerFeedFragment, statFragment, careerFragment);
		}
		return null;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Favorite actions appear in the menu only when the team-activity flag is set.
		if (isTeamPlayerActivity) {
			inflater.inflate(R.menu.favorite_actions, menu);
			delegate.initMenu(menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Add and remove set isFavorite to a fixed value rather than flipping it, then update the
		// feed button.
		if (id == R.id.menu_add_to_favorites) {
			delegate.addToFavorite(favoriteField);
			isFavorite = true;
			playerFeedFragment.changeFab(isFavorite);
			return true;
		}

		if (id == R.id.menu_remove_from_favorites) {
			delegate.deleteFromFavorite(favoriteField);
			isFavorite = false;
			playerFeedFragment.changeFab(isFavorite);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the pager position and the three children under the keys onCreate and
		// onViewCreated read back.
		outState.putInt("tab_selection", viewPager.getCurrentItem());
		getChildFragmentManager().putFragment(outState, "TAG_FEED", playerFeedFragment);
		getChildFragmentManager().putFragment(outState, "TAG_STATS", statFragment);
		getChildFragmentManager().putFragment(outState, "TAG_CAREER", careerFragment);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		delegate.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		delegate.onDestroy();
	}

	/**
	 * Receives the player's name once the info arrives.
	 */
	public interface CallbackPlayerName {

		void getPlayerName(String name);
	}
}
