/*
 * Shows a tournament's player statistics as a list driven by two spinners: one picks the season,
 * the other picks the stat category. When the view is created, the season list is requested from
 * the tournament data source. When it arrives, the season selector is filled and the stat for the
 * selected season is loaded; that stat then fills the type selector and is rendered into rows by
 * the stats builder. Changing the season reloads both without cache, while changing the type only
 * rebuilds rows from the stat already loaded. One subscription field holds whichever request was
 * started last.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.FootballStatsPlugins;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.HockeyStatsPlugins;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.TournamentStatsBuilder;
import ru.pelrorex.modules.match.legacy.ui.holders.TournamentPlayerViewHolderBase;
import ru.pelrorex.modules.match.sources.TournamentSource;
import ru.pelrorex.modules.match.sources.params.TournamentParams;
import ru.pelrorex.modules.match.sources.params.TournamentTableParams;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.adapters.TournamentStatAdapter;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TournamentStatFragment extends BaseFragment {

    private Unbinder unbinder;
    /**
     * Read from "arg_tag_id" in onCreate; it is -1 when the arguments bundle lacks that key.
     */
    private long tournamentId;
    /**
     * Read from "arg_category_id"; it is also passed to PlayerActivity and to the delegate's
     * progress indicator.
     */
    private long sportId;
    private Selector seasonSelector;
    private Selector typeSelector;
    private TournamentStatAdapter adapter;
    private TournamentSource dataSource;
    /**
     * Set in onAttach and cleared in onDetach; it is used to build the adapter and to start
     * PlayerActivity from row clicks.
     */
    private Context ctx;
    /**
     * Holds the season request or the stat request, whichever was started last; every new request
     * unsubscribes the previous one first, and onDestroy cancels it.
     */
    private Subscription dataSubscribption;

    @Inject protected ImageLoader imageLoader;
    @Inject DataSourceProvider dataSourceProvider;
    @Inject protected TournamentStatsBuilder statBuilder;

    /**
     * Filled by the view binding: spinner0 carries the season selector and spinner1 the type
     * selector.
     */
    Spinner spinner0;
    Spinner spinner1;

    private ListDelegate<Item> delegate;


    /**
     * Last stat delivered by loadStat; it is null until the first load succeeds, and both
     * buildStat and the type callback read it.
     */
    private TournamentStat stat;

    /**
     * Any season pick refetches the seasons and then the stat with noCache true, so the cache is
     * skipped.
     */
    private Selector.Callbacks selectorCallbacks = (item) -> getSeasonsInfo(true);

    /**
     * A type pick reuses the stat already loaded, with no new request; the empty check looks only
     * at the bombardier array, whatever type is selected.
     */
    private Selector.Callbacks typeSelectorCallback = (item) -> {
        if (stat.getBombardier().length == 0) {
            delegate.setEmptyMessage(getResources().getString(R.string.no_items_found));
        } else {
            delegate.finishLoading(buildStat());
        }
    };

    /**
     * Row events from the adapter: a player click opens PlayerActivity for that player in this
     * fragment's sport, and logos go through the image loader's small-player-logo call.
     */
    private TournamentPlayerViewHolderBase.Callback adapterCallback = new TournamentPlayerViewHolderBase.Callback() {
        @Override
        public void onPlayerClick(long playerId) {
            PlayerActivity.start(ctx, playerId, sportId);
        }

        @Override
        public void loadPlayerLogo(String url, ImageView logoView) {
            imageLoader.loadSmallPlayerLogo(url, logoView);
        }
    };


    /**
     * tagId is stored under "arg_tag_id" and becomes tournamentId; categoryId is stored under
     * "arg_category_id" and becomes sportId.
     */
    public static TournamentStatFragment newInstance(long tagId, long categoryId) {
        Bundle args = new BundleBuilder().withLong("arg_tag_id", tagId)
                .withLong("arg_category_id", categoryId)
                .build();
        TournamentStatFragment fragment = new TournamentStatFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_team_stats;
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, so the adapter, the
        // delegate and the loaded stat survive while only the views are rebuilt in onCreateView.
        setRetainInstance(true);

        // With no arguments at all, abortDueWrongParams throws and creation stops; a bundle that
        // lacks one key just yields -1.
        if (getArguments() != null) {
            tournamentId = getArguments().getLong("arg_tag_id", -1);
            sportId = getArguments().getLong("arg_category_id", -1);
        } else {
            abortDueWrongParams();
        }
        // The source is looked up by key and cast; a source of another type under
        // "tournament_source" would throw ClassCastException here.
        dataSource = (TournamentSource) dataSourceProvider.getDataSource("tournament_source");

        adapter = new TournamentStatAdapter(ctx, adapterCallback);
        // The delegate's refresh action refetches everything with noCache true, and its item
        // clicks go to onPlayerClick.
        delegate = new ListDelegate<>(
                adapter,
                () -> getSeasonsInfo(true),
                this::onPlayerClick

        );
        // The delegate is set up against the activity here, before onCreateView hands it the view.
        delegate.onCreate(getCompatActivity());
        delegate.refreshProgressIndicator(sportId);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Both screen names use the "stats" label; the second also carries the tournament id as
        // text.
        String gaScreenName = Screen.TOURNAMENT_SCREEN.getGaScreenName("stats");
        String appmetricaScreenName = Screen.TOURNAMENT_SCREEN.getAppmetricaScreenName(String.valueOf(tournamentId), "stats");
        analytics.trackScreen(gaScreenName, appmetricaScreenName);
    }

    private void onPlayerClick(Item item) {

    }

    /**
     * The selected type item's data is the plugin placed there by buildTypeItems, so the cast
     * holds only for items from that method; it needs a selected type and a loaded stat.
     */
    protected List<Item> buildStat() {
        TournamentStatsBuilder.Plugin type = (TournamentStatsBuilder.Plugin) typeSelector.getSelectedItem().data;

        return statBuilder.build(type, stat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_2spiners_and_list, container, false);
        // The binding fills spinner0 and spinner1 from this view, so it must run before either
        // selector binds to them.
        unbinder = ButterKnife.bind(this, view);

        seasonSelector = new Selector(getContext(), selectorCallbacks, "seasonSelector");
        // The result comes through the main-thread scheduler after this method returns, so
        // typeSelector, created below, exists by the time loadStat uses it.
        getSeasonsInfo(false);
        seasonSelector.bind(spinner0);
        // Moves the season drop-down 50 pixels down from the spinner.
        spinner0.setDropDownVerticalOffset(50);
        // Restores the selection that saveState wrote in onSaveInstanceState, if there was one.
        seasonSelector.restoreState(savedInstanceState);

        typeSelector = new Selector(getContext(), typeSelectorCallback, "typeSelector");
        typeSelector.bind(spinner1);
        typeSelector.restoreState(savedInstanceState);

        delegate.onCreateView(view);
        // The progress indicator is refreshed again because the delegate now has a new view.
        delegate.refreshProgressIndicator(sportId);

        return view;

    }

    /**
     * The sport is chosen by whether goal passes are present. A stat with non-null goal passes
     * gives three football items with ids 0 to 2, while a stat with null goal passes gives six
     * hockey items with ids 0 to 5, the first being HockeyStatsPlugins.SCORER. Each item's data is
     * the plugin that buildStat later uses.
     */
    private static Selector.Item[] buildTypeItems(Resources res, TournamentStat stat) {
        return stat.getGoalPasses() != null ? CollectionUtils.array(
                new Selector.Item(0, res.getString(R.string.tournament_stat_type_scorers), FootballStatsPlugins.SCORER),
                new Selector.Item(1, res.getString(R.string.tournament_stat_type_assistants), FootballStatsPlugins.ASSISTANT),
                new Selector.Item(2, res.getString(R.string.tournament_stat_type_fouls), FootballStatsPlugins.VIOLATION)
        ) : CollectionUtils.array(
                new Selector.Item(0, res.getString(R.string.tournament_stat_type_scorers), HockeyStatsPlugins.SCORER),
                new Selector.Item(1, res.getString(R.string.tournament_stat_type_utility), HockeyStatsPlugins.UTILITY),
                new Selector.Item(2, res.getString(R.string.tournament_stat_type_violation), HockeyStatsPlugins.VIOLATION),
                new Selector.Item(3, res.getString(R.string.tournament_stat_type_time), HockeyStatsPlugins.TIME),
                new Selector.Item(4, res.getString(R.string.tournament_stat_type_save), HockeyStatsPlugins.SAVE),
                new Selector.Item(5, res.getString(R.string.tournament_stat_type_whitewash), HockeyStatsPlugins.WHITEWASH)

        );
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. On success it fills the season
     * selector and loads the stat for the selected season with the same noCache flag; errors go to
     * the delegate. The flag is false on the first view creation and true on a refresh or a season
     * change.
     */
    private void getSeasonsInfo(boolean noCache) {
        RxUtils.safeUnsubscribe(dataSubscribption);
        dataSubscribption = dataSource.getSpinnersData(new TournamentParams(tournamentId, sportId), noCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tournamentSpinners -> {
                            seasonSelector.setInitialItems(TournamentSelectorItemBuilder.build(tournamentSpinners));
                            loadStat(seasonSelector.getSelectedItem().id, noCache);
                        }, delegate::handleError);

    }

    private void loadStat(long seasonId, boolean noCache) {


        // Replaces the season subscription that is delivering into this call, so only the stat
        // request stays tracked.
        RxUtils.safeUnsubscribe(dataSubscribption);
        // Puts the list into its loading state before the request starts.
        delegate.prepareToLoading();
        dataSubscribption = dataSource.getTournamentStat(new TournamentTableParams(tournamentId, sportId, seasonId), noCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tournamentStat -> {

                    stat = tournamentStat;
                    // The type items are rebuilt on every load because the football or hockey set
                    // depends on the stat just received.
                    typeSelector.setInitialItems(buildTypeItems(getResources(), tournamentStat));
                    handleSuccess();


                }, delegate::handleError);
    }

    /**
     * An empty bombardier array shows the "no items found" message; otherwise the rows come from
     * buildStat for the current type.
     */
    private void handleSuccess() {
        if (stat.getBombardier().length == 0) {
            delegate.setEmptyMessage(getResources().getString(R.string.no_items_found));
        } else {
            delegate.finishLoading(buildStat());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selectors exist only after onCreateView has run, so each is saved only when present.
        if (seasonSelector != null) {
            seasonSelector.saveState(outState);
        }
        if (typeSelector != null) {
            typeSelector.saveState(outState);
        }
    }

    private void abortDueWrongParams() {
        // The exception leaves onCreate before the data source and the delegate are set up.
        throw new IllegalStateException("Not provided team tag id or/and category id.");
    }

    @Override
    public void onDestroyView() {
        // Only the delegate's view and the spinner bindings are released here; the request keeps
        // running until onDestroy.
        super.onDestroyView();
        delegate.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.safeUnsubscribe(dataSubscribption);
        delegate.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no Context is held once the fragment is detached.
        ctx = null;
    }

}
