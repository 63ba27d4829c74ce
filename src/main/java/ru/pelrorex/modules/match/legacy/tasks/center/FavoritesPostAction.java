/*
 * Gathers the results of the favorite subtasks and, once the last one reports, merges them into
 * one sorted list of matches with favorite flags set, then posts it as a FavoriteMatchesTask
 * event. withParams must set the expected number of reports before any subtask calls back. Reports
 * may arrive from different threads, so the list and the countdown are updated under a lock, and
 * only the call that brings the countdown to zero runs finish.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.util.func.Action1;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;

class FavoritesPostAction implements Action1<FavoritesPostAction.Progress> {
    private final EventManager eventManager;
    private final MatchBuilder matchBuilder;
    private List<Progress> progressList = new ArrayList<>();
    /**
     * Number of reports still awaited; it starts at the subtask count.
     */
    private int countdown;
    private Date date;

    public FavoritesPostAction(EventManager eventManager, MatchBuilder matchBuilder) {
        this.eventManager = eventManager;
        this.matchBuilder = matchBuilder;
    }

    public FavoritesPostAction withParams(Date date, int taskCount) {
        this.date = date;
        countdown = taskCount;
        return this;
    }

    @Override
    public void call(Progress progress) {
        boolean finish = true;

        // Adding the report and decrementing under one lock lets exactly one caller see the count
        // reach zero. For example, with 3 subtasks the count goes 2, 1, 0, and only the third call
        // finishes.
        synchronized (this) {
            progressList.add(progress);
            countdown--;

            if (countdown > 0) {
                finish = false;
            }
        }

        // finish runs outside the lock, and it reads progressList without locking because every
        // expected report has already been added.
        if (finish) {
            finish();
        }
    }

    private void finish() {
        Map<Long, Match> matchMap = new HashMap<>();
        for (Progress progress : progressList) {
            for (MatchDTO item : progress.dtoArray) {
                long matchId = item.getId();
                // A match returned for several favorite types, such as a favorite team playing in
                // a favorite tournament, is built once and then receives every matching flag.
                Match match = matchMap.get(matchId);
                if (match == null) {
                    match = matchBuilder.build(item);
                    matchMap.put(matchId, match);
                }

                // favorite types: 1 - matches, 2 - teams, 3 - tournaments
                switch (progress.type) {
                    case 1:
                        match.setFavorite(true);
                        break;
                    case 2:
                        Match.Team homeTeam = match.getHomeTeam();
                        Match.Team guestTeam = match.getGuestTeam();
                        // Each favorite team id is compared with both sides. An id that matches
                        // neither side leaves both flags unchanged.
                        for (long id : progress.ids) {
                            if (id == homeTeam.getId()) {
                                homeTeam.setFavorite(true);
                            } else if (id == guestTeam.getId()) {
                                guestTeam.setFavorite(true);
                            }
                        }
                        break;
                    case 3:
                        match.getTournament().setFavorite(true);
                        break;
                }
            }
        }

        Collection<Match> values = matchMap.values();
        int size = values.size();
        // An empty map yields Collections.emptyList, and sorting is skipped when there are fewer
        // than two matches.
        List<Match> matches = size > 0 ? new ArrayList<>(values) : Collections.<Match>emptyList();

        if (size > 1) {
            Collections.sort(matches, new Match.Comparator());
        }

        // The event carries the date given to withParams, so listeners can tell which day the list
        // belongs to.
        BaseEvent<List<Match>> event = new FavoriteMatchesTask.Event(date);
        event.setValue(matches);
        eventManager.post(event);
    }

    static class Progress {
        public final int type;
        public final long[] ids;
        public final MatchDTO[] dtoArray;

        public Progress(int type, long[] ids, MatchDTO[] dtoArray) {
            this.type = type;
            this.ids = ids;
            this.dtoArray = dtoArray;
        }
    }
}
