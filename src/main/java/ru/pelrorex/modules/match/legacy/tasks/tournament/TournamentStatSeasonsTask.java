/*
 * Loads the seasons that have statistics for a tournament, looked up either by tag or by id
 * depending on the flag set in withParams. The array from the API is reversed before it is
 * returned, and a null answer becomes an empty array, so run never returns null.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TournamentStatSeasonsTask extends TaskBase<BaseSeason[]> {

    private final LegacyTournamentApi api;

    private long id;
    private boolean isTag;

    @Inject
    public TournamentStatSeasonsTask(LegacyTournamentApi api) {
        this.api = api;
    }

    public TournamentStatSeasonsTask withParams(long id, boolean isTag) {
        this.id = id;
        this.isTag = isTag;
        return this;
    }

    @Override
    public BaseSeason[] run(TaskContext context) throws Exception {
        BaseSeason[] seasons = ApiHelper.execute(isTag ?
                api.getStatSeasonsByTag(id) : api.getStatSeasonsById(id)
        );

        // The result of reverse is not assigned, so it works on the array itself. For example,
        // seasons A, B, C come back as C, B, A.
        if (seasons != null) CollectionUtils.reverse(seasons);
        else seasons = new BaseSeason[0];

        return seasons;
    }

    @Override
    protected BaseEvent<BaseSeason[]> buildEvent() {
        return new Event();
    }

    public static class Event extends BaseEvent<BaseSeason[]> {
    }
}
