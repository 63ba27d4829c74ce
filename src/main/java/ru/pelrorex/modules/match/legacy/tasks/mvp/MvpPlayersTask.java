/*
 * Fetches a match's MVP candidates and picks the best and the worst rated players. run loads the
 * players for the id set by withParams and asks MvpHelper for each pick. It then normalizes the
 * picks and wraps them in a Result.
 */
package ru.pelrorex.modules.match.legacy.tasks.mvp;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.match.legacy.util.MvpHelper;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MvpPlayersTask extends TaskBase<MvpPlayersTask.Result> {
    private final LegacyMatchApi api;

    private long matchId;
    private boolean useCache;

    @Inject
    public MvpPlayersTask(LegacyMatchApi api) {
        this.api = api;
    }

    public MvpPlayersTask withParams(long matchId, boolean useCache) {
        this.matchId = matchId;
        this.useCache = useCache;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public Result run(TaskContext taskContext) throws Exception {
        MvpPlayer[] players = api.getMvpPlayers(matchId);
        // A null or empty player array makes run return null instead of a Result, so anything
        // consuming the result must handle null.
        if (!CollectionUtils.emptyOrNull(players)) {
            MvpPlayer bestPlayer = MvpHelper.findBest(players);
            MvpPlayer worsePlayer = MvpHelper.findWorse(players);

            // Each pick is normalized only when it is non-null, so a Result can hold null in
            // either field.
            if (bestPlayer != null) {
                MvpHelper.normalize(bestPlayer);
            }
            if (worsePlayer != null) {
                MvpHelper.normalize(worsePlayer);
            }

            return new Result(bestPlayer, worsePlayer);
        } else {
            return null;
        }
    }

    public static class Event extends BaseEvent<Result> { }

    /**
     * Pairs the best and worst picks; both fields are final and set once in the constructor.
     */
    public static class Result {
        public final MvpPlayer bestPlayer;
        public final MvpPlayer worsePlayer;

        public Result(MvpPlayer bestPlayer, MvpPlayer worsePlayer) {
            this.bestPlayer = bestPlayer;
            this.worsePlayer = worsePlayer;
        }
    }
}
