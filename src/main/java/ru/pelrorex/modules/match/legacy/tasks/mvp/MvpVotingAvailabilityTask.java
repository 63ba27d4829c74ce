/*
 * Asks the legacy match API whether MVP voting is enabled for a match and returns its Boolean
 * answer. The match id comes from withParams, which must be called before run, otherwise run
 * queries match 0. The event is a plain Event with no extra fields.
 */
package ru.pelrorex.modules.match.legacy.tasks.mvp;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public class MvpVotingAvailabilityTask extends TaskBase<Boolean> {
    private final LegacyMatchApi api;

    private long matchId;

    @Inject
    public MvpVotingAvailabilityTask(LegacyMatchApi api) {
        this.api = api;
    }

    public MvpVotingAvailabilityTask withParams(long matchId) {
        this.matchId = matchId;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public Boolean run(TaskContext taskContext) throws Exception {
        return api.isVotingForMvpEnabled(matchId);
    }

    public static class Event extends BaseEvent<Boolean> { }
}
