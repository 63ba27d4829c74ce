/*
 * Shows one player's statistics tab: on reload it fetches the player's seasons, fills a season
 * spinner and a tournament spinner from them, then fetches stats for the current season and
 * tournament pair. Each async result arrives as an event on the main thread and is accepted only
 * when its token equals the one stored for the latest request of that kind, so results of
 * superseded selections are dropped. Building list items needs both the stat payload and the
 * PlayerInfo pushed through the Observer callback, so whichever of the two arrives second starts
 * the BuildTask, whose BuildEvent finally fills the adapter. Spinner selections survive recreation
 * through the saved-instance bundle.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Season;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.legacy.tasks.player.PlayerStatSeasonsTask;
import ru.pelrorex.modules.match.legacy.tasks.player.PlayerStatTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.player.PlayerStatAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.FootballPlayerStatsBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.HockeyPlayerStatsBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.PlayerStatsBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.HeaderItem;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Observes the shared PlayerInfo so the stats can be rebuilt whenever player details change.
 */
public class PlayerStatFragment extends PlayerFragmentBase implements Observer {

    @Inject
    protected Provider<PlayerStatSeasonsTask> seasonsTasks;
    @Inject
    protected Provider<PlayerStatTask> statTasks;
    @Inject
    protected FootballPlayerStatsBuilder footballBuilder;
    @Inject
    protected HockeyPlayerStatsBuilder hockeyBuilder;

    /**
     * Holds an optional spinner header followed by the built stat rows.
     */
    private PlayerStatAdapter adapter;

    private Selector seasonSelector;
    private Selector tournamentSelector;
    private Selector.Item allTournamentsItem;

    /**
     * Each token holds the value returned by executor.execute for the newest task of its kind;
     * events carrying any other token are stale and ignored.
     */
    private int seasonsTaskToken;
    private int statTaskToken;
    private int buildTaskToken;

    private long tagId;
    /**
     * Set as the last step of onCreate; update() builds nothing before it.
     */
    private boolean fragmentCreated;
    /**
     * Set only after a successful seasons event, so a failed seasons load makes the next reload
     * fetch seasons again.
     */
    private boolean seasonsLoaded;
    /**
     * Taken from the wide_screen boolean resource and passed to the builder as its "full" flag.
     */
    private boolean isFull;

    /**
     * The two inputs of buildStats arrive independently: playerInfo through update(), stats
     * through the stat event.
     */
    private PlayerInfo playerInfo;
    private PlayerStat stats;

    private Selector.Callbacks seasonSelectorCallbacks = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item seasonItem) {
            // The cast relies on season items being built from Season objects in the seasons
            // event.
            Season s = (Season) seasonItem.data;
            // A new season brings its own tournament list, so the tournament selector is refilled
            // before its selection is read.
            tournamentSelector.setItems(TournamentSelectorItemBuilder.build(s.getTournaments(), allTournamentsItem));
            // Clears old rows so they do not stay visible while the new season loads.
            adapter.setItems(Collections.emptyList());
            loadStat(s.getId(), tournamentSelector.getSelectedItem().id);
        }
    };

    private Selector.Callbacks tournamentSelectorCallbacks = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item tournamentItem) {
            adapter.setItems(Collections.emptyList());
            // Season ids travel as the long item id and are narrowed back to int for loadStat.
            loadStat((int) seasonSelector.getSelectedItem().id, tournamentItem.id);
        }
    };

    private PlayerStatAdapter.Callbacks adapterCallbacks = new PlayerStatAdapter.Callbacks() {
        @Override
        public void bindHeader(View holder, int type) {
            // The selectors are attached to whichever spinners the header view holds each time it
            // is bound.
            seasonSelector.bind((Spinner) Views.find(holder, R.id.spinner0));
            tournamentSelector.bind((Spinner) Views.find(holder, R.id.spinner1));
        }

        @Override
        public void onMatchClick(long matchId) {
            MatchActivity.start(getActivity(), matchId);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagId = getTagId();
        Context context = getContext();
        // One read of the wide_screen resource decides the layout mode for every build.
        isFull = context.getResources().getBoolean(R.bool.wide_screen);
        allTournamentsItem = TournamentSelectorItemBuilder.buildAllTournamentsItem(context.getResources());
        seasonSelector = new Selector(context, seasonSelectorCallbacks, "seasonSelector");
        // Each selector's saved state is read from the bundle written in onSaveInstanceState.
        seasonSelector.restoreState(savedInstanceState);
        tournamentSelector = new Selector(context, tournamentSelectorCallbacks, "tournamentSelector");
        tournamentSelector.restoreState(savedInstanceState);
        adapter = new PlayerStatAdapter(context, adapterCallbacks);
        // Paired with deleteObserver in onDestroy.
        getPlayerInfo().addObserver(this);

        fragmentCreated = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        seasonSelector.saveState(outState);
        tournamentSelector.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so no further update() calls reach the destroyed
        // fragment.
        getPlayerInfo().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_stats;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    public int getTabId() {
        return 1;
    }

    @Override
    public void update(Observable o, Object arg) {
        playerInfo = (PlayerInfo) arg;
        if (fragmentCreated && playerInfo != null && stats != null) {
            buildStats(playerInfo, stats);
        }
    }

    @Override
    protected void reload() {
        if (!isAdded()) {
            return;
        }
        if (!seasonsLoaded) {
            executeRequest(false);
        } else if (seasonSelector.getItemCount() > 0) {
            // Seasons are known, so only the stats for the current selection are fetched again.
            loadStat((int) seasonSelector.getSelectedItem().id, tournamentSelector.getSelectedItem().id);
        } else {
            // Seasons loaded but empty, so there is nothing to fetch and only the progress is
            // hidden.
            hideProgress();
        }
    }

    @Override
    protected void executeRequest(boolean checkCache) {
        // checkCache is not used; seasons are always requested for tagId.
        seasonsTaskToken = executor.execute(seasonsTasks.get().withParams(tagId));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerStatSeasonsTask.Event event) {
        // A token mismatch means a newer request replaced this one; handleEvent returning true
        // also ends processing here.
        if (seasonsTaskToken != event.getToken() || handleEvent(event)) {
            return;
        }
        seasonsLoaded = true;

        Season[] seasons = event.getValue();
        // An empty array leaves the selectors and header unset.
        boolean hasData = seasons.length > 0;
        // The zero view is shown for an empty array and hidden otherwise.
        updateZeroView(hasData);

        if (hasData) {
            seasonSelector.setInitialItems(TournamentSelectorItemBuilder.build(seasons));

            // getSelection indexes the seasons array directly, so the selector items must keep the
            // array order; a restored selection of 2 picks seasons[2].
            Season s = seasons[seasonSelector.getSelection()];
            tournamentSelector.setInitialItems(TournamentSelectorItemBuilder.build(s.getTournaments(), allTournamentsItem));

            // The stats request starts only after both selectors hold items, since it reads the
            // tournament selection.
            loadStat(s.getId(), tournamentSelector.getSelectedItem().id);
            // The spinner header is added only when there are seasons to choose from.
            adapter.setHeaderItems(new HeaderItem(R.layout.item_spinners));
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerStatTask.Event event) {
        if (statTaskToken != event.getToken() || handleEvent(event)) {
            return;
        }
        stats = event.getValue();
        // A null payload or no matches shows the zero view; with data but no playerInfo yet,
        // update() performs the build when the info arrives.
        if (stats == null || CollectionUtils.emptyOrNull(stats.getMatches())) {
            updateZeroView(false);
        } else if (playerInfo != null) {
            buildStats(playerInfo, stats);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildEvent event) {
        if (buildTaskToken != event.getToken() || handleEvent(event)) {
            return;
        }
        // Replaces all rows, including the empty list set when a selection changed.
        adapter.setItems(event.getValue());
    }

    protected void loadStat(int seasonId, long tournamentId) {
        showProgress();
        // -1 stands for "all tournaments"
        Long id = tournamentId != -1 ? Long.valueOf(tournamentId) : null;
        statTaskToken = executor.execute(statTasks.get().withParams(tagId, seasonId, id));
    }

    private void buildStats(PlayerInfo playerInfo, PlayerStat stats) {
        // Sport id chooses the hockey or football builder; the goalkeeper flag comes from the
        // player's amplua.
        PlayerStatsBuilder builder = Categories.isHockey(playerInfo.getSportId()) ? hockeyBuilder : footballBuilder;
        boolean goalkeeper = Amplua.isGoalKeeper(playerInfo.getAmplua());
        // A fresh BuildTask is created per build and its token replaces the previous one, so an
        // older build's result is ignored.
        buildTaskToken = executor.execute(new BuildTask(builder).withParams(stats, goalkeeper, isFull));
    }

    /**
     * Wraps one builder call as an executor task whose result is delivered through a BuildEvent.
     */
    public static class BuildTask extends TaskBase<List<Item>> {

        private final PlayerStatsBuilder builder;

        private PlayerStat stat;
        private boolean goalkeeper;
        private boolean full;

        public BuildTask(PlayerStatsBuilder builder) {
            this.builder = builder;
        }

        /**
         * Returns itself so it can be passed straight to executor.execute.
         */
        public BuildTask withParams(PlayerStat stat, boolean goalkeeper, boolean full) {
            this.stat = stat;
            this.goalkeeper = goalkeeper;
            this.full = full;
            return this;
        }

        @Override
        public List<Item> run(TaskContext taskContext) throws Exception {
            return builder.build(stat, goalkeeper, full);
        }

        @Override
        protected BaseEvent<List<Item>> buildEvent() {
            return new BuildEvent();
        }
    }

    /**
     * A separate event type, so only this fragment's BuildEvent subscriber receives these results.
     */
    private static class BuildEvent extends BaseEvent<List<Item>> {
    }

}
