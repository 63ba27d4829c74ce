/*
 * Shows the tournament table of the current match as a list, with a selector that groups hockey
 * tables by conference or by division. When the match subject reports a match, the fragment copies
 * season and team data from it, fills the selector and asks the tournament source for that
 * season's table. The loaded table is kept, so a selector change rebuilds the rows without a
 * request, while pull-to-refresh repeats the whole load. Tapping a team row opens the team screen,
 * and the selector's choice is saved with the instance state.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.sources.matchonline.MatchTournamentSource;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.adapters.MatchTournamentAdapter;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate;
import ru.pelrorex.modules.match.ui.items.matchonline.tournament.MatchTournamentTeamItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;
import ru.pelrorex.modules.utils.ui.adapter.list.BaseAdapter;

import timber.log.Timber;

public class MatchTournamentFragment extends BaseMatchFragment implements MatchTournamentAdapter.Callback,
		BaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	@Inject DataSourceProvider dataSourceProvider;
	@Inject ImageLoader imageLoader;
	private MatchTournamentSource dataSource;
	private MatchTournamentAdapter adapter;

	/**
	 * Last table loaded; null until the first success, and while it is null a selector change does
	 * nothing.
	 */
	private TournamentTable tournamentTable;
	private int seasonId;
	private String tournamentName;
	private long homeTeamId, guestTeamId;
	private boolean isWide;
	/**
	 * Set in calculateFields from the match's tournament id and passed to buildItems on every
	 * build.
	 */
	private boolean KHLorNHL;
	private MatchOnline matchOnline;
	private Selector spinner;
	private RelativeLayout spinnerContainer;
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// dataSourceProvider must already be injected here; the source is looked up by key and
		// cast, so that key must map to a MatchTournamentSource.
		dataSource = (MatchTournamentSource) dataSourceProvider.getDataSource("match_tournament_source_key");
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Context context = inflater.getContext();
		View view = inflater.inflate(R.layout.fragment_table_with_spinner, container, false);
		final RecyclerView recyclerView = Views.find(view, R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// установка отступа для FAB
		addFabItemDecoration(recyclerView);

		// Changing the selector rebuilds items grouped as the chosen item says, with the same view
		// type as the load. It does this from the already loaded table and makes no new request.
		spinner = new Selector(getContext(), item -> selectorItemChanged(item), "groupSelector");
		spinner.bind(Views.find(view, R.id.spinner0));
		spinnerContainer = Views.find(view, R.id.spinner_container);
		// Hands the selector the bundle written by onSaveInstanceState below; on a first creation
		// the bundle is null.
		spinner.restoreState(savedInstanceState);

		swipeRefreshLayout = Views.find(view, R.id.swipe_refresh_layout);
		// The fragment itself answers the pull gesture through onRefresh.
		swipeRefreshLayout.setOnRefreshListener(this);

		// The adapter calls back into this fragment for team logos and banners, and row taps
		// arrive in onItemClick.
		adapter = new MatchTournamentAdapter(this);
		adapter.setOnItemClickListener(this);

		recyclerView.setAdapter(adapter);

		return view;
	}

	private void selectorItemChanged(@NonNull Selector.Item item) {
		if (tournamentTable != null) {
			// Hockey tables use the KHL/NHL row type and every other category the team row type;
			// load picks the type the same way, so both paths show the same kind of rows.
			int viewType = (tournamentTable.getCategoryId() == Categories.HOCKEY.id ?
					TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL : TableItem.VIEW_TYPE_TEAM);
			// item.data is cast to boolean; createSelector passes true with the conferences item
			// and false with the divisions item.
			List<Item> items = dataSource.buildItems(tournamentTable, viewType, (boolean) item.data, KHLorNHL);
			adapter.setNewItems(items);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Every true emission re-reads the match and reloads the table. False emissions are
		// ignored. The subscription ends with the view, so a new view subscribes once again.
		getMatchOnlineSubject().compose(unsubscribeOnDestroyView()).subscribe(hasMatch -> {
			// The steps depend on their order: calculateFields reads matchOnline, and load needs
			// seasonId and KHLorNHL from calculateFields and a selected item from createSelector.
			if (hasMatch) {
				matchOnline = getMatch();
				setSpinnerVisibility();
				calculateFields();
				createSelector();
				load();
			}
		});
	}

	private void setSpinnerVisibility() {
		// Only shows the container for hockey; for other categories its visibility stays as the
		// layout sets it.
		if (Categories.isHockey(matchOnline.getCategoryId())) {
			spinnerContainer.setVisibility(View.VISIBLE);
		}
	}

	private void calculateFields() {
		seasonId = matchOnline.getTournament().getSeasonId();
		tournamentName = matchOnline.getTournament().getName();
		homeTeamId = matchOnline.getHomeTeam().getId();
		guestTeamId = matchOnline.getGuestTeam().getId();
		// Read from resources, so it follows the resource qualifiers of the current configuration.
		isWide = getResources().getBoolean(R.bool.is_landscape);
		KHLorNHL = isKHLOrNHL();
	}

	private boolean isKHLOrNHL() {
		return this.matchOnline.dto.getTournament().getId() == 107L ||
				this.matchOnline.getTournament().getId() == 123L;
	}

	private void createSelector() {
		// Built again on each match emission; the boolean given with each item becomes the
		// grouping flag that buildItems receives.
		Selector.Item[] initialItems = new Selector.Item[] {
				new Selector.Item(0L, resources.getString(R.string.tournament_table_type_conferences), true),
				new Selector.Item(1L, resources.getString(R.string.tournament_table_type_divisions), false)
		};
		spinner.setInitialItems(initialItems);
	}

	@Override
	protected void load() {
		// Success and failure both hide progress and stop the refresh indicator, so a
		// pull-to-refresh ends either with rows or with the error view.
		dataSource.getTable(this.seasonId)
				.subscribe(table -> {
					tournamentTable = table;
					int veiwType = (tournamentTable.getCategoryId() == Categories.HOCKEY.id ?
							TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL : TableItem.VIEW_TYPE_TEAM);
					// KHL and NHL tables are grouped as the selector's item says, by conference or by
					// division.
					List<Item> items = dataSource.buildItems(tournamentTable, veiwType,
							(boolean) spinner.getSelectedItem().data, KHLorNHL);
					onLoadTableSuccess(items);
				}, this::onLoadTableFail);
	}

	private void onLoadTableSuccess(List<Item> data) {
		hideProgress();
		swipeRefreshLayout.setRefreshing(false);
		// An empty or null list shows the zero-data view, and the same list is still handed to the
		// adapter.
		if (CollectionUtils.emptyOrNull(data)) {
			showZeroDataView();
		}

		adapter.setNewItems(data);
	}

	private void onLoadTableFail(Throwable throwable) {
		hideProgress();
		swipeRefreshLayout.setRefreshing(false);
		showErrorView();
		// The throwable is passed as a format argument, so only its string form is logged, not its
		// stack trace.
		Timber.e("Failed to load table: %s", throwable);
	}

	@Override
	protected void inject(Injector injector) {
		((MatchComponent) injector.component()).inject(this);
	}

	@Override
	public void loadTeamLogo(@NonNull String tag, @NonNull ImageView view) {
		imageLoader.loadTableTeamLogo(tag, view);
	}

	@Override
	public void bindBanner(@NonNull View view) {
	}

	@NonNull
	@Override
	public MatchFabDelegate.FabState getFabState() {
		// Keeps the FAB in its normal state on this page.
		return MatchFabDelegate.FabState.NORMAL;
	}

	@NonNull
	@Override
	public String getScreenName() {
		return "tourn";
	}

	@Override
	public void onItemClick(@NonNull View view, int position, @NonNull Object tag) {
		Item item = adapter.getItem(position);
		// Only MatchTournamentTeamItem rows open a screen; taps on any other item do nothing.
		if (item instanceof MatchTournamentTeamItem) {
			MatchTournamentTeamItem teamItem = (MatchTournamentTeamItem) item;
			// Opens the team by the row's tag id, with the sport id taken from teamEtalonConfig.
			TeamActivity.start(getActivity(), teamItem.getTagId(), teamEtalonConfig.getSportId(),
					teamItem.getTeamName());
		}
	}

	@Override
	public void onRefresh() {
		// Repeats the full load with the current seasonId and selector choice.
		load();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// spinner is null if no view was ever created, and then there is no selector state to
		// save.
		if (spinner != null)
			spinner.saveState(outState);
	}
}
