/*
 * Hosts a tournament screen with four tabs: feed, table, calendar and stats. Each tab is a child
 * fragment built for the tournament tag id and the sport id taken from the arguments. onCreate
 * either builds new children or recovers saved ones from the child fragment manager, and
 * onViewCreated hands them to a TabDelegate that sets up the pager and the tabs. onCreateView
 * requests tournament info, which supplies the name for callbackTeamName and the favorite record.
 * The favorite flag is then kept in step across the options menu, the feed fragment's button and
 * the delegate.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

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
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.sources.TournamentInfoDataSource;
import ru.pelrorex.modules.match.sources.params.TournamentParams;
import ru.pelrorex.modules.match.ui.delegates.TabDelegate;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TournamentTabFragment extends BaseFragment {
    private TabLayout tabs;
    private ViewPager viewPager;
    private BaseFragment[] fragments;
    /**
     * Empty until onCreate; the order of titles matches the order of the fragments array.
     */
    private int[] titleIds = {};
    private long sportId;
    private long tournamentTagId;
    /**
     * Decides whether the options menu offers the favorite actions.
     */
    private boolean isTeamActivity;
    private TournamentInfo tournamentInfo;
    /**
     * Must be set through setCallbackTeamName before tournament info arrives, because the success
     * handler calls it directly.
     */
    private CallbackTeamName callbackTeamName;
    /**
     * Null until tournament info loads; both menu actions pass it to the delegate.
     */
    private Favorite favoriteField;
    /**
     * Tab index to open first, read from "arg_tab_id".
     */
    private int tabId;
    private TournamentFeedFragment feedFragment;
    private TournamentTableFragment tableFragment;
    private TournamentCalendarFragment calendarFragment;
    private TournamentStatFragment statFragment;
    private boolean isWide;
    private boolean isSection;
    /**
     * Local mirror of the favorite state, flipped by the button and set by the menu actions, then
     * pushed to feedFragment.changeFab.
     */
    private boolean isFavorite;


    @Inject
    FavoritesManager favoritesManager;
    @Inject
    DataSourceProvider dataSourceProvider;

    private TabDelegate delegate;
    private Subscription subscription;
    private TournamentInfoDataSource dataSource;

    /**
     * "arg_main_only" is not written here, so buildFragments reads it as 0, the Bundle default for
     * a missing int.
     */
    public static TournamentTabFragment newInstance(long tagId, long categoryId, boolean isSection, boolean isTeamActivity, int tabIndex) {
        TournamentTabFragment fragment = new TournamentTabFragment();
        Bundle args = new BundleBuilder().withLong("arg_tag_id", tagId)
                .withLong("arg_category_id", categoryId)
                .withBoolean("can_be_section", isSection)
                .withBoolean("is_team_activity", isTeamActivity)
                .withInt("arg_tab_id", tabIndex)
                .build();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is feed, table, calendar, stats, the same order as the fragments array.
        titleIds = new int[]{R.string.tab_feed, R.string.tab_table, R.string.tab_calendar, R.string.tab_stats};

        // The source is looked up by key and cast to TournamentInfoDataSource.
        dataSource = (TournamentInfoDataSource) dataSourceProvider.getDataSource("tournament_feed_source2");

        delegate = new TabDelegate(favoritesManager, dataSource, titleIds, analytics);
        delegate.onCreate(getCompatActivity());

        // The arguments bundle is required here; without it these reads throw
        // NullPointerException.
        isTeamActivity = getArguments().getBoolean("is_team_activity");
        sportId = getArguments().getLong("arg_category_id", -1);
        tournamentTagId = getArguments().getLong("arg_tag_id", -1);
        isWide = getResources().getBoolean(R.bool.wide_screen);
        isSection = getArguments().getBoolean("can_be_section");
        tabId = getArguments().getInt("arg_tab_id");

        // On recreation the children are read back under the same tags used in
        // onSaveInstanceState, so the pager reuses the instances the manager restored instead of
        // adding new ones.
        if (savedInstanceState != null) {
            feedFragment = (TournamentFeedFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_FEED");
            tableFragment = (TournamentTableFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_TABLE");
            calendarFragment = (TournamentCalendarFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_CALENDAR");
            statFragment = (TournamentStatFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_STATS");
            fragments = CollectionUtils.array(new BaseFragment[]{feedFragment, tableFragment, calendarFragment, statFragment});
        } else {
            fragments = buildFragments();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        delegate.onCreateView(view);

        // The info is requested again, with cache allowed, each time the view is created.
        getTournamentInfo(new TournamentParams(tournamentTagId, sportId));

        getToolbarActivity().restrictElevation();
        getToolbarActivity().allowToolbarScroll();

        return view;
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. On success it stores the info,
     * passes its name to callbackTeamName, builds the favorite record and asks the delegate for
     * the favorite state, then sends that state to the feed fragment. Errors are only logged.
     */
    private void getTournamentInfo(TournamentParams tournamentParams) {
        RxUtils.safeUnsubscribe(subscription);
        subscription = dataSource.getTournamentInfo(tournamentParams, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tournamentInfo -> {
                    this.tournamentInfo = tournamentInfo;
                    callbackTeamName.getTeamName(this.tournamentInfo.getName());
                    favoriteField = delegate.buildFavorite(this.tournamentInfo, TournamentInfo.class);
                    isFavorite = delegate.setIsFavourite(3, favoriteField);
                    feedFragment.setFavorite(isFavorite);

                }, Timber::e);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views are found in the activity rather than in this fragment's view, so their ids
        // must resolve there.
        viewPager = Views.find(getActivity(), R.id.pager);
        delegate.setViewPager(viewPager);
        tabs = Views.find(getActivity(), R.id.tabs);

        // The adapter pairs each child with its title id from titleIds, and the tabs open on
        // tabId.
        delegate.initTabsAndPager(delegate.buildAdapter(fragments, getChildFragmentManager(), getResources(), titleIds),
                isWide, tabs, tabId);
        // Registered after the pager is set up; it relies on feedFragment, which onCreate has
        // assigned on both paths.
        fabClickedCallback();

    }

    public void setCallbackTeamName(CallbackTeamName callbackTeamName) {
        this.callbackTeamName = callbackTeamName;
    }

    /**
     * Receives the tournament name once the info request succeeds.
     */
    public interface CallbackTeamName {
        void getTeamName(String name);
    }

    /**
     * The delegate handles the stored favorite first, then the flag is flipped and the button
     * redrawn: a false flag becomes true and changeFab(true) runs.
     */
    private void fabClickedCallback() {
        feedFragment.setFabCallback(() -> {
            delegate.fabClicked();
            isFavorite = !isFavorite;
            feedFragment.changeFab(isFavorite);
        });
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    /**
     * Returns null when there are no arguments. "arg_main_only" falls back to 0 when missing, and
     * every child gets the same tag and sport ids.
     */
    private BaseFragment[] buildFragments() {
        if (getArguments() != null) {
            feedFragment = TournamentFeedFragment.newInstance(tournamentTagId, sportId, isSection, getArguments().getInt("arg_main_only"), isTeamActivity);
            tableFragment = TournamentTableFragment.newInstance(tournamentTagId, sportId);
            calendarFragment = TournamentCalendarFragment.newInstance(tournamentTagId, sportId);
            statFragment = TournamentStatFragment.newInstance(tournamentTagId, sportId);

            return CollectionUtils.array(new BaseFragment[]{feedFragment, tableFragment, calendarFragment, statFragment});

        }
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The favorite actions are added only for a team activity.
        if (isTeamActivity) {
            inflater.inflate(R.menu.favorite_actions, menu);
            delegate.initMenu(menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_add_to_favorites) {

            delegate.addToFavorite(favoriteField);
            // The flag is set outright rather than toggled, so the button matches the chosen menu
            // action.
            isFavorite = true;
            feedFragment.changeFab(isFavorite);

            return true;
        } else if (id == R.id.menu_remove_from_favorites) {
            delegate.deleteFromFavorite(favoriteField);
            isFavorite = false;
            feedFragment.changeFab(isFavorite);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab_selection", viewPager.getCurrentItem());
        // The children are saved under the tags that onCreate reads back on recreation.
        getChildFragmentManager().putFragment(outState, "TAG_FEED", feedFragment);
        getChildFragmentManager().putFragment(outState, "TAG_TABLE", tableFragment);
        getChildFragmentManager().putFragment(outState, "TAG_CALENDAR", calendarFragment);
        getChildFragmentManager().putFragment(outState, "TAG_STATS", statFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the info request; the next onCreateView starts a new one.
        RxUtils.safeUnsubscribe(subscription);
        delegate.onDestroyView();
    }
}
