/*
 * Sends an upvote or downvote for one comment as a blocking background task. run() picks the
 * endpoint from direction, executes it synchronously and fails with NetworkException on a non-2xx
 * status. On success it bundles the returned Rate with the comment id, the sort order and the
 * view's completion callback into a RateResult, so the event receiver has what it needs to update
 * that comment's rating view.
 */
package ru.pelrorex.modules.comments.tasks;

import javax.inject.Inject;

import retrofit2.Response;

import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.core.api.model.Rate;
import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.utils.exceptions.NetworkException;

public class RateCommentTask extends TaskBase<RateCommentTask.RateResult> {
    private CoreApi coreApi;

    private long commentId;
    private int direction;
    private CommentsOrder order;
    private RateView.CompletionCallback completionCallback;

    /**
     * Carries the request's own comment id, order and callback back together with the server's
     * Rate.
     */
    public static class RateResult {
        private Rate rate;
        private long commentId;
        private RateView.CompletionCallback completionCallback;
        private CommentsOrder order;

        public RateResult(Rate rate, long commentId, CommentsOrder order, RateView.CompletionCallback completionCallback) {
            this.rate = rate;
            this.order = order;
            this.commentId = commentId;
            this.completionCallback = completionCallback;
        }
    }

    public static class Event extends BaseEvent<RateResult> {
    }

    @Inject
    public RateCommentTask(CoreApi coreApi) {
        this.coreApi = coreApi;
    }

    @Override
    protected BaseEvent<RateResult> buildEvent() {
        return new Event();
    }

    @Override
    public RateResult run(TaskContext taskContext) throws Exception {
        Response<Rate> rateResponse;

        // Only direction 1 counts as an upvote; any other value, such as 0 or -1, sends a
        // downvote.
        if (direction == 1) {
            rateResponse = coreApi.rateGoodCall("json", "comment", commentId).execute();
        } else {
            rateResponse = coreApi.rateBadCall("json", "comment", commentId).execute();
        }

        if (!rateResponse.isSuccessful())
            throw new NetworkException("Failed to rate comment, server returned error: " + rateResponse.code());

        Rate rate = rateResponse.body();
        return new RateResult(rate, commentId, order, completionCallback);
    }
}
