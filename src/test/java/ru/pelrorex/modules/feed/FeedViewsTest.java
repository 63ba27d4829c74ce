/*
 * Creates view holders through FeedContentAdapter and TagFeedAdapter for each listed view type,
 * and binds one comment row and one comments footer, all under Robolectric with the app theme
 * applied. The view-type test only asserts that a holder comes back, so an unknown type or a
 * layout that fails to inflate fails the test. The comment test inflates item_comment by hand and
 * binds a CommentItem with a parent comment, a rating of -8 and two balls. It then reads
 * visibility, text, height and selection off the row's views.
 */
package ru.pelrorex.modules.feed;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.comments.ui.holders.CommentHolder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.comments.ui.views.CommentsFooter;
import ru.pelrorex.modules.core.ui.items.ads.NativeAdMarkerItem;
import ru.pelrorex.modules.feed.ui.adapter.list.FeedContentAdapter;
import ru.pelrorex.modules.feed.ui.adapter.list.TagFeedAdapter;
import ru.pelrorex.modules.feed.ui.items.FeedContentAdItem;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentAuthorsItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogDisclaimerItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentPublishedByItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentSourceItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTimeItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentWebViewItem;
import ru.pelrorex.modules.feed.ui.items.content.details.FeedDetailsTagsItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The rows of the feed and comment lists: every view type gets its holder from its layout, and a
 * comment row shows its reply and hides a heavily downvoted body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedViewsTest {

    /**
     * Themed context used by every inflation in a test; set fresh in setUp.
     */
    private Context ctx;
    private RecyclerView parent;

    @Before
    public void setUp() {
        // Wraps the application in AppTheme because the test application is a plain Application,
        // and layouts that resolve theme attributes need a themed context to inflate.
        ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Serves as the parent ViewGroup that onCreateViewHolder inflates rows against.
        parent = new RecyclerView(ctx);
        parent.setLayoutManager(new LinearLayoutManager(ctx));
    }

    @Test
    public void everyContentRowHasItsHolder() {
        FeedContentAdapter adapter = new FeedContentAdapter();
        // The row types checked for the content adapter: content parts, section rows, a news card,
        // a comment and two ad rows.
        int[] viewTypes = {FeedContentTimeItem.VIEW_TYPE, FeedContentTitleItem.VIEW_TYPE, FeedContentWebViewItem.VIEW_TYPE,
                FeedContentAuthorsItem.VIEW_TYPE, FeedContentPublishedByItem.VIEW_TYPE, FeedContentSourceItem.VIEW_TYPE,
                FeedContentBlogTitleItem.VIEW_TYPE, FeedContentBlogDisclaimerItem.VIEW_TYPE, FeedDetailsTagsItem.VIEW_TYPE,
                SectionTitleItem.VIEW_TYPE, SectionButtonItem.VIEW_TYPE, FeedItem.VIEW_TYPE_NEWS, CommentItem.VIEW_TYPE,
                NativeAdMarkerItem.VIEW_TYPE, FeedContentAdItem.VIEW_TYPE};
        for (int viewType : viewTypes) {
            assertNotNull(adapter.onCreateViewHolder(parent, viewType));
        }

        // Built with a null argument; only the three feed card types are checked for it.
        TagFeedAdapter feedAdapter = new TagFeedAdapter(null);
        for (int viewType : new int[]{FeedItem.VIEW_TYPE_NEWS, FeedItem.VIEW_TYPE_ARTICLE, FeedItem.VIEW_TYPE_POST}) {
            assertNotNull(feedAdapter.onCreateViewHolder(parent, viewType));
        }
    }

    @Test
    public void commentRowShowsTheReplyAndCollapsesADownvotedBody() {
        // View.inflate with a root attaches the layout to that root and returns the root, so the
        // row itself is child 0.
        View view = View.inflate(ctx, R.layout.item_comment, new FrameLayout(ctx));
        View row = ((FrameLayout) view).getChildAt(0);
        // Null collaborators are passed, and only bindData runs on this holder.
        CommentHolder holder = new CommentHolder(row, null, null);

        Comment comment = new Comment();
        comment.setId(3);
        comment.setParentComment(new ParentComment());
        // The rating of -8 drives the collapsed body checked below, and the parent fields drive
        // the reply block.
        CommentItem item = new CommentItem(3).setComment(comment).setRate(-8).setUserName("fan").setTime("now")
                .setCommentBody("Bad take").setBallsCount(2).setHasParentComment(true)
                .setParentCommentTitle("Ответ на комментарий coach").setParentCommentBody("Goal?")
                .setExpandHiddenComment("Комментарий скрыт из-за низкого рейтинга. Показать");

        holder.bindData(item);

        assertEquals(View.VISIBLE, row.findViewById(R.id.parent_comment).getVisibility());
        assertEquals("Goal?", ((TextView) row.findViewById(R.id.reply_text)).getText().toString());
        // At this rating the expand link is visible and the body frame's height is 0.
        assertEquals(View.VISIBLE, row.findViewById(R.id.expand_hidden).getVisibility());
        assertEquals(0, row.findViewById(R.id.frame).getLayoutParams().height);
        // With a balls count of 2, the second child of user_balls (index 1) is selected.
        assertTrue(((android.view.ViewGroup) row.findViewById(R.id.user_balls)).getChildAt(1).isSelected());
    }

    @Test
    public void footerCountsTheComments() {
        CommentsFooter footer = new CommentsFooter(ctx);

        // The count is passed with a true flag, and the counter text ends with the number.
        footer.setCommentsCount(14, true);

        assertTrue(((TextView) footer.findViewById(R.id.comments_counter)).getText().toString().endsWith("14"));
    }
}
