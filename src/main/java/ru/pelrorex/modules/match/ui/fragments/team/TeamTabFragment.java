/*
 * Hosts a team screen as four child tabs (feed, lineup, matches, stats) in a ViewPager, with
 * TabDelegate building the adapter and keeping the favorite menu in step. onCreate creates the
 * children, or takes back the ones saved under fixed keys. onCreateView reads the arguments and
 * the starting tab, and onViewCreated wires the pager. In the tournament app, when the screen was
 * opened from the runner, onResume listens to the shared team subject. Each team it emits loads
 * that team's info, which sets the title, favoriteField and isFavorite. The favorite flag is then
 * pushed to the feed tab's FAB, and the menu and FAB actions change it afterwards.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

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
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.sources.TeamFeedSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.delegates.TabDelegate;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Этот фрагмент является контейнером для 4 вкладок:
 * Новости, Заявки, Матчи и Статистика
 * Также ответственен за передачу параметров структуре фидов (команда/страна/добавление в избранное)
 */
public class TeamTabFragment extends BaseFragment {

    @Inject DataSourceProvider dataSourceProvider;
    @Inject TournamentEtalonConfig tournamentConfig;
    @Inject FavoritesManager favoritesManager;
    /**
     * Shared subject of the chosen team; as a BehaviorSubject it hands its latest Favorite to each
     * new subscriber at once, so subscribing in onResume loads the current team straight away.
     */
    @Inject protected BehaviorSubject<Favorite> changeTeamSubject;

    private TeamFeedSource dataSource;

    private ViewPager viewPager;
    private TabLayout tabs;

    /**
     * Order is feed, lineup, matches, stats, the same order as titleIds; the adapter pairs a page
     * with its title by index.
     */
    private BaseFragment[] fragments;
    private TeamFeedFragment feedFragment;
    private TeamLineUpFragment lineupFragment;
    private TeamMatchesFragment matchesFragment;
    private TeamStatsFragment statFragment;

    private CallbackTeamName callbackTeamName;

    /**
     * Stays empty until onCreate fills it, so nothing may build the adapter before that.
     */
    private int[] titleIds = new int[0];

    private boolean isTeamPlayerActivity;
    private boolean isWide;

    private long categoryId;
    private long teamTagId;
    private TeamInfo teamInfo;

    private boolean fromRunner;

    private TabDelegate delegate;

    private Subscription teamInfoSubscription;
    private Subscription teamSubscription;

    /**
     * Null until the first team info reply reaches setTeamInfo; the menu actions pass this value
     * to the delegate as it stands.
     */
    private Favorite favoriteField;

    /**
     * Pager index of the tab shown first, e.g. 2 opens the matches tab given the order in
     * titleIds.
     */
    private int tabSelection;
    private boolean isFavorite;

    public void setCallbackTeamName(CallbackTeamName callbackTeamName) {
        this.callbackTeamName = callbackTeamName;
    }

    /**
     * Packs every option into the arguments Bundle; the keys are read back in onCreate,
     * onCreateView, onResume and buildFragments. tabId becomes the starting pager index unless
     * saved state overrides it.
     */
    public static TeamTabFragment newInstance(long tagId, long categoryId, boolean canBeSection, int mainOnly, boolean isTeamActivity, int tabId, boolean fromRunner) {
        TeamTabFragment fragment = new TeamTabFragment();

        fragment.setArguments(new BundleBuilder()
            .withLong("arg_tag_id", tagId)
            .withLong("arg_category_id", categoryId)
            .withBoolean("can_be_section", canBeSection)
            .withInt("arg_main_only", mainOnly)
            .withBoolean("is_team_activity", isTeamActivity)
            .withInt("arg_tab_id", tabId)
            .withBoolean("from_runner", fromRunner)
            .build());

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title order must match the fragments array, or tabs get the wrong labels.
        titleIds = new int[]{
                R.string.tab_feed,
                R.string.tab_lineup,
                R.string.tab_matches,
                R.string.tab_stats,
        };

        // The cast expects the provider to return a TeamFeedSource for this key; any other type
        // throws ClassCastException here.
        dataSource = (TeamFeedSource) dataSourceProvider.getDataSource("team_feed_source2");

        // The delegate must exist and be created before onCreateView calls delegate.onCreateView.
        delegate = new TabDelegate(favoritesManager, dataSource, titleIds, analytics);
        delegate.onCreate(getCompatActivity());

        fromRunner = getArguments().getBoolean("from_runner", false);

        // After a restore the child fragment manager already holds the old children, so they are
        // fetched by the keys written in onSaveInstanceState instead of building duplicates.
        if (savedInstanceState != null) {
            feedFragment = (TeamFeedFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_FEED");
            lineupFragment = (TeamLineUpFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_LINEUP");
            matchesFragment = (TeamMatchesFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_MATCHES");
            statFragment = (TeamStatsFragment) getChildFragmentManager().getFragment(savedInstanceState, "TAG_STATS");
            fragments = CollectionUtils.array(new BaseFragment[]{feedFragment, lineupFragment, matchesFragment, statFragment});
        } else {
            fragments = buildFragments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);

        if (savedInstanceState != null) {
            // A saved position wins over the argument, e.g. a user on the stats tab (3) who
            // rotates returns to 3; the fallback is 0.
            tabSelection = savedInstanceState.getInt("tab_selection", 0);
        } else {
            tabSelection = getArguments().getInt("arg_tab_id");
        }

        delegate.onCreateView(rootView);

        isTeamPlayerActivity = getArguments().getBoolean("is_team_activity");

        // Missing keys give -1 for both ids.
        categoryId = getArguments().getLong("arg_category_id", -1);
        teamTagId = getArguments().getLong("arg_tag_id", -1);

        isWide = getResources().getBoolean(R.bool.wide_screen);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Team changes are followed only in the tournament application type, only when opened from
        // the runner, and only once the subject holds a value.
        if (config.applicationType == ApplicationType.ETALON_TOURNAMENT) {
            if (getArguments().getBoolean("from_runner") && changeTeamSubject.hasValue()) {
                // onResume runs on every return to the screen, so the old subscription is dropped
                // first; otherwise each resume would add another listener and load the team again.
                RxUtils.safeUnsubscribe(teamSubscription);
                // The subscription lives past onPause and is ended only here or in onDestroy, so a
                // team change while paused is still applied.
                teamSubscription = changeTeamSubject.subscribe(
                        this::setTeam,
                        Timber::e);
            }
        }
    }

    /**
     * teamInfo is filled asynchronously by getTeamInfo, so the title is set once the reply
     * for this team arrives.
     */
    private void setTeam(Favorite favorite) {
        // The configured sport id is passed as the second TeamParams value for every team taken
        // from the subject.
        TeamParams teamParams = new TeamParams(favorite.getTagId(), tournamentConfig.getSportId());
        getTeamInfo(teamParams);
    }

    private void getTeamInfo(TeamParams params) {
        // Cancelling the previous request means that when teams switch quickly, only the reply for
        // the latest team is applied.
        RxUtils.safeUnsubscribe(teamInfoSubscription);
        // Fetched on the io scheduler and delivered on the main thread, because setTeamInfo
        // touches the title and the feed fragment.
        teamInfoSubscription = dataSource.getTeamInfo(params, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    setTeamInfo(info);
                    setTitle(info.getName());
                }, Timber::e);
    }

    private void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;

        // When a callback is set, the name goes to it instead of the title.
        if (callbackTeamName != null) {
            callbackTeamName.getTeamName(this.teamInfo.getName());
        } else {
            setTitle(this.teamInfo.getName());
        }

        // The favorite built from this team is what the menu and FAB actions later add or remove.
        this.favoriteField = delegate.buildFavorite(teamInfo, TeamInfo.class);
        // 2 is the team favorite type
        this.isFavorite = delegate.setIsFavourite(2, favoriteField);
        // feedFragment must exist here; it is cleared in onDestroy, where the pending request is
        // also cancelled.
        this.feedFragment.setFavorite(isFavorite);
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views are looked up through the activity, not through the view passed in.
        viewPager = Views.find(getActivity(), R.id.pager);
        delegate.setViewPager(viewPager);
        tabs = Views.find(getActivity(), R.id.tabs);

        // The adapter pairs fragments and titleIds by index and opens on tabSelection.
        delegate.initTabsAndPager(delegate.buildAdapter(fragments, getChildFragmentManager(), getResources(), titleIds),
                isWide, tabs, tabSelection);

        // Needs feedFragment, which onCreate sets on both the fresh and the restored path.
        fabClickedCallback();
    }

    private void fabClickedCallback() {
        // The delegate handles the store change, then the local flag flips, e.g. false becomes
        // true, and the FAB is redrawn to match.
        feedFragment.setFabCallback(() -> {
            delegate.fabClicked();
            isFavorite = !isFavorite;
            feedFragment.changeFab(isFavorite);
        });
    }

    private BaseFragment[] buildFragments() {
        // Without arguments no children are built and null is returned.
        if (getArguments() != null) {
            feedFragment = TeamFeedFragment.newInstance(
                    getArguments().getLong("arg_tag_id"),
                    getArguments().getLong("arg_category_id"),
                    getArguments().getBoolean("can_be_section"),
                    getArguments().getInt("arg_main_only"),
                    getArguments().getBoolean("is_team_activity"),
                    fromRunner);

            // Lineup, matches and stats each get the tag id, the category id and true.
            lineupFragment = TeamLineUpFragment.newInstance(
                    getArguments().getLong("arg_tag_id"),
                    getArguments().getLong("arg_category_id"), true);

            matchesFragment = TeamMatchesFragment.Companion.newInstance(
                    getArguments().getLong("arg_tag_id"),
                    getArguments().getLong("arg_category_id"), true);

            statFragment = TeamStatsFragment.newInstance(
                    getArguments().getLong("arg_tag_id"),
                    getArguments().getLong("arg_category_id"), true);
            return CollectionUtils.array(new BaseFragment[]{feedFragment, lineupFragment, matchesFragment, statFragment});
        }

        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The favorite menu is offered only in team-activity mode.
        if (isTeamPlayerActivity) {
            inflater.inflate(R.menu.favorite_actions, menu);
            delegate.initMenu(menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The flag is set outright rather than toggled, so the FAB always shows the state the
        // chosen action leads to.
        if (i == R.id.menu_remove_from_favorites) {
            delegate.deleteFromFavorite(favoriteField);
            isFavorite = false;
            feedFragment.changeFab(isFavorite);
            return true;

        } else if (i == R.id.menu_add_to_favorites) {
            delegate.addToFavorite(favoriteField);
            isFavorite = true;
            feedFragment.changeFab(isFavorite);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView as the starting tab.
        outState.putInt("tab_selection", viewPager.getCurrentItem());
        // The keys must match those used in onCreate, or the restored children are not found.
        getChildFragmentManager().putFragment(outState, "TAG_FEED", feedFragment);
        getChildFragmentManager().putFragment(outState, "TAG_LINEUP", lineupFragment);
        getChildFragmentManager().putFragment(outState, "TAG_MATCHES", matchesFragment);
        getChildFragmentManager().putFragment(outState, "TAG_STATS", statFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Child references are dropped first, then the delegate, and the team subscriptions are
        // ended before super, so a late reply cannot reach setTeamInfo.
        feedFragment = null;
        lineupFragment = null;
        matchesFragment = null;
        statFragment = null;
        delegate.onDestroy();
        RxUtils.safeUnsubscribe(teamSubscription);
        RxUtils.safeUnsubscribe(teamInfoSubscription);
        super.onDestroy();
    }

    public interface CallbackTeamName {
        void getTeamName(String teamName);
    }

}
