/*
 * Shows a team's player statistics as a list whose header row holds two spinners, one for season
 * and one for tournament. executeRequest asks for the team's seasons by tagId. The seasons event
 * fills the season selector, then the tournament selector from the chosen season, adds the header
 * and calls loadStat, whose event fills the adapter. Picking a new season or tournament clears the
 * list and calls loadStat again. Each request's token is kept so that replies to superseded
 * requests are dropped. reload asks for seasons again until they have loaded once, and after that
 * only reloads the stats.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.team;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.BaseTournament;
import ru.pelrorex.modules.match.legacy.api.model.Season;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.team.TeamStatSeasonsTask;
import ru.pelrorex.modules.match.legacy.tasks.team.TeamStatTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.team.TeamStatAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.HeaderItem;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Фрагмент со статистикой игроков команды.
 */
@Deprecated
public class TeamStatFragment extends TeamFragmentBase {
    /**
     * Providers rather than instances: each request calls get() for a new task, which withParams
     * then configures for that one call.
     */
    @Inject protected Provider<TeamStatSeasonsTask> seasonsTasks;
    @Inject protected Provider<TeamStatTask> statTasks;

    private TeamStatAdapter adapter;

    /**
     * Season items carry the Season object in data, which the season callback casts back; their id
     * is the season id.
     */
    private Selector seasonSelector;
    private Selector tournamentSelector;

    private boolean isFull; // wide or not

    private long tagId;
    private long categoryId;

    /**
     * Return values of executor.execute; an event whose token differs belongs to an older request,
     * such as one made before the user switched tournament twice, and is ignored.
     */
    private int seasonsTaskToken;
    private int statTaskToken;
    /**
     * Set only after a seasons event passes handleEvent, so reload keeps asking for seasons until
     * one succeeds.
     */
    private boolean seasonsLoaded;

    /**
     * Rebuilds the tournament list from the newly picked season, then loads stats for whatever the
     * tournament selector reports as selected after that rebuild.
     */
    private Selector.Callbacks seasonSelectorCallbacks = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item selected) {
            Season season = (Season) selected.data;
            tournamentSelector.setItems(TournamentSelectorItemBuilder.build(season.getTournaments()));

            // Clearing first keeps the previous season's rows off screen while the new stats load.
            adapter.setItems(Collections.emptyList());
            loadStat(season.getId(), tournamentSelector.getSelectedItem().id);
        }
    };

    private Selector.Callbacks tournamentSelectorCallbacks = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item selected) {
            adapter.setItems(Collections.emptyList());
            // Selector ids are long, but loadStat takes the season id as an int.
            loadStat((int) seasonSelector.getSelectedItem().id, selected.id);
        }
    };

    private TeamStatAdapter.Callback adapterCallback = new TeamStatAdapter.Callback() {

        // Runs when the header row (item_spinners) is bound, so the selectors are attached to the
        // spinners again after every recycle: spinner0 for season, spinner1 for tournament.
        @Override
        public void bindHeader(View header, int position) {
            seasonSelector.bind((Spinner) Views.find(header, R.id.spinner0));
            tournamentSelector.bind((Spinner) Views.find(header, R.id.spinner1));
        }

        @Override
        public void onPlayerClick(long playerId) {
            // getActivity is null once the fragment is detached, and the click is then dropped.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                PlayerActivity.start(activity, playerId);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContextThemeWrapper context = getActivity();

        seasonSelector = new Selector(context, seasonSelectorCallbacks, "seasonSelector");
        // Restores the selection saved by onSaveInstanceState under this selector's key, before
        // any items arrive.
        seasonSelector.restoreState(savedInstanceState);

        tournamentSelector = new Selector(context, tournamentSelectorCallbacks, "tournamentSelector");
        tournamentSelector.restoreState(savedInstanceState);

        adapter = new TeamStatAdapter(context, adapterCallback);

        // Read once here and passed to every stat request as isFull.
        isFull = context.getResources().getBoolean(R.bool.wide_screen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        seasonSelector.saveState(outState);
        tournamentSelector.saveState(outState);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(Context context) {
        // Null: the list uses no item decoration.
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_stats;
    }

    @Override
    protected void reload() {
        if (isAdded()) {
            // Stats cannot be requested before seasons exist, because loadStat needs a selected
            // season and tournament.
            if (!seasonsLoaded) {
                executeRequest(false);
            } else {
                // load current stat
                loadStat((int) seasonSelector.getSelectedItem().id, tournamentSelector.getSelectedItem().id);
            }
        }
    }

    @Override
    protected void executeRequest(boolean userAction) {
        // userAction is not used; only tagId is sent.
        seasonsTaskToken = executor.execute(seasonsTasks.get().withParams(tagId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamStatSeasonsTask.Event event) {
        if (seasonsTaskToken != event.getToken()) {
            return;
        }

        // If handleEvent reports the event as handled, seasonsLoaded stays false and the next
        // reload asks again.
        if (handleEvent(event)) {
            return;
        }

        seasonsLoaded = true;

        Season[] seasons = event.getValue();
        // With no seasons only the zero view changes: no header and no stat request.
        boolean notZero = seasons.length > 0;

        updateZeroView(notZero);

        if (!notZero) {
            return;
        }

        seasonSelector.setInitialItems(TournamentSelectorItemBuilder.build(seasons));

        // getSelection is an index into the same array the items were just built from, so it picks
        // the Season object directly.
        Season season = seasons[seasonSelector.getSelection()];

        BaseTournament[] tournaments = season.getTournaments();
        tournamentSelector.setInitialItems(TournamentSelectorItemBuilder.build(tournaments));

        // The header is added only once seasons exist, so the spinners appear only with data.
        adapter.setHeaderItems(new HeaderItem(R.layout.item_spinners));

        BaseTournament tournament = tournaments[tournamentSelector.getSelection()];
        loadStat(season.getId(), tournament.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamStatTask.Event event) {
        if (statTaskToken != event.getToken()) {
            return;
        }

        if (handleEvent(event)) {
            return;
        }

        List<Item> items = event.getValue();
        // On an empty result the zero view shows; the list was already cleared by the selector
        // callback that started the request.
        boolean notZero = items.size() > 0;

        updateZeroView(notZero);

        if (!notZero) {
            return;
        }

        adapter.setItems(items);
    }

    protected void loadStat(int seasonId, long tournamentId) {
        // Progress is shown before the request starts; the stat token is overwritten, so only the
        // latest request's event is applied.
        showProgress();

        statTaskToken = executor.execute(statTasks.get().withParams(
                categoryId,
                tagId,
                seasonId,
                tournamentId,
                isFull
        ));
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }
}
