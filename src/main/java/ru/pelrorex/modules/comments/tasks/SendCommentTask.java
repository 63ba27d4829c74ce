/*
 * Posts a new comment or a reply as a blocking background task. withParams() stores the object id,
 * text, optional parent and doc type and must be called before run(). run() maps the doc type to a
 * DocClass, sends the post synchronously, checks for a missing body and for a failure the server
 * reports, then attaches the parent to the returned comment and converts it to a CommentItem.
 */
package ru.pelrorex.modules.comments.tasks;

import javax.inject.Inject;

import retrofit2.Response;

import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.comments.api.model.PostedCommentWrapper;
import ru.pelrorex.modules.comments.api.params.DocClass;
import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.utils.exceptions.NetworkException;
import ru.pelrorex.modules.utils.exceptions.PostCommentException;

public class SendCommentTask extends TaskBase<CommentItem> {
    private CommentsApi api;
    private CommentItemBuilder commentItemBuilder;

    private long objectId;
    private String content;
    private DocType docType;
    private ParentComment parentComment;

    @Inject
    public SendCommentTask(CommentsApi api, CommentItemBuilder commentItemBuilder) {
        this.api = api;
        this.commentItemBuilder = commentItemBuilder;
    }

    /**
     * Returns the same task so the call can be chained.
     */
    public SendCommentTask withParams(long objectId, String content, ParentComment parentComment, DocType docType) {
        this.objectId = objectId;
        this.content = content;
        this.docType = docType;
        this.parentComment = parentComment;
        return this;
    }

    @Override
    protected BaseEvent<CommentItem> buildEvent() {
        return new Event();
    }

    @Override
    public CommentItem run(TaskContext taskContext) throws Exception {
        DocClass docClass = DocClass.get(docType);

        // Doc types with no DocClass mapping stop here, before any network call.
        if (docClass == null)
            throw new IllegalStateException("Can not find object class for doc type " + docType);

        // With no parent the request sends 0 as the parent id, as for a top-level comment; a reply
        // sends its parent's id.
        Response<PostedCommentWrapper> response = api.postComment(content, objectId, docClass.value, 2L, parentComment != null ? parentComment.getId() : 0L).execute();

        // Retrofit leaves the body null on non-2xx responses, so that case is reported with the
        // HTTP code.
        if (response.body() == null)
            throw new NetworkException("Failed to post comment, code: " + response.code());

        // A parsed body can still describe a rejected post; the server's message becomes the
        // PostCommentException text.
        if (response.body().failed()) {
            throw new PostCommentException(response.body().getErrorMessage());
        }

        Comment postedComment = response.body().getPostedComment();

        if (postedComment != null) {
            // Sets the parent on the returned comment before building, so the item is built with
            // its reply context.
            postedComment.setParentComment(parentComment);
            return commentItemBuilder.build(postedComment);
        }

        // Null when the server accepted the post but returned no comment.
        return null;
    }

    public static class Event extends BaseEvent<CommentItem> {
    }
}
