/*
 * Loads and shows one day's matches for one sport category. List rendering is handed to
 * MatchCenterDelegate and calendar tracking to CalendarDelegate. loadData resets the delegate and
 * starts a favorite-matches task and a tournaments task. The tournaments result is accepted only
 * for the latest token; it fills the list and then starts a matches task for a chosen set of
 * tournaments, while favorite and match results are matched by date alone. Each result is applied
 * only once sidebarSubject emits false.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.TournamentData;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.center.FavoriteMatchesTask;
import ru.pelrorex.modules.match.legacy.tasks.center.MatchesTask;
import ru.pelrorex.modules.match.legacy.tasks.center.TournamentsTask;
import ru.pelrorex.modules.match.legacy.ui.delegates.MatchCenterDelegate;
import ru.pelrorex.modules.match.legacy.ui.fragments.base.ZeroDataFragment;
import ru.pelrorex.modules.match.legacy.ui.items.center.TournamentItem;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchCenterPageFragment extends ZeroDataFragment implements MatchCenterDelegate.Callback {

    private static final String ARG_DATE = "arg_date";
    private static final String ARG_CATEGORY_ID = "arg_category_id";

    @Inject Provider<FavoriteMatchesTask> favoriteMatchesTasks;
    @Inject Provider<TournamentsTask> tournamentsTasks;
    @Inject Provider<MatchesTask> matchesTasks;
    @Inject CalendarDelegate calendarDelegate;
    @Inject MatchCenterDelegate delegate;

    /**
     * Rebuilt from the argument millis, or from 0 if that argument is missing. Task results are
     * matched to this page by equality with this date.
     */
    private Date date;
    /**
     * The value returned by the latest tournaments execute.
     */
    private int tournamentsToken;
    private long categoryId;

    public static MatchCenterPageFragment newInstance(long date, long categoryId) {
        Bundle args = new Bundle();
        args.putLong(ARG_DATE, date);
        args.putLong(ARG_CATEGORY_ID, categoryId);

        MatchCenterPageFragment fragment = new MatchCenterPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = new Date(getArguments().getLong(ARG_DATE));
        // A missing category falls back to football, which also selects the football layout in
        // onCreateView.
        categoryId = getArguments().getLong(ARG_CATEGORY_ID, Categories.FOOTBALL.id);

        delegate.setCallback(this);
        setProgressStyle(categoryId);

        calendarDelegate.onCreate(getCompatActivity());
        // Calendar additions and removals come back through onCalendarEventChanged.
        calendarDelegate.setFrg(this).setOnCalendarEventChangedCallback(this::onCalendarEventChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = Categories.isFootball(categoryId) ? R.layout.fragment_refreshable_list_football : R.layout.fragment_refreshable_list;
        View view = inflater.inflate(layoutId, container, false);
        calendarDelegate.onCreateView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        delegate.setCallback(this);
        delegate.onViewCreated(view);

        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TournamentsTask.Event event) {
        // Drops the results of any tournaments load other than the latest one this page started.
        if (tournamentsToken != event.getToken()) return;

        // takeUntil completes right after the first false value, and filter passes only false
        // values. The body therefore runs at most once, at the first false, and any earlier true
        // values are skipped.
        sidebarSubject.takeUntil(visible -> !visible).filter(visible -> !visible).subscribe(visible -> {
            if (handleEvent(event)) return;

            List<TournamentItem> tournaments = event.getValue();
            delegate.onTournamentsLoaded(tournaments);
            // The zero-data view depends on whether any tournament came back. When none did, no
            // matches task is started.
            updateZeroView(!CollectionUtils.emptyOrNull(tournaments));

            if (!CollectionUtils.emptyOrNull(tournaments)) {
                loadMatches(categoryId, getExpandable(tournaments), event.date);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavoriteMatchesTask.Event event) {
        // Only the day is compared, with no token or category check, so any result for this date
        // is accepted.
        if (!date.equals(event.date)) return;

        sidebarSubject.takeUntil(visible -> !visible).filter(visible -> !visible).subscribe(visible -> {
            if (handleEvent(event)) return;

            List matches = event.getValue();
            delegate.favoriteMatchesLoaded(matches);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchesTask.Event event) {
        if (!date.equals(event.date)) return;

        sidebarSubject.takeUntil(visible -> !visible).filter(visible -> !visible).subscribe(visible -> {
            if (handleEvent(event)) return;

            List matches = event.getValue();
            delegate.onMatchesLoaded(event.tournamentId, matches);
            // Loaded matches are also handed to the calendar delegate for tracking.
            calendarDelegate.trackEvents(matches);
        });
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    public void loadMatches(long tournamentId) {
        // Loads one tournament requested by the delegate, for this page's category and day.
        loadMatches(categoryId, new long[]{tournamentId}, date);
    }

    @Override
    public void toggleCalendarEvent(Match match) {
        calendarDelegate.toggleCalendarEvent(match);
    }

    private void onCalendarEventChanged(CalendarEvent event) {
        long matchId = event.getCalendarEventId();
        // Analytics fires only for additions, while the delegate hears about additions and
        // removals alike.
        if (event.isInCalendar()) {
            analytics.track(LegacyEvents.ADD_MATCH_TO_CALENDAR, Long.valueOf(matchId), "match_center");
        }

        delegate.onCalendarEventChanged(matchId, event.isInCalendar());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are forwarded; the permission names are not.
        calendarDelegate.onRequestPermissionResult(requestCode, grantResults);
    }

    @Override
    public void show(Match match) {
        Context context = getContext();
        // Both navigation callbacks check for a missing context or activity, since the fragment
        // may be detached when the delegate calls them.
        if (context != null) {
            MatchActivity.start(context, match.getId());
        }
    }

    @Override
    public void showTournament(long tournamentId, long sportId, String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            TournamentActivity.start(activity, tournamentId, sportId, title);
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadTournaments(Date date) {
        // The token is stored so onEvent can discard stale tournament results.
        tournamentsToken = executor.execute(tournamentsTasks.get().withParams(categoryId, date));
    }

    public void loadMatches(long categoryId, long[] tournamentIds, Date date) {
        executor.execute(matchesTasks.get().withParams(categoryId, tournamentIds, date));
    }

    private void loadData() {
        // Progress is shown and the delegate cleared before either task starts. Both reload and
        // onRefresh come through here.
        showProgress();
        delegate.reset();
        executor.execute(favoriteMatchesTasks.get().withParams(categoryId, date));
        loadTournaments(date);
    }

    private static long[] getExpandable(List<TournamentItem> tournaments) {
        // At most 10 ids fit. The first loop takes tournaments with getShowTeaser() > 0 in list
        // order and stops at 10, and the second tops up with the others until 5 are chosen. For
        // example, 12 tournaments with 2 teasers give those 2 plus the first 3 non-teasers, while
        // 7 teasers give 7 with no top-up.
        long[] expandable = new long[10];
        int expandableCount = 0;

        for (TournamentItem tournamentItem : tournaments) {
            TournamentData data = tournamentItem.getTournament();
            if (data.getShowTeaser() > 0) {
                expandable[expandableCount++] = data.getId();
                if (expandableCount >= expandable.length) break;
            }
        }

        int count = tournaments.size();
        for (int i = 0; expandableCount < 5 && i < count; ++i) {
            TournamentData data = tournaments.get(i).getTournament();
            if (data.getShowTeaser() <= 0) {
                expandable[expandableCount++] = data.getId();
            }
        }

        // Cuts off the unused tail, so only the chosen ids go to the matches task.
        expandable = CollectionUtils.takeFirst(expandable, expandableCount);
        return expandable;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // delegate is kept so a recreated view can use it again; onViewCreated restores the callback.
        if (delegate != null) {
            delegate.setCallback(null);
            delegate.onDestroyView();
        }

        // Pairs with the onCreateView call, just as onDestroy pairs with the onCreate call.
        calendarDelegate.onDestroyView();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        calendarDelegate.onDestroy();
        super.onDestroy();
    }
}
