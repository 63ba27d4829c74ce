/*
 * Task that loads one match. withParams must be called before the task runs, because both the
 * event and the request use the stored matchId, which is otherwise 0. run makes the call through
 * ApiHelper and passes the response to MatchOnlineBuilder. The event carries the match id so that
 * listeners can tell which match a result belongs to.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import javax.inject.Inject;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineBuilder;

/**
 * Loads one match for the match screen and builds its online model.
 */
public class MatchOnlineTask extends TaskBase<MatchOnline> {

    private final LegacyMatchApi.Service service;
    private final MatchOnlineBuilder builder;
    private long matchId;

    @Inject
    public MatchOnlineTask(Retrofit retrofit, MatchOnlineBuilder builder) {
        // The service is created from the injected Retrofit once for each task instance.
        this.service = retrofit.create(LegacyMatchApi.Service.class);
        this.builder = builder;
    }

    public MatchOnlineTask withParams(long matchId) {
        this.matchId = matchId;
        return this;
    }

    @Override
    protected Event buildEvent() {
        Event event = new Event();
        event.matchId = matchId;
        return event;
    }

    @Override
    public MatchOnline run(TaskContext context) throws Exception {
        return builder.build(ApiHelper.execute(service.getMatchOnline(matchId)));
    }

    public static class Event extends BaseEvent<MatchOnline> {
        public long matchId;
    }
}
