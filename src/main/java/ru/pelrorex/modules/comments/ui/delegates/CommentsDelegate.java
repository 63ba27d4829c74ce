package ru.pelrorex.modules.comments.ui.delegates;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.analytics.Screens;
import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.comments.api.params.ReplyData;
import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;

/**
 * Starts the reply screens for status and feed comments, but only once the user is logged in.
 */
public class CommentsDelegate extends FragmentDelegate {

    private AuthManager authManager;

    @Inject
    public CommentsDelegate(AuthManager authManager) {
        this.authManager = authManager;
    }

    public void replyToStatusComment(CommentItem commentItem) {

        // The reply waits until login finishes, and the subscription is dropped on destroy, so it
        // never runs against a dead activity.
        authManager.continueAfterLogin()
                .compose(unsubscribeOnDestroy())
                .subscribe(accessToken -> {
                    ReplyData data = buildReplyData(commentItem, DocType.STATUS);
                    String screen = Screens.getNewCommentScreen(DocType.STATUS, data.objectId);
                    NewCommentActivity.startForReply(act, data, screen);
                });
    }

    public void replyToFeedComment(CommentItem commentItem, DocType feedDocType) {
        authManager.continueAfterLogin()
                .compose(unsubscribeOnDestroy())
                .subscribe(accessToken -> FeedCommentsActivity.startForReply(act, buildReplyData(commentItem, feedDocType)));
    }

    /**
     * The parent's object id is taken from the item itself, not from the fragment state.
     */
    private ReplyData buildReplyData(CommentItem commentItem, DocType feedDocType) {
        Comment comment = commentItem.getComment();
        return new ReplyData(
                new ParentComment(comment),
                commentItem.getObjectId(),
                feedDocType,
                comment.getUserName(),
                commentItem.getCommentBody()
        );
    }
}
