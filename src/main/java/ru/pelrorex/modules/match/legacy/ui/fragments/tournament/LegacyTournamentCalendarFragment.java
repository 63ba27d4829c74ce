/*
 * Shows a tournament's match calendar as a list under a header holding a season spinner (present
 * only when the tournament has seasons) and a month spinner. executeRequest and a season change go
 * through checkDisabledMonths, which takes the season's disabled months from a cache or loads
 * them. displayDisabledMonths then rebuilds and enables the month spinner and calls loadCalendar,
 * whose event fills the list, passes match rows to the calendar delegate and points the scroll
 * button at the first match not yet ended. The disabled-month cache is kept in instance state.
 * Match rows can be toggled as favorites, added to or removed from the device calendar through
 * CalendarDelegate, or opened.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentCalendarTask;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentDisabledMonthsTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.CalendarAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.HeaderItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.ActualButtonActivator;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class LegacyTournamentCalendarFragment extends TournamentFragmentBase {

    @Inject Provider<TournamentCalendarTask> tasks;
    @Inject Provider<TournamentCalendarTask> calendarTask;
    @Inject Provider<TournamentDisabledMonthsTask> disabledMonthsTask;

    @Inject FavoritesTaskManager favManager;
    @Inject CalendarDelegate calendarDelegate;
    @Inject CalendarDelegate mCalendarDelegate;

    private CalendarAdapter adapter;
    private Selector seasonSelector;
    private Selector monthSelector;
    private ActualButtonActivator buttonActivator;
    private LinearLayoutManager layoutManager;

    private int calendarToken;
    private int disabledMonthsToken;

    private long tournamentId;

    /**
     * Disabled months per season id, with 0 when there is no season selector. Filled only by
     * successful disabled-month events; a season found here needs no new request.
     */
    private HashMap<Long, List<Integer>> disabledMonthsMap = new HashMap<>();

    private CalendarAdapter.Callback adapterCallback = new CalendarAdapter.Callback() {
        // Called for the header row each time it is bound, so the selectors are attached again to
        // the recycled spinners.
        @Override
        public void bindHeader(View header, int position) {
            // The season spinner is bound only when the tournament has seasons.
            Views.find(header, R.id.spinner0_group);
            // seasonSelector is null when the tournament has no seasons; the season spinner is
            // then left unbound.
            if (seasonSelector != null) {
                seasonSelector.bind((Spinner) Views.find(header, R.id.spinner0));
            }

            monthSelector.bind((Spinner) Views.find(header, R.id.spinner1));
        }

        @Override
        public void onSubscribeButtonClick(int position) {
            Item item = adapter.getItem(position);
            // Header rows and other row types ignore the click.
            if (item.getViewType() != CalendarMatchItem.VIEW_TYPE) {
                return;
            }

            final CalendarMatchItem calendarMatchItem = (CalendarMatchItem) item;
            // The item is changed at once, before favManager is called, and notifyItemChanged
            // redraws the star with its animation flag set.
            boolean wasFavorite = calendarMatchItem.isFavorite();
            calendarMatchItem.setFavorite(!wasFavorite);
            calendarMatchItem.setAnimateStar(true);

            if (wasFavorite) {
                favManager.remove(MatchExtensions.toFavorite(getCategoryId(), calendarMatchItem, resources));
            } else {
                favManager.add(MatchExtensions.toFavorite(getCategoryId(), calendarMatchItem, resources));
                // Analytics records only subscribing, not removal.
                analytics.track(LegacyEvents.SUBSCRIBE_TO_MATCH, calendarMatchItem.getId(), getScreenName());
            }

            adapter.notifyItemChanged(position);
        }

        @Override
        public void onCalendarIconClick(int position) {
            Item item = adapter.getItem(position);
            if (item.getViewType() != CalendarMatchItem.VIEW_TYPE) {
                return;
            }

            final CalendarMatchItem calendarMatchItem = (CalendarMatchItem) item;
            // The result comes back through onCalendarEventChanged, which is registered in
            // onCreate.
            calendarDelegate.toggleCalendarEvent(calendarMatchItem);

        }

        @Override
        public void onMatchClick(int position) {
            if (getActivity() == null) {
                return;
            }

            Item item = adapter.getItem(position);
            if (item.getViewType() == CalendarMatchItem.VIEW_TYPE) {
                MatchActivity.start(getActivity(), item.getId());
            }
        }
    };

    private Selector.Callbacks seasonCallback = new Selector.Callbacks() {

        @Override
        public void onItemSelected(Selector.Item selected) {
            adapter.setItems(Collections.emptyList());
            buttonActivator.setPosition(-1);
            checkDisabledMonths();
        }
    };

    private Selector.Callbacks monthCallback = new Selector.Callbacks() {
        // A month change keeps the same disabled-month list, so the calendar is loaded directly.
        @Override
        public void onItemSelected(Selector.Item selected) {
            adapter.setItems(Collections.emptyList());
            buttonActivator.setPosition(-1);

            showProgress();

            loadCalendar();
        }
    };

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = buttonActivator.getPosition();
            // The stored position already includes the header offset (set in the calendar event),
            // so it can be scrolled to as is.
            if (position >= 0) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tournamentId = getTournamentId();

        FragmentActivity context = getActivity();

        // Without seasons no season selector exists, and both requests use season 0.
        if (CollectionUtils.notEmpty(getSeasons())) {
            seasonSelector = new Selector(context, seasonCallback, "seasonSelector");
            seasonSelector.restoreState(savedInstanceState);
            seasonSelector.setInitialItems(TournamentSelectorItemBuilder.build(getSeasons()));
        }

        monthSelector = new Selector(context, monthCallback, "monthSelector");
        // With no saved state the month selector starts at the current month.
        monthSelector.restoreState(savedInstanceState, DateTimeUtils.currentMonth());

        adapter = new CalendarAdapter(context, adapterCallback);
        // Unlike the team stat screen, the spinner header is added right away, because the month
        // spinner is always needed.
        adapter.setHeaderItems(new HeaderItem(R.layout.item_spinners));

        mCalendarDelegate.onCreate(getCompatActivity());
        if (savedInstanceState != null) {
            // Restores the disabled-month cache written under the same key in onSaveInstanceState.
            disabledMonthsMap = (HashMap<Long, List<Integer>>) savedInstanceState.getSerializable("disabled_months_key");
        }

        calendarDelegate.onCreate(getCompatActivity());
        // Reports calendar add and remove results back to this fragment so the row can be redrawn
        // and tracked.
        calendarDelegate.setFrg(this)
                .setOnCalendarEventChangedCallback(this::onCalendarEventChanged);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_calendar, container, false);

        View button = view.findViewById(R.id.button_scroll);
        button.setOnClickListener(buttonClickListener);
        buttonActivator = new ActualButtonActivator(button);

        layoutManager = new LinearLayoutManager(view.getContext());
        RecyclerView list = (RecyclerView) Views.find(view, R.id.list);
        setupRecyclerView(list, layoutManager, adapter);
        list.addOnScrollListener(buttonActivator);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (seasonSelector != null) {
            seasonSelector.saveState(outState);
        }
        monthSelector.saveState(outState);

        outState.putSerializable("disabled_months_key", disabledMonthsMap);
    }

    @Override
    public void onDestroy() {
        mCalendarDelegate.onDestroy();

        super.onDestroy();
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_calendar;
    }

    @Override
    protected void executeRequest(boolean userAction) {
        checkDisabledMonths();
    }

    private void loadCalendar() {
        // Season id is narrowed to int for the calendar task; 0 when there is no season selector.
        int season = seasonSelector == null
                ? 0
                : (int) seasonSelector.getSelectedItem().id;

        int month = (int) monthSelector.getSelectedItem().id;

        // A month id of 0 or less is sent as null rather than as a month number.
        calendarToken = executor.execute(calendarTask.get().withParams(
                tournamentId,
                season,
                month > 0 ? Integer.valueOf(month) : null)
        );

        showProgress();
    }

    private void checkDisabledMonths() {
        long season = seasonSelector == null
                ? 0
                : seasonSelector.getSelectedItem().id;

        List<Integer> disabledMonths = disabledMonthsMap.get(season);
        if (disabledMonths == null) {
            loadDisabledMonths(season);
        } else {
            displayDisabledMonths(disabledMonths);
        }
    }

    private void loadDisabledMonths(long seasonId) {
        // The month spinner stays disabled until displayDisabledMonths runs, so a month cannot be
        // picked before its disabled state is known.
        monthSelector.setEnabled(false);

        disabledMonthsToken = executor.execute(disabledMonthsTask.get().withParams(
                getTagId(),
                seasonId
        ));
    }

    private void displayDisabledMonths(List<Integer> disabledMonths) {
        monthSelector.setEnabled(true);

        // Month names come from the months string array; the disabled list marks which entries to
        // build as disabled.
        monthSelector.setInitialItems(TournamentSelectorItemBuilder.buildTournamentMonths(
                disabledMonths,
                resources.getStringArray(R.array.months)
        ));

        // Every month rebuild ends in a calendar load for the current season and month.
        loadCalendar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TournamentCalendarTask.Event event) {
        if (calendarToken != event.getToken()) {
            return;
        }

        // If handleEvent takes the event, the list and the button position are left as they were.
        if (handleEvent(event)) {
            return;
        }

        List<Item> items = event.getValue();
        boolean notZero = items.size() > 0;

        updateZeroView(notZero);
        if (!notZero) {
            return;
        }

        adapter.setItems(items);

        // Each match row is passed to the calendar delegate before the scroll target is set.
        trackMatchCalendarEvents(items);

        int position = indexOfActualMatch(items);
        // indexOfActualMatch counts within items, which has no header, so the header count is
        // added: with one header and the first open match at index 3, the button scrolls to
        // adapter position 4.
        buttonActivator.setPosition(position >= 0 ? position + adapter.getHeaderItemCount() : -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TournamentDisabledMonthsTask.Event event) {
        if (disabledMonthsToken != event.getToken()) {
            return;
        }

        // On error every month is shown enabled and nothing is cached, so the next check for this
        // season requests the months again.
        if (event.isError()) {
            displayDisabledMonths(Collections.emptyList());
            return;
        }

        List<Integer> disabledMoths = event.getValue();
        // Cached under the season id carried by the event, the season this request was made for.
        disabledMonthsMap.put(event.getSeasonId(), disabledMoths);
        displayDisabledMonths(disabledMoths);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    public int getTabId() {
        return 2;
    }

    public String getScreenName() {
        // A tournament id of 0 gives a null screen name.
        if (getTournamentId() != 0) {
            return LegacyScreens.withId("tourn/%d/fixtures", getTournamentId());
        }
        return null;
    }

    private void onCalendarEventChanged(CalendarEvent e) {
        final long eventId = e.getCalendarEventId();
        if (e.isInCalendar()) {
            analytics.track(LegacyEvents.ADD_MATCH_TO_CALENDAR, eventId, getScreenName());
        }
        // Redraws the row matching the calendar event id so its calendar icon reflects the new
        // state.
        adapter.notifyItemChanged(eventId);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to calendarDelegate, the delegate that toggles calendar events.
        calendarDelegate.onRequestPermissionResult(requestCode, grantResults);
    }

    /**
     * Returns the index in items of the first match row whose match has not ended, or -1 if there
     * is none or all have ended.
     */
    private static int indexOfActualMatch(List<Item> items) {
        int count = items.size();
        Item item;
        for (int i = 0; i < count; i++) {
            item = items.get(i);
            if (item.getViewType() == CalendarMatchItem.VIEW_TYPE) {
                if (!((CalendarMatchItem) item).isEnded()) {
                    return i;
                }
            }
        }

        return -1;
    }


    /**
     * Only match rows are passed to trackEvent; headers and other row types are skipped.
     */
    private void trackMatchCalendarEvents(List<Item> items) {
        final int count = items.size();
        Item item;
        for (int i = 0; i < count; i++) {
            item = items.get(i);
            if (item.getViewType() == CalendarMatchItem.VIEW_TYPE) {
                CalendarMatchItem calendarMatchItem = (CalendarMatchItem) item;
                calendarDelegate.trackEvent(calendarMatchItem);
            }
        }
    }
}
