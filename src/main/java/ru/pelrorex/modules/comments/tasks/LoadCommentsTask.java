/*
 * Loads one page of comments as a blocking background task: run() maps the doc type to a comment
 * type, calls the server synchronously, turns each Comment into a CommentItem and wraps the page
 * with its total count and sort order. The result is published through the Event type that
 * buildEvent() creates. run() reads docType, id, order, count and from, so each must hold a value
 * before it executes.
 */
package ru.pelrorex.modules.comments.tasks;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.CommentsWrapper;
import ru.pelrorex.modules.comments.api.params.CommentType;
import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.comments.ui.items.containers.CommentItemContainer;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.exceptions.NetworkException;

public class LoadCommentsTask extends TaskBase<CommentItemContainer> {
    private CommentsApi api;
    private CommentItemBuilder commentItemBuilder;

    private DocType docType;
    private long id;
    private CommentsOrder order;
    private int count;
    private int from;

    /**
     * Event type through which this task publishes its CommentItemContainer.
     */
    public static class Event extends BaseEvent<CommentItemContainer> {
    }

    @Inject
    public LoadCommentsTask(CommentsApi api, CommentItemBuilder commentItemBuilder) {
        this.api = api;
        this.commentItemBuilder = commentItemBuilder;
    }

    @Override
    protected BaseEvent<CommentItemContainer> buildEvent() {
        return new Event();
    }

    @Override
    public CommentItemContainer run(TaskContext taskContext) throws Exception {
        CommentType type = CommentType.get(docType);
        // execute() blocks the calling thread until the response arrives, so run() must not be
        // invoked on the main thread.
        Response<CommentsWrapper> response = this.api.getCommentsOld(type.value, id, count, from, order.orderName).execute();

        // Any non-2xx status becomes a NetworkException carrying the HTTP code, e.g. a 500 reply
        // yields a message ending in "code 500".
        if (!response.isSuccessful()) {
            throw new NetworkException("Failed to load comments, code " + response.code());
        }

        List<CommentItem> items = constructItems(response.body().getComments());
        int totalCount = response.body().getTotalCount();
        CommentItemContainer itemsContainer = new CommentItemContainer(items, totalCount);
        itemsContainer.withOrder(order);
        return itemsContainer;
    }

    public List<CommentItem> constructItems(List<Comment> comments) {
        // Returns null for a null or empty list, so an empty page produces a container whose item
        // list is null, unlike CommentsRepository, which yields an empty list.
        if (CollectionUtils.emptyOrNull(comments)) return null;

        List<CommentItem> items = new ArrayList<CommentItem>(comments.size());
        for (Comment model : comments) {
            items.add(commentItemBuilder.build(model));
        }
        return items;
    }

}
