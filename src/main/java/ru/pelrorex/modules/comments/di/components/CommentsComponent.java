/*
 * Lists the three comment screens whose injected fields this component fills: the comments
 * fragment, the new-comment activity and the feed comments activity.
 */
package ru.pelrorex.modules.comments.di.components;

import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity;
import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment;

public interface CommentsComponent {
    void inject(CommentsFragment commentsFragment);

    void inject(NewCommentActivity newCommentActivity);

    void inject(FeedCommentsActivity feedCommentsActivity);
}
