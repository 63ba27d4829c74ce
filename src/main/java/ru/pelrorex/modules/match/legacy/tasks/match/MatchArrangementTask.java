/*
 * Fetches a match's arrangement from the legacy match API and hides it when either team has no
 * players. Callers set the match id and the cache flag through withParams before the task runs.
 * run reads the id, and buildEvent copies the cache flag into the Event.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchArrangementTask extends TaskBase<MatchArrangement> {
    private final LegacyMatchApi api;

    private long matchId;
    private boolean useCache;

    @Inject
    public MatchArrangementTask(LegacyMatchApi api) {
        this.api = api;
    }

    /**
     * Stores the values that run and buildEvent read later, and returns this so the call can be
     * chained.
     */
    public MatchArrangementTask withParams(long matchId, boolean useCache) {
        this.matchId = matchId;
        this.useCache = useCache;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event(useCache);
    }

    @Override
    public MatchArrangement run(TaskContext taskContext) throws Exception {
        MatchArrangement result = api.getArrangement(matchId);
        // If either the home or the guest player list is null or empty, the arrangement is
        // returned with show set to false. Otherwise show keeps whatever value the API gave it.
        if (CollectionUtils.emptyOrNull(result.getHomeTeam().getPlayers())
                || CollectionUtils.emptyOrNull(result.getGuestTeam().getPlayers())) {
            result.setShow(false);
        }
        return result;
    }

    public static class Event extends BaseEvent<MatchArrangement> {
        public final boolean useCache;

        public Event(boolean useCache) {
            this.useCache = useCache;
        }
    }
}
