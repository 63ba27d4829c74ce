/*
 * Fetches the tournaments of a category and groups them by tournament type. The first requested
 * type decides the path. POPULAR calls the popular endpoint and files the whole answer under that
 * one key. Any other first type loads all tournaments and sorts them into one list per requested
 * type. A null API answer makes run return null rather than empty groups, and the requested types
 * travel on the Event with the result.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.entities.TournamentGroups;

public class GetTournamentsTask extends TaskBase<TournamentGroups> {

    private final LegacyTournamentApi api;

    private long categoryId;
    private Tournament.Type[] types;

    @Inject
    public GetTournamentsTask(LegacyTournamentApi api) {
        this.api = api;
    }

    public GetTournamentsTask withParams(long categoryId, Tournament.Type... types) {
        this.categoryId = categoryId;
        this.types = types;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event(types);
    }

    @Override
    public TournamentGroups run(TaskContext context) throws Exception {
        // Only the first type is checked, so a request of (POPULAR, X) takes the popular path and
        // X is ignored.
        return types[0].equals(Tournament.Type.POPULAR) ?
               getPopular() :
               getAll(types);
    }

    private TournamentGroups getPopular() throws Exception {
        Tournament[] arr = ApiHelper.execute(api.getPopular(categoryId));
        if (arr == null) return null;
        TournamentGroups groups = new TournamentGroups();
        groups.put(Tournament.Type.POPULAR, Arrays.asList(arr));
        return groups;
    }

    private TournamentGroups getAll(Tournament.Type... types) throws Exception {
        Tournament[] arr = ApiHelper.execute(api.getAll(categoryId));
        if (arr == null) return null;

        List<Tournament> tournaments = Arrays.asList(arr);
        TournamentGroups groups = new TournamentGroups();

        // Every requested type is given a list even when no tournament matches it, so a type with
        // no matches maps to an empty list.
        for (Tournament.Type type : types) {
            List<Tournament> lst = new ArrayList<>();

            for (Tournament t : tournaments) {
                // The type is resolved from each tournament's raw type id, and tournaments whose
                // resolved type is not among the requested ones are left out of every group.
                Tournament.Type tType = Tournament.Type.forId(t.getTypeId());
                if (type.equals(tType)) lst.add(t);
            }

            groups.put(type, lst);
        }
        return groups;
    }

    public static class Event extends BaseEvent<TournamentGroups> {
        private Tournament.Type[] types;

        public Event(Tournament.Type[] types) {
            this.types = types;
        }

        public Tournament.Type[] getTypes() {
            return types;
        }
    }
}
