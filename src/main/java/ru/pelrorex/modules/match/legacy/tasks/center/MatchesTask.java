/*
 * Loads the matches for one or more tournaments of a category on a given day and posts them
 * through the task context as one event per tournament. Callers set the parameters with withParams
 * before run. run fetches all dtos in one api call, splits them by tournament, builds Match
 * objects, flags favorites using sorted id arrays and sorts each list with the Match comparator. A
 * failure is posted as a single event with tournament id -1 that carries the throwable.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchesTask implements ITask<List<Match>> {

    private final Match.Comparator comparator = new Match.Comparator();

    private final MatchBuilder builder;
    private final LegacyMatchApi api;
    private final FavoritesManager favManager;

    /**
     * Set by withParams and read by run, so withParams must come first. run reads
     * tournamentIds[0], so at least one id is needed.
     */
    private long[] tournamentIds;
    private long categoryId;
    private Date date;

    @Inject
    public MatchesTask(LegacyMatchApi matchApi, FavoritesManager favManager, MatchBuilder builder) {
        this.api = matchApi;
        this.builder = builder;
        this.favManager = favManager;
    }

    public MatchesTask withParams(long categoryId, long[] tournamentIds, Date date) {
        this.tournamentIds = tournamentIds;
        this.categoryId = categoryId;
        this.date = date;

        return this;
    }

    @Override
    public void onFailure(TaskContext context, Throwable e) {
        // Uses tournament id -1 instead of one of the requested ids, so listeners get one failure
        // event for the whole request, tagged with the request date.
        Event event = this.newEvent(-1);
        event.setThrowable(e);
        context.post(event);
    }

    @Override
    public List<Match> run(TaskContext context) throws Exception {
        MatchDTO[] data = api.getByTournaments(categoryId, tournamentIds, date);

        // A null response is treated as no matches, so each requested tournament still gets an
        // event, with an empty list.
        if(data == null) {
            data = new MatchDTO[0];
        }

        // With a single id, every dto is assigned to that id without reading its own tournament
        // id. With several ids, dtos are grouped by their own tournament id. Example: ids {5, 7}
        // and dtos for tournaments 5, 5 and 9 give groups 5→two dtos and 9→one dto. The loop then
        // posts two sorted matches for 5, an empty list for 7 and nothing for 9.
        Map<Long, List<MatchDTO>> groupedData = tournamentIds.length > 1
                ? groupByTournament(data)
                : Collections.singletonMap(tournamentIds[0], Arrays.asList(data));

        // Events are posted in the order of tournamentIds, one per id, including ids that have no
        // data.
        for (long tournamentId : tournamentIds) {
            List<Match> matches = Collections.emptyList();

            List<MatchDTO> dtos = groupedData.get(tournamentId);

            if (!CollectionUtils.emptyOrNull(dtos)) {
                matches = toMatches(dtos);
                Collections.sort(matches, comparator);
            }

            Event event = this.newEvent(tournamentId);
            event.setValue(matches);
            context.post(event);
        }

        // Listeners get results only through the events posted above, and the return value carries
        // nothing.
        return null;
    }

    @Override
    public void onSuccess(TaskContext context, List<Match> data) {
    }

    private Event newEvent(long tournamentId) {
        return new Event(date, tournamentId);
    }

    /**
     * Buckets dtos by tournament id and keeps their response order within each bucket.
     */
    private Map<Long, List<MatchDTO>> groupByTournament(MatchDTO[] dtos) {
        Map<Long, List<MatchDTO>> result = new HashMap<>();
        for (MatchDTO dto : dtos) {
            Long tournamentId = dto.getTournamentId();
            List<MatchDTO> subList = result.get(tournamentId);
            if (subList == null) {
                result.put(tournamentId, subList = new ArrayList<>(10));
            }
            subList.add(dto);
        }
        return result;
    }

    private List<Match> toMatches(List<MatchDTO> dtos) {
        List<Match> result = new ArrayList<>(dtos.size());

        // The favorite id arrays are read again on every call, which happens once per tournament
        // that has data. The first argument picks which kind of ids comes back, and the three
        // arrays are checked against match ids, team tag ids and tournament ids below.
        long[] matchesFavIds = favManager.getIds(1, categoryId, false);
        long[] teamsFavIds = favManager.getIds(2, categoryId, true);
        long[] tournamentsFavIds = favManager.getIds(3, categoryId, false);

        // binarySearch below needs sorted arrays. Without these sorts, a lookup could miss an id
        // that is present.
        Arrays.sort(tournamentsFavIds);
        Arrays.sort(matchesFavIds);
        Arrays.sort(teamsFavIds);

        for (MatchDTO dto : dtos) {
            Match match = builder.build(dto);
            match.setFavorite(Arrays.binarySearch(matchesFavIds, match.getId()) >= 0);

            Match.Tournament tournament = match.getTournament();
            tournament.setFavorite(Arrays.binarySearch(tournamentsFavIds, tournament.getId()) >= 0);

            Match.Team t1 = match.getHomeTeam();
            Match.Team t2 = match.getGuestTeam();
            // Teams are looked up by tag id, not by id.
            t1.setFavorite(Arrays.binarySearch(teamsFavIds, t1.getTagId()) >= 0);
            t2.setFavorite(Arrays.binarySearch(teamsFavIds, t2.getTagId()) >= 0);

            result.add(match);
        }

        return result;
    }

    public static class Event extends BaseEvent<List<Match>> {

        public final Date date;
        public final long tournamentId;

        public Event(Date date, long tournamentId) {
            this.date = date;
            this.tournamentId = tournamentId;
        }
    }

}
