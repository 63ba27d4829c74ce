/*
 * Shows a tournament standings table in a list. Picking a season starts a load task through the
 * executor. A second task then turns the loaded table into list items, shaped by the chosen table
 * type and by screen width. Results arrive as bus events on the main thread and are accepted only
 * when their token matches the newest request. Season and type dropdowns sit in a header row, and
 * their selections are kept across recreation in the saved-state bundle.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.tournament.BuildTableTask;
import ru.pelrorex.modules.match.legacy.tasks.tournament.LoadTableTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.tournament.TournamentTableAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.HeaderItem;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.ui.Views;

@Deprecated
public class TournamentTableFragment extends TournamentFragmentBase {

    /**
     * Each load or build fetches a task from its provider and configures it with withParams before
     * handing it to the executor.
     */
    @Inject Provider<LoadTableTask> loadTableTasks;
    @Inject Provider<BuildTableTask> buildTableTasks;

    @Inject ImageLoader imageLoader;

    /**
     * Last loaded table, which buildTable reads. It must be set by a load before any build runs.
     * Every load event that passes the token check replaces it, even when the new value is null.
     */
    protected TournamentTable table;

    // Selectors
    private Selector seasonSelector;
    /**
     * Created in onCreate in every case. seasonSelector, by contrast, exists only when the
     * fragment has seasons, so any code that touches it must check for null.
     */
    private Selector typeSelector;

    private TournamentTableAdapter adapter;
    /**
     * Read once from the wide_screen resource and passed to every build, so the built items can
     * depend on screen width.
     */
    private boolean isWide;

    // TaskTokens
    private int loadTaskToken;
    /**
     * Tokens returned by executor.execute for the newest load and build. The event handlers ignore
     * any event with a different token, so an older request that finishes late cannot overwrite a
     * newer result.
     */
    private int buildTaskToken;

    @Override
    public int getTabId() {
        return 1;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_table;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private TournamentTableAdapter.Callback adapterCallback = new TournamentTableAdapter.Callback() {
        @Override
        public void bindAd(LinearLayout container) {

        }

        @Override
        public void bindHeader(View header, int position) {
            Views.find(header, R.id.spinner0_group);
            if (seasonSelector != null)
                seasonSelector.bind((Spinner) Views.find(header, R.id.spinner0));

            // Football tables hide the type dropdown group and leave typeSelector unbound.
            // INVISIBLE keeps the group's space in the header, unlike GONE.
            if (table.getCategoryId() == Categories.FOOTBALL.id) {
                final View typeGroup = header.findViewById(R.id.spinner1_group);
                typeGroup.setVisibility(View.INVISIBLE);
                return;
            }

            typeSelector.bind((Spinner) Views.find(header, R.id.spinner1));

        }

        @Override
        public void onTeamClick(long teamId) {
            // The fragment may already be detached when the click arrives; without this check
            // TeamActivity.start would receive a null activity.
            if (getActivity() == null) return;
            TeamActivity.start(getActivity(), teamId, 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasSwipeToRefresh(false);

        final Context context = getContext();
        final Resources res = context.getResources();
        isWide = res.getBoolean(R.bool.wide_screen);

        // With no seasons, seasonSelector stays null and executeRequest asks for season 0.
        if (CollectionUtils.notEmpty(getSeasons())) {
            seasonSelector = new Selector(context, seasonSelectorCallback, "seasonSelector");
            seasonSelector.restoreState(savedInstanceState);
            seasonSelector.setInitialItems(TournamentSelectorItemBuilder.build(getSeasons()));
        }

        // Changing the table type only rebuilds from the cached table; it does not start a new
        // load.
        typeSelector = new Selector(context, new Selector.Callbacks() {
            @Override
            public void onItemSelected(Selector.Item item) {
                buildTable();
            }
        }, "typeSelector");
        typeSelector.restoreState(savedInstanceState);
        // Each item's boolean data is what buildTable casts to isConference: divisions give false
        // and conferences give true.
        typeSelector.setInitialItems(new Selector.Item[]{
                new Selector.Item(0L, res.getString(R.string.tournament_table_type_divisions), false),
                new Selector.Item(1L, res.getString(R.string.tournament_table_type_conferences), true)
        });

        adapter = new TournamentTableAdapter(adapterCallback, imageLoader);
    }

    /**
     * A new season clears the rows and shows progress before loading, so the previous season's
     * rows are not shown while the new load runs.
     */
    private Selector.Callbacks seasonSelectorCallback = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item item) {
            showProgress();
            adapter.setItems(Collections.<Item>emptyList());
            executeRequest(false);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (seasonSelector != null)
            seasonSelector.saveState(outState);
        typeSelector.saveState(outState);
    }

    @Override
    protected void executeRequest(boolean forceReload) {
        // The selected item's long id is narrowed to int. With no season selector, season 0 is
        // requested.
        int seasonId = (seasonSelector == null) ? 0 : (int) seasonSelector.getSelectedItem().id;
        loadTaskToken = executor.execute(loadTableTasks.get().withParams(seasonId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadTableTask.Event e) {
        if (loadTaskToken != e.getToken()) return;

        if (e.isError()) {
            // A failed load shows the error state only when the device is offline. Otherwise it
            // falls back to the empty view, the same as an empty table.
            if (ConnectivityUtils.notConnected(getContext())) onError();
            else updateZeroView(false);
            return;
        }

        table = e.getValue();

        // A table whose command list is null or empty counts as empty.
        if (table == null || CollectionUtils.emptyOrNull(table.getCommands())) {
            updateZeroView(false);
            return;
        }


        // The spinner header is added only once, so later loads after season changes do not stack
        // extra headers.
        if (adapter.getHeaderItemCount() == 0) {
            adapter.setHeaderItems(new HeaderItem(R.layout.item_spinners));
        }

        buildTable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildTableTask.Event e) {
        if (buildTaskToken != e.getToken()) return;

        // Stops here when handleEvent reports that it has dealt with the event.
        if (handleEvent(e)) return;

        List<Item> items = e.getValue();
        boolean notEmpty = !CollectionUtils.emptyOrNull(items);
        // The zero view follows whether any items came back. On an empty result the adapter keeps
        // its previous items.
        updateZeroView(notEmpty);

        if (notEmpty)
            adapter.setItems(items);
    }

    /**
     * Builds list items from the cached table, using the selected type's boolean data. For
     * example, the conferences item yields isConference = true. It runs after each successful load
     * and on every type change.
     */
    protected void buildTable() {
        Selector.Item typeItem = typeSelector.getSelectedItem();
        boolean isConference = (boolean) typeItem.data;
        buildTaskToken = executor.execute(buildTableTasks.get().withParams(table, isConference, isWide));
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

}
