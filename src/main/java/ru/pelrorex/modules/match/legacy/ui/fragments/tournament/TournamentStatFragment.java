/*
 * Shows tournament player statistics under a season spinner and a stat-type spinner. Loading
 * happens in two stages. First, executeRequest runs TournamentStatTask for the chosen season; its
 * event stores the raw stat, fills the type choices on the first load and calls buildStat. Second,
 * buildStat runs BuildStatTask to turn that stat into list items for the chosen type. Each stage
 * keeps its own token, so results of superseded tasks are dropped. Changing the season reloads the
 * stat, while changing the type only rebuilds items from the stored stat.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentStatTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.tournament.TournamentStatAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.FootballStatsPlugins;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.HockeyStatsPlugins;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.TournamentStatsBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.HeaderItem;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

@Deprecated
public class TournamentStatFragment extends TournamentFragmentBase {

    @Inject protected Provider<TournamentStatTask> statTasks;
    @Inject protected TournamentStatsBuilder statBuilder;
    @Inject protected ImageLoader imageLoader;

    /**
     * Read once in onCreate, so every later request uses the id current at creation.
     */
    private long tournamentId;

    private TournamentStatAdapter adapter;
    private Selector seasonSelector;
    private Selector typeSelector;

    /**
     * Tokens of the latest load and build tasks; events carrying any other token are ignored.
     */
    private long loadStatToken;
    private long buildStatToken;

    /**
     * Latest loaded stat, reused on every type change without reloading.
     */
    private TournamentStat stat;

    private TournamentStatAdapter.Callback adapterCallback = new TournamentStatAdapter.Callback() {
        @Override
        public void loadPlayerLogo(String url, ImageView imageView) {
            imageLoader.loadSmallPlayerLogo(url, imageView);
        }

        @Override
        public void onPlayerClick(long playerId) {
            // Player clicks that arrive while the fragment is detached are ignored.
            if (getActivity() != null) {
                PlayerActivity.start(getActivity(), playerId);
            }
        }

        @Override
        public void bindHeader(View view, int itemCount) {
            // The season spinner is bound only when seasons exist; the type spinner is always bound.
            Views.find(view, R.id.spinner0_group);
            if (seasonSelector != null) {
                seasonSelector.bind((Spinner) Views.find(view, R.id.spinner0));
            }

            typeSelector.bind((Spinner) Views.find(view, R.id.spinner1));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tournamentId = getTournamentId();

        setHasSwipeToRefresh(false);

        FragmentActivity activity = getActivity();
        // The season selector exists only when the host reports seasons; otherwise it stays null
        // and requests use season 0.
        if (CollectionUtils.notEmpty(getSeasons())) {
            seasonSelector = new Selector(activity, item -> executeRequest(false), "seasonSelector");
            seasonSelector.restoreState(savedInstanceState);
            seasonSelector.setInitialItems(TournamentSelectorItemBuilder.build(getSeasons()));
        }

        // The type selector starts with no items; they are filled from the first loaded stat, and
        // its restored selection defaults to 0L.
        typeSelector = new Selector(activity, item -> buildStat(), "typeSelector");
        typeSelector.restoreState(savedInstanceState, 0L);

        adapter = new TournamentStatAdapter(activity, adapterCallback);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (seasonSelector != null) {
            seasonSelector.saveState(outState);
        }

        typeSelector.saveState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TournamentStatTask.Event event) {
        // Drops events from any load but the latest, such as one for a previously selected season.
        if (loadStatToken != event.getToken()) return;
        if (handleEvent(event)) return;

        this.stat = event.getValue();

        if (stat != null) {
            // Only the first stat fills the type choices and adds the spinner header; later season
            // reloads keep both, so the current type choice is kept.
            if (adapter.getHeaderItemCount() == 0) {
                typeSelector.setInitialItems(buildTypeItems(resources, stat));
                adapter.setHeaderItems(new HeaderItem(R.layout.item_spinners));
            }

            // Rebuilds the items for the new stat with the currently selected type.
            buildStat();
        } else {
            // A null stat shows the zero view instead of building items.
            updateZeroView(false);
        }
    }

    @Override
    protected void executeRequest(boolean force) {
        // Example: with a selected season item of id 7, sid is 7; with no season selector, sid is
        // 0. The long id is narrowed to int.
        int sid = seasonSelector != null ? (int) seasonSelector.getSelectedItem().id : 0;

        // A task is taken from the provider on each request, and its token replaces the previous
        // one.
        loadStatToken = executor.execute(statTasks.get().withParams(tournamentId, sid));
    }

    protected void buildStat() {
        // The selected type item's data holds the stats plugin set by buildTypeItems; stat is the
        // last loaded value.
        TournamentStatsBuilder.Plugin plugin = (TournamentStatsBuilder.Plugin) typeSelector.getSelectedItem().data;
        buildStatToken = executor.execute(new BuildStatTask(statBuilder).withParams(plugin, stat));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final StatBuildedEvent event) {
        // Results of an older build, such as one for a previously selected type, are discarded.
        if (buildStatToken != event.getToken()) return;
        if (handleEvent(event)) return;

        adapter.setItems(event.getValue());
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getTabId() {
        // Tab index 3, against 0 for the feed tab.
        return 3;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_stats;
    }

    /**
     * Event type through which onEvent(StatBuildedEvent) receives build results.
     */
    private static class StatBuildedEvent extends BaseEvent<List<Item>> {}
    /**
     * Builds list items off the main thread from a stat and plugin and posts them as
     * StatBuildedEvent.
     */
    public static class BuildStatTask extends TaskBase<List<Item>> {

        private final TournamentStatsBuilder builder;
        /**
         * Both are set through withParams before the task is executed; run passes them to the
         * builder as given.
         */
        private TournamentStat stat;
        private TournamentStatsBuilder.Plugin strategy;

        public BuildStatTask(TournamentStatsBuilder builder) {
            this.builder = builder;
        }

        public BuildStatTask withParams(TournamentStatsBuilder.Plugin strategy, TournamentStat stat) {
            this.stat = stat;
            this.strategy = strategy;
            return this;
        }

        @Override
        protected BaseEvent<List<Item>> buildEvent() {
            return new StatBuildedEvent();
        }

        @Override
        public List<Item> run(TaskContext context) throws Exception {
            return builder.build(strategy, stat);
        }
    }

    /**
     * A non-null assistants list selects the three football types, otherwise the six hockey types;
     * ids start at 0 in both sets, so the default 0L restored in onCreate picks scorers either
     * way.
     */
    private static Selector.Item[] buildTypeItems(Resources res, TournamentStat stat) {
        if (stat.getAssistants() != null) {
            return CollectionUtils.array(
                    new Selector.Item(0, res.getString(R.string.tournament_stat_type_scorers), FootballStatsPlugins.SCORER),
                    new Selector.Item(1, res.getString(R.string.tournament_stat_type_assistants), FootballStatsPlugins.ASSISTANT),
                    new Selector.Item(2, res.getString(R.string.tournament_stat_type_fouls), FootballStatsPlugins.VIOLATION)
            );
        }

        return CollectionUtils.array(
                new Selector.Item(0, res.getString(R.string.tournament_stat_type_scorers), HockeyStatsPlugins.SCORER),
                new Selector.Item(1, res.getString(R.string.tournament_stat_type_utility), HockeyStatsPlugins.UTILITY),
                new Selector.Item(2, res.getString(R.string.tournament_stat_type_violation), HockeyStatsPlugins.VIOLATION),
                new Selector.Item(3, res.getString(R.string.tournament_stat_type_time), HockeyStatsPlugins.TIME),
                new Selector.Item(4, res.getString(R.string.tournament_stat_type_save), HockeyStatsPlugins.SAVE),
                new Selector.Item(5, res.getString(R.string.tournament_stat_type_whitewash), HockeyStatsPlugins.WHITEWASH)
        );
    }
}
