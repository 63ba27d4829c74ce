/*
 * Fetches the statistics seasons for the team tag id set by withParams and drops seasons with no
 * tournaments. The remaining seasons are passed to CollectionUtils.reverse before being returned.
 * A null API result is returned as null.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.Season;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TeamStatSeasonsTask extends TaskBase<Season[]> {

    private final OldTeamApi api;

    private long tagId;

    @Inject
    public TeamStatSeasonsTask(OldTeamApi api) {
        this.api = api;
    }

    public TeamStatSeasonsTask withParams(long tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    protected BaseEvent<Season[]> buildEvent() {
        return new Event();
    }

    @Override
    public Season[] run(TaskContext taskContext) throws Exception {
        Season[] seasons = ApiHelper.execute(api.getStatSeasons(tagId));
        if (seasons != null) {
            seasons = filter(seasons);
            // The return value of reverse is not kept, so the call acts on the array itself.
            CollectionUtils.reverse(seasons);
        }
        return seasons;
    }

    private static Season[] filter(Season[] seasons) {
        List<Season> filtered = new ArrayList<>();
        for (Season season : seasons) {
            if (!CollectionUtils.emptyOrNull(season.getTournaments())) {
                filtered.add(season);
            }
        }
        // If nothing was dropped, the original array is returned without a copy; five seasons with
        // one empty season give a new array of four.
        if (filtered.size() != seasons.length) {
            return filtered.toArray(new Season[filtered.size()]);
        } else {
            return seasons;
        }
    }

    public static class Event extends BaseEvent<Season[]> {}
}
