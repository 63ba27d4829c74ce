/*
 * Shows a tournament standings table chosen with two spinners: one lists seasons and the other
 * switches between two groupings. Data arrives in two asynchronous steps. getSeasonsInfo fetches
 * the season list, fills the season selector and then calls loadTable, which fetches the table for
 * the selected season and turns it into list items through the data source. Both steps share one
 * Subscription, so starting either cancels any request still running. The ListDelegate handles
 * progress, empty and error display and pull-to-refresh, which restarts from the season step;
 * leaving the view cancels the request and releases the bound views.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.sources.TournamentSource;
import ru.pelrorex.modules.match.sources.params.TournamentParams;
import ru.pelrorex.modules.match.sources.params.TournamentTableParams;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.adapters.TableAdapter;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TournamentTableFragment extends BaseFragment {

    /**
     * Field injection fills this before onCreate reads it to look up the tournament data source.
     */
    @Inject
    DataSourceProvider dataSourceProvider;

    //BUTTERKNIFE
    Spinner spinnerSeasons;
    /**
     * The view binding fills this from spinner1; the type selector looks up the same view itself
     * through Views.find.
     */
    Spinner spinnerTypes;
    /**
     * This is the group around the second spinner; handleLoadTableSuccess shows or hides it, and
     * INVISIBLE keeps its layout space.
     */
    RelativeLayout spinnerRight;

    private Unbinder unbinder;

    /**
     * Holds whichever request is current, seasons or table; each new request cancels the previous
     * one through this field.
     */
    private Subscription dataSubscribption;
    /**
     * Both ids fall back to -1 when their argument key is missing.
     */
    private long tournamentId;
    private long sportId;

    private Selector seasonSelector;
    private Selector typeSelector;
    private ListDelegate<Item> delegate;
    private Context ctx;
    /**
     * Keeps the last loaded table so a type switch can rebuild items from it without another
     * request; it stays null until the first load finishes.
     */
    private TournamentTable tournamentTable;
    private TournamentSource dataSource;
    private TableAdapter adapter;
    /**
     * Holds the parameters of the last table request; handleLoadTableSuccess reads the tournament
     * id from them for analytics.
     */
    private TournamentTableParams params;
    private String amScreen;
    private String gaScreen;

    /**
     * Any season pick reloads the season list with refresh set to true, and then the table for the
     * new selection.
     */
    private Selector.Callbacks selectorCallbacks = item -> getSeasonsInfo(true);



    /**
     * Stores the tournament id and sport id in the arguments under the keys that onCreate reads
     * back.
     */
    public static TournamentTableFragment newInstance(long id, long categoryId) {
        TournamentTableFragment f = new TournamentTableFragment();
        f.setArguments(new BundleBuilder()
                .withLong("arg_id", id)
                .withLong("arg_category_id",categoryId)
                .build());
        return f;
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_team_table;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both selectors' choices, and onCreateView restores them from the same bundle; the
        // selectors are created in onCreateView, so this relies on the view having been created.
        seasonSelector.saveState(outState);
        typeSelector.saveState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getContext();
        // With no arguments, abortDueWrongParams throws IllegalStateException, so the fragment
        // fails here instead of running with unset ids.
        if (getArguments() == null) {
            abortDueWrongParams();
            return;
        }

        tournamentId = getArguments().getLong("arg_id", -1L);
        sportId = getArguments().getLong("arg_category_id", -1L);

        // The provider returns a general data source; the cast throws ClassCastException if the
        // object registered under this key is not a TournamentSource.
        dataSource = (TournamentSource) dataSourceProvider.getDataSource("tournament_source");

        adapter = new TableAdapter(ctx);
        // A refresh restarts the whole chain with refresh set to true, and row clicks go to
        // onTeamClick.
        delegate = new ListDelegate<>(adapter, ()-> getSeasonsInfo(true), this::onTeamClick);
        delegate.onCreate(getCompatActivity());
        delegate.refreshProgressIndicator(sportId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_2spiners_and_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        seasonSelector = new Selector(getContext(), selectorCallbacks, "tournamentTypeSelector");
        // The result of this request comes back on the main thread later, after the selector below
        // has been bound and restored.
        getSeasonsInfo(false);
        seasonSelector.bind(spinnerSeasons);
        seasonSelector.restoreState(savedInstanceState);

        typeSelector = new Selector(ctx, this::buildTable, "typeSelector");
        typeSelector.bind(Views.find(view, R.id.spinner1));
        typeSelector.restoreState(savedInstanceState);
        // These are the two fixed type choices; buildTable and loadTable cast the selected item's
        // data to the boolean isConference flag.
        typeSelector.setInitialItems(new Selector.Item[]{new Selector.Item(0, resources.getString(R.string.tournament_table_type_conferences), true),
                new Selector.Item(1, resources.getString(R.string.tournament_table_type_divisions), false)});

        // Stays hidden until a loaded table shows that the second dropdown is needed.
        spinnerRight.setVisibility(View.INVISIBLE);
        delegate.refreshProgressIndicator(sportId);
        delegate.onCreateView(view);

        return view;
    }

    /**
     * Re-renders the table already loaded for the new type without a network request; before the
     * first table arrives it does nothing.
     */
    private void buildTable(Selector.Item item) {
        if (tournamentTable != null) {
            boolean isConference = (boolean) item.data;
            List<Item> items = dataSource.buildItems(tournamentTable, isConference, isKHLOrNHL());
            delegate.finishLoading(items);
        }
    }

    /**
     * Because of the cast, every clickable row must be a TableItem; its tag id and name, with the
     * sport id, open the team screen.
     */
    private void onTeamClick(Item item) {
        TableItem tableItem = (TableItem)item;
        TeamActivity.start(getActivity(), tableItem.getTagId(), sportId, tableItem.getTeamName());
    }

    /**
     * Passes refresh through to the data source: the first load uses false, while pull-to-refresh
     * and season picks use true.
     */
    private void getSeasonsInfo(boolean refresh) {
        RxUtils.safeUnsubscribe(dataSubscribption);
        //Получаем список сезонов
        dataSubscribption = dataSource.getSpinnersData(new TournamentParams(tournamentId, sportId), refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // loadTable reads the selection these items produce, so it has to run after
                    // them.
                    seasonSelector.setInitialItems(buildSelectorItems(list));
                    loadTable();
                }, delegate::handleError);
    }

    private void loadTable() {
        // The season subscription has already delivered its result, so this only makes sure no
        // older table request is still running before the new one is stored.
        RxUtils.safeUnsubscribe(dataSubscribption);
        delegate.prepareToLoading();
        // An empty season list leaves nothing selected, so there is no table to load.
        if (seasonSelector.getSelectedItem() == null) {
            delegate.setEmptyMessage(getResources().getString(R.string.no_items_found));
            return;
        }
        long seasonId = seasonSelector.getSelectedItem().id;
        params = new TournamentTableParams(tournamentId,sportId, seasonId);
        // Table requests always pass refresh as false; only the season request follows the refresh
        // flag.
        dataSubscribption = dataSource.getList(params, false, ctx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tournamentTable -> {
                    this.tournamentTable = tournamentTable;
                    // The type choice is read when the result arrives, so a switch made during
                    // loading still takes effect.
                    boolean isConference = (boolean) typeSelector.getSelectedItem().data;

                    List<Item> items = dataSource.buildItems(tournamentTable, isConference, isKHLOrNHL());
                    handleLoadTableSuccess(items, showSecondDropdown(tournamentTable));
                }, delegate::handleError);
    }

    /**
     * Only the two tournaments that isKHLOrNHL matches get the second dropdown, and only when the
     * first team has both a conference name and a group name; an empty or null team list gives
     * false.
     */
    private boolean showSecondDropdown(TournamentTable tournamentTable) {
        if (!CollectionUtils.emptyOrNull(tournamentTable.getCommands())) {
            if (tournamentId == 4084863L || tournamentId == 1694525L) {
                return (tournamentTable.getCommands().get(0).getConferenceName() != null && tournamentTable.getCommands().get(0).getGroupName() != null);
            }
        }
        return false;
    }

    // KHL and NHL tournament ids
    private boolean isKHLOrNHL() {
        return tournamentId == 4084863L || tournamentId == 1694525L;
    }

    /**
     * Turns each season into an item with its id and name, in list order; an empty list gives a
     * zero-length array and leaves nothing selected.
     */
    private static Selector.Item[] buildSelectorItems(List<BaseSeason> list) {
        Selector.Item[] items = new Selector.Item[list.size()];

        for (int i = 0; i < list.size(); i++) items[i] = new Selector.Item(list.get(i).getId(), list.get(i).getName());

        return items;
    }

    /**
     * Runs on the main thread after every successful table load, so the screen is tracked again on
     * each reload.
     */
    private void handleLoadTableSuccess(List<Item> data, boolean showSecondDropdown) {
        if (showSecondDropdown) spinnerRight.setVisibility(View.VISIBLE);
        else spinnerRight.setVisibility(View.INVISIBLE);

        if (data.isEmpty()) delegate.setEmptyMessage(getResources().getString(R.string.no_items_found));
        else delegate.finishLoading(data);

        // A tournament id of 0 is reported as "all" and any other id as its number; for example, 0
        // gives "all" and 42 gives "42".
        String id = (params.getTournamentId() == 0) ? "all" : String.valueOf(params.getTournamentId());
        gaScreen = Screen.TOURNAMENT_SCREEN.getGaScreenName("table");
        amScreen = Screen.TOURNAMENT_SCREEN.getAppmetricaScreenName(id, "table");
        analytics.trackScreen(gaScreen, amScreen);
    }

    /**
     * Always throws, so the caller never continues past this call.
     */
    private void abortDueWrongParams() {
        throw new IllegalStateException("Not provided team tag id or/and category id.");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.onDestroyView();
        // Cancelling before unbinding stops a late result from touching views that have been
        // released.
        RxUtils.safeUnsubscribe(dataSubscribption);
        // Unbinding clears the bound views, and the binding throws if this runs a second time.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the delegate.onCreate call made in onCreate.
        delegate.onDestroy();
    }

    @Override
    protected void inject(Injector injector) {
        // Fills dataSourceProvider from the match module's component.
        injector.<MatchComponent>component().inject(this);
    }
}
