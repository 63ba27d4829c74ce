/*
 * Sends a like for one video and skips the request when a like for that id is already stored
 * locally. On a successful response, run saves a VideoLike row. withParams must set the id before
 * the task runs, and both callbacks post an Event carrying the outcome and that id.
 */
package ru.pelrorex.modules.match.legacy.tasks.video;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.services.MatchVideoApi;
import ru.pelrorex.modules.match.legacy.db.DbHelper;
import ru.pelrorex.modules.storage.model.match.VideoLike;

public class LikeVideoTask implements ITask<Boolean> {

    private final MatchVideoApi api;
    /**
     * Video id set by withParams; stays 0 if the caller never sets it.
     */
    private long id;

    @Inject
    public LikeVideoTask(MatchVideoApi api) {
        this.api = api;
    }

    public LikeVideoTask withParams(long id) {
        this.id = id;
        return this;
    }

    @Override
    public Boolean run(TaskContext context) throws Exception {
        // A video already liked locally returns false with no network call, so a repeat tap posts
        // a false result rather than sending a second request.
        if (DbHelper.hasLike(id)) {
            return false;
        }
        Result result = ApiHelper.execute(api.addLike(id));
        // The local row is written only after success, so a failed request leaves the check above
        // passing and the like can be retried.
        if (result.isSuccess()) {
            new VideoLike(id).save();
        }
        return result.isSuccess();
    }

    @Override
    public void onSuccess(TaskContext context, Boolean value) {
        context.post(new Event(value, id));
    }

    @Override
    public void onFailure(TaskContext context, Throwable error) {
        // Failures post the same Event type with value false plus the throwable, so subscribers
        // tell an error from an already-liked false by checking the throwable.
        BaseEvent<Boolean> event = new Event(false, id);
        event.setThrowable(error);
        context.post(event);
    }

    public static class Event extends BaseEvent<Boolean> {
        public final long videoId;

        public Event(boolean result, long id) {
            super(result);
            this.videoId = id;
        }
    }
}
