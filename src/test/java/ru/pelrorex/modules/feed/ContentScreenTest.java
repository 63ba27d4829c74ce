/*
 * Opens content pages end to end: each app link goes to AppLinkHandler, the intent it starts is
 * taken from Robolectric's shadow application, and ContentActivity is built with it against the
 * StubServerScreens API server. Data arrives asynchronously, so every check waits in await with a
 * label, and shows looks for text in a view tree. The page body lives in a WebView that
 * Robolectric does not render, so the tests read the HTML handed to it, call its JavaScript bridge
 * and its WebViewClient directly, and follow the intents these start. Rating tests sign in on the
 * server first, and the bookmark test then opens MainActivity and switches its sidebar.
 */
package ru.pelrorex.modules.feed;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.jsoup.Jsoup;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.rate.RateHelper;
import ru.pelrorex.modules.core.sidebar.SidebarSwitcherHolder;
import ru.pelrorex.modules.core.ui.activities.UrlImageActivity;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.feed.ui.activities.ContentActivity;
import ru.pelrorex.modules.feed.ui.activities.web.UrlVideoActivity;
import ru.pelrorex.modules.feed.util.ContentJS;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.util.AppLinkHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.await;
import static ru.pelrorex.modules.feed.StubServerScreens.rowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.shows;

/**
 * A content page as an app link opens it, on the real graph against the API stand-in: its body and
 * details, a team tag opening the team's page, a picture and a video in it, rating it from the
 * footer and a top comment in it, and keeping it in the bookmarks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ContentScreenTest {

    /**
     * The API server runs once for the whole class and is stopped after the last test.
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
     * getNextStartedActivity takes the intent that handleAppLink started, and setup runs the
     * activity through create, start and resume.
     */
    private static ContentActivity open(String appLink) {
        Application app = RuntimeEnvironment.getApplication();
        new AppLinkHandler(app).handleAppLink(new AppLink(appLink, null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    @Test
    public void aNewsLinkShowsTheNewsBodyThenItsTopCommentsAndRelatedNews() throws Exception {
        ContentActivity screen = open("sports://news/1");
        View root = screen.findViewById(android.R.id.content);

        // await waits for the condition, and its label names what was expected.
        await("the title", () -> shows(root, "Shakhtar win the classic against Dynamo"));
        WebView body = findWebView(root);
        // The body is passed in with loadDataWithBaseURL, so the test checks the HTML data rather
        // than any rendered text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Sydorenko and Marchenko scored"));
        await("a top comment and the related news", () -> shows(root, "Deserved win.") && shows(root, "Sydorenko named player of the month"));
    }

    @Test
    public void aTeamTagOpensTheTeamsPage() throws Exception {
        ContentActivity screen = open("sports://news/1");
        View root = screen.findViewById(android.R.id.content);
        ArrayList<View> tags = new ArrayList<>();
        await("the team's tag", () -> {
            // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case, so
            // removeIf keeps only views whose text is exactly "Dynamo".
            root.findViewsWithText(tags, "Dynamo", View.FIND_VIEWS_WITH_TEXT);
            tags.removeIf(tag -> !((TextView) tag).getText().toString().equals("Dynamo"));
            return !tags.isEmpty();
        });

        tags.get(0).performClick();
        Intent team = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        // The team page gets the tag's id in the tag_id extra, here 1002 from the server's data.
        assertEquals(1002L, team.getLongExtra("tag_id", 0));
    }

    @Test
    public void aVideoInTheBodyPlaysOnTheVideoScreen() throws Exception {
        ContentActivity screen = open("sports://blog_post/22");
        View root = screen.findViewById(android.R.id.content);
        await("the body", () -> findWebView(root) != null);

        ((ContentJS) shadowOf(findWebView(root)).getJavascriptInterface(ContentJS.NAME)).openVideo("https://video.example/embed/7");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it next; this intent is started from the activity, not the application.
        await("the video screen", () -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent video = shadowOf(screen).getNextStartedActivity();
        UrlVideoActivity player = Robolectric.buildActivity(UrlVideoActivity.class, video).setup().get();
        // The video screen is expected to load the embed URL as given.
        assertEquals("https://video.example/embed/7", shadowOf(findWebView(player.findViewById(android.R.id.content))).getLastLoadedUrl());
    }

    @Test
    public void tappingAPictureInTheBodyShowsIt() throws Exception {
        ContentActivity screen = open("sports://news/1");
        View root = screen.findViewById(android.R.id.content);
        await("the body", () -> findWebView(root) != null);
        WebView body = findWebView(root);
        String link = Jsoup.parse(shadowOf(body).getLastLoadDataWithBaseURL().data).select("a[href^=image://]").attr("href");

        // Calling the client's shouldOverrideUrlLoading stands in for the WebView following that
        // link when the picture is tapped.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link);

        Intent picture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UrlImageActivity viewer = Robolectric.buildActivity(UrlImageActivity.class, picture).setup().get();
        ImageView image = viewer.findViewById(R.id.image);
        await("the picture", () -> image.getDrawable() != null);
        // Once the picture has loaded, the empty-state view is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.zero_data).getVisibility());
    }

    @Test
    public void ratingFromTheFooterIsCountedByTheServer() throws Exception {
        StubServerScreens.signIn("fan@example.com", "miner2024");
        ContentActivity screen = open("sports://material/10");
        View footer = screen.findViewById(R.id.comments_footer);
        TextView counter = footer.findViewById(R.id.rate).findViewById(R.id.counter);
        // The footer first shows the server's rate of 7, and one tap on plus is expected to raise
        // it to 8.
        await("the footer rate", () -> counter.isShown() && counter.getText().toString().contains("7"));

        footer.findViewById(R.id.plus).performClick();

        await("the new rate", () -> counter.isShown() && counter.getText().toString().contains("8"));
        assertEquals(View.VISIBLE, footer.findViewById(R.id.rate).getVisibility());
        assertNoErrorShown(screen);
    }

    @Test
    public void ratingATopCommentIsCountedByTheServer() throws Exception {
        StubServerScreens.signIn("coach@example.com", "donbass");
        ContentActivity screen = open("sports://news/1");
        View root = screen.findViewById(android.R.id.content);
        await("a top comment", () -> shows(root, "The penalty was soft."));
        View rate = rowOf(root, "The penalty was soft.").findViewById(R.id.rate);
        // The expected text comes from RateHelper for a rate of -1, so the test matches the app's
        // formatting instead of hard-coded text; -1 is the rate the server is expected to return
        // after the vote.
        String after = RateHelper.createSpannableRate(screen, -1, false).toString();

        rate.findViewById(R.id.plus).performClick();

        await("the new rate", () -> ((TextView) rate.findViewById(R.id.counter)).getText().toString().equals(after)
                && rate.findViewById(R.id.counter).isShown());
        assertNoErrorShown(screen);
    }

    /** A rating that failed shows the error snack; it comes up as the main looper runs. */
    private static void assertNoErrorShown(ContentActivity screen) {
        // Running the main looper's pending tasks first means an error snack posted later would
        // already be in the view tree when the check runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shows(screen.getWindow().getDecorView(), screen.getString(R.string.error_happened)));
    }

    @Test
    public void aBookmarkedPageIsListedInTheBookmarks() throws Exception {
        ContentActivity screen = open("sports://news/3");
        await("the page", () -> shows(screen.findViewById(android.R.id.content), "Cup final date confirmed"));

        // Triggers the bookmark menu action as a tap would.
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A newly made holder is expected to see the sidebar that MainActivity set up, so the
        // holder's state is not tied to one instance.
        await("the sidebar", () -> new SidebarSwitcherHolder().isInit());
        new SidebarSwitcherHolder().get().switchByName("bookmarks");
        await("the bookmark", () -> shows(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container), "Cup final date confirmed"));
    }

    /**
     * Depth-first search that checks the view itself, then its children in order; it returns the
     * first WebView found, or null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
