/*
 * Shows a team's match calendar as a list split into finished and upcoming sections, with season
 * and tournament dropdowns in a header row. Loading runs through three chained background tasks:
 * the seasons task fills the selectors, the calendar task fetches the chosen season's matches, and
 * the build task turns them into list items. Each result arrives on the main thread as an event,
 * which is dropped unless its token equals the one stored for the latest request. Changing season
 * restarts from the calendar step, while changing tournament only refilters the cached matchItems.
 * A button scrolls to the upcoming section, whose adapter position is kept in buttonActivator.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.api.model.BaseTournament;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamCalendarSeason;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.team.BuildTeamCalendarTask;
import ru.pelrorex.modules.match.legacy.tasks.team.TeamCalendarSeasonsTask;
import ru.pelrorex.modules.match.legacy.tasks.team.TeamCalendarTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.CalendarAdapter;
import ru.pelrorex.modules.match.legacy.ui.adapters.team.TeamCalendarAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.HeaderItem;
import ru.pelrorex.modules.match.legacy.ui.items.LegacyCalendarSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamCalendarMatchItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.ActualButtonActivator;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.legacy.util.MatchStatusExtensions;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.IntHolder;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamCalendarFragment extends TeamFragmentBase {

    /**
     * Each request takes a task from its provider and hands it, with parameters, to executor,
     * whose returned token is stored in the fields below.
     */
    @Inject Provider<TeamCalendarSeasonsTask> seasonsTasks;
    @Inject Provider<TeamCalendarTask> calendarTasks;
    @Inject Provider<BuildTeamCalendarTask> buildCalendarTasks;
    @Inject CalendarDelegate calendarDelegate;
    @Inject FavoritesTaskManager favManager;
    
    /**
     * Tokens of the latest submitted task of each kind; an event with another token answers an
     * older request and is ignored, so a late reply for a season the user has left cannot
     * overwrite the current list.
     */
    private int seasonsTaskToken;
    private int calendarTaskToken;
    private int buildCalendarTaskToken;
    /**
     * Once true, reload refetches only the selected season's calendar instead of the seasons list.
     */
    private boolean seasonsLoaded;
    private LinearLayoutManager layoutManager;
    /**
     * Whole-season match items from the last build, unfiltered; the tournament selector filters
     * this list without a new request, and it is null until the first build result arrives.
     */
    private List<TeamCalendarMatchItem> matchItems;
    private long teamTagId;

    protected ActualButtonActivator buttonActivator;
    protected TeamCalendarAdapter adapter;
    protected Selector seasonSelector;
    protected Selector tournamentSelector;

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Each handler looks the row up by adapter position and acts only on
     * CalendarMatchItem.VIEW_TYPE rows, so header and section rows do nothing.
     */
    private CalendarAdapter.Callback adapterCallback = new CalendarAdapter.Callback() {
        @Override
        public void bindHeader(View headerView, int viewType) {
            // Rebinding on every header bind attaches both selectors to whichever view currently
            // shows the header row.
            seasonSelector.bind(Views.find(headerView, R.id.spinner0));
            tournamentSelector.bind(Views.find(headerView, R.id.spinner1));
        }

        @Override
        public void onCalendarIconClick(int position) {
            Item item = adapter.getItem(position);
            if (item.getViewType() == CalendarMatchItem.VIEW_TYPE) {
                CalendarMatchItem matchItem = (CalendarMatchItem) item;
                calendarDelegate.toggleCalendarEvent(matchItem);
            }
        }

        @Override
        public void onSubscribeButtonClick(int position) {
            Item item = adapter.getItem(position);
            if (item.getViewType() == CalendarMatchItem.VIEW_TYPE) {
                CalendarMatchItem matchItem = (CalendarMatchItem) item;
                // The star is flipped on the item before storing, so the notifyItemChanged below
                // redraws it at once with the animation; the old value decides between remove and
                // add.
                boolean wasFavorite = matchItem.isFavorite();
                matchItem.setFavorite(!wasFavorite);
                matchItem.setAnimateStar(true);
                // Stored under football, the category BuildTeamCalendarTask reads the stars from.
                Favorite favorite = MatchExtensions.toFavorite(Categories.FOOTBALL.id, matchItem, resources);
                if (wasFavorite) {
                    favManager.remove(favorite);
                } else {
                    favManager.add(favorite);
                }
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onMatchClick(int position) {
            // The fragment may already be detached when a click is delivered, and starting the
            // screen needs an activity.
            if (getActivity() == null) return;
            Item item = adapter.getItem(position);
            if (item.getViewType() == CalendarMatchItem.VIEW_TYPE) {
                MatchActivity.start(getActivity(), item.getId());
            }
        }
    };

    /**
     * Built once in onCreate and passed to the builder with each season's tournament list.
     */
    private Selector.Item allTournamentsItem;

    @Override
    public int getTitleResId() {
        return R.string.tab_matches;
    }

    public String getScreenName() {
        return null;
    }

    private Selector.Callbacks seasonSelectorCallbacks = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item selectedItem) {
            // The new season's tournaments replace the old ones, the scroll button is hidden with
            // -1, and the list is cleared so the previous season's matches do not show while the
            // calendar loads.
            TeamCalendarSeason season = (TeamCalendarSeason) selectedItem.data;
            BaseTournament[] tournaments = season.getTournaments();
            tournamentSelector.setItems(TournamentSelectorItemBuilder.build(tournaments, allTournamentsItem));
            buttonActivator.setPosition(-1);
            adapter.setItems(Collections.emptyList());
            loadCalendar(season);
        }
    };

    private Selector.Callbacks tournamentSelectorCallbacks = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item selectedItem) {
            // Before the first build result there is nothing to filter; the build event reads the
            // tournament selection itself when it arrives.
            if (matchItems != null) {
                List<TeamCalendarMatchItem> filteredItems = filterByTournament(matchItems, selectedItem.id);
                IntHolder position = new IntHolder(-1);
                List<Item> items = groupByState(filteredItems, position);

                // groupByState gives the upcoming section's index within the items, so the header
                // count is added to get an adapter position: one header row plus a finished
                // section with three matches puts the upcoming section at index 4, adapter
                // position 5.
                buttonActivator.setPosition(position.get() >= 0 ?
                        adapter.getHeaderItemCount() + position.get() : -1);
                adapter.setItems(items);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        allTournamentsItem = TournamentSelectorItemBuilder.buildAllTournamentsItem(resources);

        // Both selectors restore their selection from the state saved under the same keys in
        // onSaveInstanceState.
        seasonSelector = new Selector(activity, seasonSelectorCallbacks, "seasonSelector");
        seasonSelector.restoreState(savedInstanceState);

        tournamentSelector = new Selector(activity, tournamentSelectorCallbacks, "tournamentSelector");
        tournamentSelector.restoreState(savedInstanceState);

        adapter = new TeamCalendarAdapter(activity, adapterCallback, teamTagId);

        calendarDelegate.onCreate(getCompatActivity());
        // Calendar additions and removals come back through onCalendarEventChanged.
        calendarDelegate.setFrg(this).setOnCalendarEventChangedCallback(this::onCalendarEventChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_calendar, container, false);

        View buttonView = view.findViewById(R.id.button_scroll);
        buttonView.setOnClickListener(buttonClickListener);

        buttonActivator = new ActualButtonActivator(buttonView);

        layoutManager = new LinearLayoutManager(view.getContext());
        RecyclerView list = Views.find(view, R.id.list);
        setupRecyclerView(list, layoutManager, adapter);
        // Added as a scroll listener so the activator receives the list's scroll events.
        list.addOnScrollListener(buttonActivator);

        calendarDelegate.onCreateView(view);

        return view;
    }

    protected void reload() {
        if (!isAdded()) return;

        if (!seasonsLoaded) {
            executeRequest(false);
        } else {
            // Relies on the seasons event having filled the season selector with items.
            TeamCalendarSeason season = (TeamCalendarSeason) seasonSelector.getSelectedItem().data;
            loadCalendar(season);
        }
    }

    protected void executeRequest(boolean force) {
        seasonsTaskToken = executor.execute(seasonsTasks.get().withParams(teamTagId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamCalendarSeasonsTask.Event event) {
        if (seasonsTaskToken != event.getToken()) {
            return;
        }

        // handleEvent comes from the base class; when it returns true the event is not processed
        // further.
        if (handleEvent(event)) return;

        seasonsLoaded = true;

        TeamCalendarSeason[] result = event.getValue();
        boolean hasData = !CollectionUtils.emptyOrNull(result);

        updateZeroView(hasData);

        if (hasData) {
            seasonSelector.setInitialItems(TournamentSelectorItemBuilder.build(result));

            // getSelection indexes result directly, which relies on the selector items having been
            // built from result in the same order.
            TeamCalendarSeason season = result[seasonSelector.getSelection()];
            tournamentSelector.setInitialItems(TournamentSelectorItemBuilder.build(season.getTournaments(), allTournamentsItem));

            // The spinner header is added only once seasons exist, so bindHeader runs only then.
            adapter.setHeaderItems(new HeaderItem(R.layout.item_spinners));

            loadCalendar(season);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamCalendarTask.Event event) {
        if (calendarTaskToken != event.getToken()) {
            return;
        }

        if (handleEvent(event)) return;

        // An empty match array shows the zero view and starts no build task.
        boolean hasData = event.getValue().length > 0;

        updateZeroView(hasData);

        if (hasData) {
            buildCalendarTaskToken = executor.execute(buildCalendarTasks.get().withParams(event.getValue()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildTeamCalendarTask.Event event) {
        if (buildCalendarTaskToken != event.getToken()) {
            return;
        }

        if (super.handleEvent(event)) return;

        // Arrays.asList wraps the event's array in a fixed-size list kept for later filtering.
        matchItems = Arrays.asList(event.getValue());

        final long selectedTournamentId = tournamentSelector.getSelectedItem().id;
        List<TeamCalendarMatchItem> filteredItems = filterByTournament(matchItems, selectedTournamentId);
        // Only the matches visible under the current tournament are passed to the calendar
        // delegate.
        calendarDelegate.trackEvents(filteredItems);

        IntHolder position = new IntHolder(-1);
        List<Item> items = groupByState(filteredItems, position);

        buttonActivator.setPosition(position.get() >= 0 ?
                adapter.getHeaderItemCount() + position.get() : -1);
        adapter.setItems(items);
    }

    protected void loadCalendar(TeamCalendarSeason season) {
        showProgress();
        // The start year is sent only for a season that lists no tournaments; otherwise the task
        // gets null, e.g. a season with an empty tournament array sends its getStartYear value.
        Integer startYear = null;
        if (CollectionUtils.emptyOrNull(season.getTournaments())) {
            startYear = season.getStartYear();
        }
        calendarTaskToken = executor.execute(calendarTasks.get().withParams(teamTagId, season.getId(), startYear));
    }

    /**
     * Matches that ended or were cancelled go under the finished heading first, the rest under the
     * upcoming heading, keeping input order inside each. position is set to the upcoming heading's
     * index and stays at the caller's -1 when nothing is upcoming: two finished and three upcoming
     * matches give seven items with position 3. Empty input gives an empty list.
     */
    private List<Item> groupByState(List<TeamCalendarMatchItem> originalItems, IntHolder position) {
        List<TeamCalendarMatchItem> finishedMatches = new ArrayList<>();
        List<TeamCalendarMatchItem> futureMatches = new ArrayList<>();

        for (int i = 0, len = originalItems.size(); i < len; i ++) {
            TeamCalendarMatchItem item = originalItems.get(i);
            boolean finished = item.isEnded() || MatchStatusExtensions.isMatchCancelled(item.getStatus());
            (finished ? finishedMatches : futureMatches).add(item);
        }

        // Room for all matches plus the two section headings.
        List<Item> groupedItems = new ArrayList<>(originalItems.size() + 2);
        if (finishedMatches.size() > 0) {
            groupedItems.add(buildSection(R.string.team_calendar_matches_finished));
            groupedItems.addAll(finishedMatches);
        }
        if (futureMatches.size() > 0) {
            position.set(groupedItems.size());
            groupedItems.add(buildSection(R.string.team_calendar_matches_future));
            groupedItems.addAll(futureMatches);
        }
        return groupedItems;
    }

    /**
     * An id of -1 returns the same list instance unfiltered; any other id returns a new list of
     * only that tournament's matches, in order.
     */
    private static List<TeamCalendarMatchItem> filterByTournament(List<TeamCalendarMatchItem> originalItems, long tournamentId) {
        if (tournamentId == -1) {
            return originalItems;
        }

        final int len = originalItems.size();
        List<TeamCalendarMatchItem> filteredItems = new ArrayList<>(originalItems.size());

        for (int i = 0; i < len; i ++) {
            TeamCalendarMatchItem item = originalItems.get(i);
            if (tournamentId == item.getTournamentId()) {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }

    private Item buildSection(int resId) {
        return new LegacyCalendarSectionItem(resources.getString(resId));
    }

    private void onCalendarEventChanged(CalendarEvent event) {
        long calendarId = event.getCalendarEventId();
        // Analytics records additions only; the row is redrawn in both cases, looked up by the
        // calendar event id.
        if (event.isInCalendar()) {
            analytics.track(LegacyEvents.ADD_MATCH_TO_CALENDAR, calendarId, getScreenName());
        }
        adapter.notifyItemChanged(calendarId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the delegate, which handles the calendar permission request.
        calendarDelegate.onRequestPermissionResult(requestCode, grantResults);
    }

    @Override
    protected void inject(Injector injector) {
        injector.<LegacyMatchComponent>component().inject(this);
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int buttonPosition = buttonActivator.getPosition();
            // A position of -1 means there is no upcoming section, so the click does nothing.
            if (buttonPosition >= 0) {
                layoutManager.scrollToPositionWithOffset(buttonPosition, 0);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the keys given to each Selector in onCreate, where restoreState reads them
        // back.
        seasonSelector.saveState(outState);
        tournamentSelector.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // The delegate releases its view and lifecycle hooks before the base class tears down.
        calendarDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        calendarDelegate.onDestroy();
        super.onDestroy();
    }
}
