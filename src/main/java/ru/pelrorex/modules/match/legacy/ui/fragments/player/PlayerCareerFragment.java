/*
 * Shows a player's career statistics as a list headed by a player info row and a tournament-type
 * spinner. Data arrives through the shared PlayerInfo observable: update fills the header and the
 * selector, then loadCareer runs a PlayerCareerTask for the selected tournament type. That task's
 * event reaches buildCareer, which runs a BuildTask through the executor to turn the career into
 * list items with the hockey or football builder. Each task start stores the token that
 * executor.execute returns, and both onEvent handlers drop events with any other token, so only
 * the newest request reaches the adapter. Picking another spinner entry goes back through
 * loadCareer.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.player;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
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
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.legacy.entities.TournamentTypes;
import ru.pelrorex.modules.match.legacy.tasks.player.PlayerCareerTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.player.PlayerCareerAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.PlayerInfoItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.FootballPlayerCareerBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.HockeyPlayerCareerBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.PlayerCareerBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.HeaderItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerInfoItem;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.utils.ui.Views;

public class PlayerCareerFragment extends PlayerFragmentBase implements Observer {

    @Inject protected FootballPlayerCareerBuilder footballCareerBuilder;
    @Inject protected HockeyPlayerCareerBuilder hockeyCareerBuilder;
    @Inject protected PlayerInfoItemBuilder infoItemBuilder;
    @Inject protected Provider<PlayerCareerTask> careerTasks;

    /**
     * Tokens of the latest career and build tasks. They are compared with event tokens to ignore
     * results from superseded requests.
     */
    private int careerTaskToken, buildTaskToken;
    private long tagId;
    /**
     * isFull comes from the wide_screen boolean resource and is passed through to the career
     * builder. careerLoading is true from loadCareer until the matching career event, and while it
     * is true update starts no second load.
     */
    private boolean isFull, careerLoading;
    private Selector tournamentTypeSelector;
    /**
     * bindHeader attaches the selector to the header spinner whenever the header row is bound.
     * onTeamClick opens the team screen only while the fragment has an activity.
     */
    private PlayerCareerAdapter.Callback adapterCallback = new PlayerCareerAdapter.Callback() {
        @Override
        public void bindHeader(View headerView) {
            Spinner tournamentType = Views.find(headerView, R.id.spinner0);
            tournamentTypeSelector.bind(tournamentType);
        }

        @Override
        public void onTeamClick(long teamId) {
            if (getActivity() != null) {
                TeamActivity.start(getActivity(), teamId, 0);
            }
        }
    };
    private PlayerCareerAdapter adapter;
    /**
     * Any selection change reloads the career for the newly selected tournament type.
     */
    private Selector.Callbacks selectorCallbacks = item -> loadCareer();
    private PlayerInfo playerInfo;

    @Override
    public int getTabId() {
        // Tab id for this tab; the feed tab returns 0.
        return 2;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_career;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is used as the context here, so the fragment must already be attached when
        // onCreate runs.
        ContextThemeWrapper ctx = getActivity();
        tagId = getTagId();
        isFull = ctx.getResources().getBoolean(R.bool.wide_screen);
        adapter = new PlayerCareerAdapter(ctx, adapterCallback);
        tournamentTypeSelector = new Selector(ctx, selectorCallbacks, "tournamentTypeSelector");
        // Restores the selection saved by onSaveInstanceState under the same
        // "tournamentTypeSelector" key.
        tournamentTypeSelector.restoreState(savedInstanceState);
        // Registration here is paired with removal in onDestroy, so update receives PlayerInfo
        // only during the fragment's lifetime.
        getPlayerInfo().addObserver(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tournamentTypeSelector.saveState(outState);
    }

    @Override
    public void onDestroy() {
        getPlayerInfo().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void executeRequest(boolean forceUpdate) {
        if (playerInfo != null) {
            loadCareer();
        } else {
            hideProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerCareerTask.Event event) {
        // A stale event returns before careerLoading is cleared, so the flag still reflects the
        // request that is in flight.
        if (careerTaskToken != event.getToken()) {
            return;
        }
        careerLoading = false;

        // When handleEvent returns true, the event is taken as consumed and no items are built.
        if (handleEvent(event)) {
            return;
        }

        PlayerCareer career = event.getValue();
        if (career != null) {
            buildCareer(career);
        } else {
            // A null career passes whether header items exist, the same flag that the build event
            // handler computes.
            updateZeroView(adapter.getHeaderItemCount() > 0);
        }
    }

    private void loadCareer() {
        // Without tournament types there is no spinner entry to load. The zero view is updated and
        // progress hidden, no task starts, and careerLoading stays false.
        if (tournamentTypeSelector.getItemCount() == 0) { // no data
            updateZeroView(false);
            hideProgress();
            return;
        }

        careerLoading = true;
        // Clears the previous tournament's rows before the new request, so stale rows never show
        // next to the new spinner choice.
        adapter.setItems(Collections.emptyList());
        showProgress();

        // The selector item id is the TournamentTypes id set in buildSelectorItems, narrowed back
        // to int for the task.
        int tournamentType = (int)tournamentTypeSelector.getSelectedItem().id;
        careerTaskToken = executor.execute(careerTasks.get().withParams(tagId, tournamentType));
    }

    private void buildCareer(PlayerCareer career) {
        // The amplua code is compared with both the football and the hockey goalkeeper codes,
        // whatever the player's sport.
        boolean isGoalkeeper = (playerInfo.getAmplua() == Amplua.GOALKEEPER.footballCode || playerInfo.getAmplua() == Amplua.GOALKEEPER.hockeyCode);
        // Hockey sport ids use the hockey builder; every other sport uses the football builder.
        PlayerCareerBuilder builder = Categories.isHockey(playerInfo.getSportId()) ? hockeyCareerBuilder : footballCareerBuilder;
        buildTaskToken = executor.execute(new BuildTask(builder).withParams(career, isGoalkeeper, isFull));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildEvent event) {
        if (buildTaskToken != event.getToken()) {
            return;
        }
        if (handleEvent(event)) {
            return;
        }

        List<Item> items = event.getValue();
        // The flag is true when there are built rows or header rows. For example, zero items with
        // a header present still passes true.
        updateZeroView(items.size() > 0 || adapter.getHeaderItemCount() > 0);
        adapter.setItems(items);
    }

    @Override
    public void update(Observable observable, Object data) {
        // A null notification leaves the header and selector as they were, but playerInfo becomes
        // null, so later executeRequest calls only hide progress.
        playerInfo = (PlayerInfo)data;
        if (playerInfo != null) {
            setup(playerInfo);
            // If a career task is already running, its result is kept and no second load starts.
            if (!careerLoading) {
                loadCareer();
            }
        }
    }

    private void setup(PlayerInfo playerInfo) {
        PlayerInfoItem infoItem = infoItemBuilder.build(playerInfo);

        // Tournament types come from the sport id together with the player's own tournament type
        // list.
        List<TournamentTypes> types = TournamentTypes.getTypes(playerInfo.getSportId(), playerInfo.getTournamentTypes());
        if (types.size() > 0) {
            Selector.Item[] items = buildSelectorItems(resources, types);
            tournamentTypeSelector.setInitialItems(items);
            // The second header is the item_spinner row, which the adapter callback's bindHeader
            // wires to the selector.
            adapter.setHeaderItems(infoItem, new HeaderItem(R.layout.item_spinner));
        } else {
            adapter.setHeaderItems(infoItem);
            updateZeroView(false);
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    /**
     * Maps each TournamentTypes to a selector item holding its id and its localized name, keeping
     * list order.
     */
    private static Selector.Item[] buildSelectorItems(Resources res, List<TournamentTypes> types) {
        int size = types.size();
        Selector.Item[] items = new Selector.Item[size];
        for (int i = 0; i < size; i++) {
            TournamentTypes t = types.get(i);
            items[i] = new Selector.Item(t.id, res.getString(t.nameResId));
        }
        return items;
    }

    /**
     * withParams must be called before the task runs, because run reads the career and flags it
     * sets. buildEvent makes results arrive as BuildEvent, so only onEvent(BuildEvent) handles
     * them.
     */
    public static class BuildTask extends TaskBase<List<Item>> {

        private final PlayerCareerBuilder builder;

        private PlayerCareer career;
        private boolean isGoalkeeper, isFull;

        public BuildTask(PlayerCareerBuilder builder) {
            this.builder = builder;
        }

        public BuildTask withParams(PlayerCareer career, boolean isGoalkeeper, boolean isFull) {
            this.career = career;
            this.isGoalkeeper = isGoalkeeper;
            this.isFull = isFull;

            return this;
        }

        @Override
        protected BaseEvent<List<Item>> buildEvent() {
            return new BuildEvent();
        }

        @Override
        public List<Item> run(TaskContext context) throws Exception {
            return builder.build(career, isGoalkeeper, isFull);
        }
    }

    /**
     * A separate event type lets the event bus send build results to their own handler, apart from
     * PlayerCareerTask.Event.
     */
    private static class BuildEvent extends BaseEvent<List<Item>> {
        // empty
    }
}
