/*
 * Drives the comments screens end to end under Robolectric. One server serves the whole class, and
 * each test first signs in through StubServerScreens where it needs a user. It then opens the list
 * the way a content page does and polls with await until the expected text shows, instead of
 * asserting at once. Writing and replying go through NewCommentActivity. Its result is handed back
 * to the open list by hand, because Robolectric does not pass results between activities that were
 * built separately.
 */
package ru.pelrorex.modules.comments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.AppLinkHost;
import ru.pelrorex.modules.core.rate.RateHelper;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.util.AppLinkHandler;

import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.await;
import static ru.pelrorex.modules.feed.StubServerScreens.rowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.shows;

/**
 * The comments screen of a feed item as the content page starts it, on the real graph against the
 * API stand-in: reading the comments, writing one that the open list then shows, replying to
 * one (also from a reply notification), and rating one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CommentsScreenTest {

    /**
     * Started once for the class, so every test here talks to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServerScreens.stopServer();
    }

    /**
     * Opens the list as a content page would. A bare host activity calls
     * FeedCommentsActivity.start, and the intent that start fires is taken from the host's shadow.
     * The real screen is built from that intent, so its extras are exactly what start puts in.
     */
    private static FeedCommentsActivity openComments(long id, DocType docType) {
        Activity content = Robolectric.buildActivity(Activity.class).setup().get();
        FeedCommentsActivity.start(content, id, docType, false);
        Intent intent = shadowOf(content).getNextStartedActivity();
        return Robolectric.buildActivity(FeedCommentsActivity.class, intent).setup().get();
    }

    @Test
    public void theCommentsOfANewsItemAreShown() throws Exception {
        FeedCommentsActivity screen = openComments(1, DocType.NEWS);
        android.view.View root = screen.findViewById(android.R.id.content);

        // The check passes only when both comments show in the same pass.
        await("the comments", () -> shows(root, "Deserved win.") && shows(root, "The penalty was soft."));
    }

    @Test
    public void aWrittenCommentIsStoredAndShowsInTheOpenList() throws Exception {
        // Signs in before the list opens, so the button and the send request run as this user.
        StubServerScreens.signIn("fan@example.com", "miner2024");
        FeedCommentsActivity comments = openComments(20, DocType.BLOG_POST);
        android.view.View root = comments.findViewById(android.R.id.content);
        // Waits for the first load, so the new comment is later seen arriving in a list that is
        // already open, not in its first load.
        await("the comments", () -> shows(root, "Respect for travelling that far!"));
        comments.findViewById(R.id.fab).performClick();
        // The button starts the writer, and the writer is built from the intent the list fired.
        Intent write = shadowOf(comments).getNextStartedActivity();
        NewCommentActivity screen = Robolectric.buildActivity(NewCommentActivity.class, write).setup().get();

        ((EditText) screen.findViewById(R.id.comment_input)).setText("See you at the final!");
        screen.findViewById(R.id.send).performClick();
        // Waiting on isFinishing keeps the result code from being read before the writer has
        // closed.
        await("the comment sent", screen::isFinishing);
        // Robolectric does not deliver the result by itself, so the list gets the writer's result
        // code with no data. The list has to refresh from that alone.
        shadowOf(comments).receiveResult(write, shadowOf(screen).getResultCode(), null);

        await("the new comment", () -> shows(root, "See you at the final!"));
    }

    @Test
    public void aReplyIsStoredWithTheCommentItAnswers() throws Exception {
        StubServerScreens.signIn("coach@example.com", "donbass");
        FeedCommentsActivity comments = openComments(10, DocType.MATERIAL);
        android.view.View root = comments.findViewById(android.R.id.content);
        await("the comment", () -> shows(root, "Good analysis."));

        // The reply button inside that comment's row opens the writer as a reply to that comment.
        rowOf(root, "Good analysis.").findViewById(R.id.reply).performClick();
        Intent reply = shadowOf(comments).getNextStartedActivity();
        NewCommentActivity screen = Robolectric.buildActivity(NewCommentActivity.class, reply).setup().get();
        ((EditText) screen.findViewById(R.id.comment_input)).setText("Thanks!");
        screen.findViewById(R.id.send).performClick();
        await("the reply sent", screen::isFinishing);
        shadowOf(comments).receiveResult(reply, shadowOf(screen).getResultCode(), null);

        // the open list shows it without a pull
        await("the reply under its comment", () -> shows(root, "Thanks!")
                && shows(rowOf(root, "Thanks!").findViewById(R.id.parent_comment), "Good analysis."));
    }

    @Test
    public void aReplyPushOpensTheCommentAndTheReplyIsStored() throws Exception {
        StubServerScreens.signIn("fan@example.com", "miner2024");
        // The link a comment reply notification carries (NotificationBuilder.buildCommentsReplyNotification).
        AppLink push = new AppLink(AppLinkHost.COMMENTS_REPLY, 6).withDocTypeId(DocType.MATERIAL.id).withFromPush(true);
        // The link is routed the way a notification tap would be, through AppLinkHandler on the
        // application. So the started activity is read from the application's shadow.
        Application app = RuntimeEnvironment.getApplication();
        new AppLinkHandler(app).handleAppLink(push);
        NewCommentActivity screen = Robolectric.buildActivity(NewCommentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Only the link's id and doc type reach the writer, yet its reply pane has to show the
        // comment being answered.
        await("the comment replied to", () -> shows(screen.findViewById(R.id.reply_pane), "Good analysis."));

        ((EditText) screen.findViewById(R.id.comment_input)).setText("Agreed, great read.");
        screen.findViewById(R.id.send).performClick();
        await("the reply sent", screen::isFinishing);

        // No list was open during the reply, so a fresh list of the same material is opened to see
        // that the server kept it.
        android.view.View root = openComments(10, DocType.MATERIAL).findViewById(android.R.id.content);
        await("the reply", () -> shows(root, "Agreed, great read."));
    }

    @Test
    public void ratingACommentIsCountedByTheServer() throws Exception {
        StubServerScreens.signIn("coach@example.com", "donbass");
        android.view.View root = openComments(1, DocType.NEWS).findViewById(android.R.id.content);
        await("the comment", () -> shows(root, "The penalty was soft."));
        android.view.View rate = rowOf(root, "The penalty was soft.").findViewById(R.id.rate);
        // The expected counter text comes from the same RateHelper call with -1 and false, so the
        // check does not depend on how the span formats the number.
        String after = RateHelper.createSpannableRate(root.getContext(), -1, false).toString();

        rate.findViewById(R.id.plus).performClick();

        // The counter must both read the expected text and be shown.
        await("the new rate", () -> ((TextView) rate.findViewById(R.id.counter)).getText().toString().equals(after)
                && rate.findViewById(R.id.counter).isShown());
    }
}
