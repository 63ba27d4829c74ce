/*
 * Fetches the video list for one match and turns each MatchVideoDTO into a MatchVideo through the
 * injected VideoBuilder. The match id comes from withParams, which must be called before run. The
 * useCache flag is stored but has no effect on run. buildEvent supplies the Event subclass that
 * carries the resulting list.
 */
package ru.pelrorex.modules.match.legacy.tasks.video;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideo;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideoDTO;
import ru.pelrorex.modules.match.legacy.api.services.MatchVideoApi;
import ru.pelrorex.modules.match.legacy.ui.builders.VideoBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

public class LoadVideosTask extends TaskBase<List<MatchVideo>> {

    private final MatchVideoApi api;
    private final VideoBuilder videoBuilder;
    private long matchId;
    private boolean useCache;

    @Inject
    public LoadVideosTask(MatchVideoApi api, VideoBuilder videoBuilder) {
        this.api = api;
        this.videoBuilder = videoBuilder;
    }

    public LoadVideosTask withParams(long id, boolean useCache) {
        this.matchId = id;
        this.useCache = useCache;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public List<MatchVideo> run(TaskContext context) throws Exception {
        // Starts empty, so a missing or empty video array from the API yields an empty list rather
        // than null.
        List<MatchVideo> result = new ArrayList<>();

        //TODO useCache;
        MatchVideoDTO[] videoDTOs = ApiHelper.execute(api.getMatchVideos(matchId)).getVideo();

        if (!CollectionUtils.emptyOrNull(videoDTOs)) {
            for (MatchVideoDTO dto : videoDTOs) {
                // Order of the result follows the order of the DTO array; one MatchVideo is built
                // per DTO.
                result.add(videoBuilder.build(dto));
            }
        }

        return result;
    }

    public static class Event extends BaseEvent<List<MatchVideo>> {
    }
}
