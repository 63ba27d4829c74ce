/*
 * Drives the statuses screens under Robolectric against a local server that StubServerScreens
 * starts once for the class. Each test opens a screen, either from an intent it builds or from the
 * intent an app link makes, then waits for server data to appear in the view tree before it
 * asserts. shows and listIn walk the view hierarchy to find text and the list. Tests that need a
 * user sign in before opening a screen, and the last test reads back what the server stored.
 */
package ru.pelrorex.modules.statuses.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.util.AppLinkHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.await;
import static ru.pelrorex.modules.feed.StubServerScreens.waitFor;

/**
 * The latest statuses list and, from a tapped row, the status screen, "my feed" as its app link
 * opens it, a status published while a list is open, and the team's hashtag a published status
 * carries, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class StatusScreensTest {
    /**
     * Runs once before any test, so every test in the class uses the same server instance.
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
     * Depth-first match on a substring, so a row still matches when its text holds more than the
     * searched words; a view that is neither a TextView nor a ViewGroup gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first RecyclerView in depth-first pre-order, checking the view itself before its
     * children, or null when the tree holds none.
     */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theLatestStatusesAreListedAndATappedOneOpensOnItsScreen() {
        // setup() runs the activity through create, start and resume, so the list is attached and
        // can start loading.
        StatusesListActivity screen = Robolectric.buildActivity(StatusesListActivity.class,
                StatusesListActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        assertEquals(screen.getString(R.string.title_statuses_latest), screen.getTitle().toString());
        RecyclerView list = listIn(screen.getWindow().getDecorView());
        // Data arrives asynchronously, so the wait needs more than one item; checking only for a
        // non-null adapter could pass before any rows are loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Lays the list out at a fixed 1080 by 20000 pixels, so the RecyclerView binds child views
        // for the loaded rows; without a layout pass it has no children to search or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertTrue(shows(list, "Choreo for the final is ready."));

        View row = null;
        // Scans only the bound children and stops at the first one whose subtree shows the text.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (shows(list.getChildAt(i), "Choreo for the final is ready.")) row = list.getChildAt(i);
        }
        row.performClick();
        // The click does not launch anything under Robolectric; the started intent is recorded on
        // the activity's shadow and taken from there.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), opened.getComponent().getClassName());

        // Builds the status screen from the recorded intent, so it gets the same extras the tap
        // produced.
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, opened).setup().get();
        waitFor(() -> shows(status.getWindow().getDecorView(), "Choreo for the final is ready."));
    }

    @Test
    public void myFeedListsOnlyTheStatusesOfTheUserAndFriends() throws Exception {
        // Signs in before the list opens, so the personal feed has a user to load for.
        StubServerScreens.signIn("coach@example.com", "donbass");
        StatusesListActivity screen = openList("sports://statuses_my");
        assertEquals(screen.getString(R.string.title_statuses_my_feed), screen.getTitle().toString());

        await("the user's status", () -> StubServerScreens.shows(screen.getWindow().getDecorView(), "Dynamo will bounce back in the Cup final."));
        // Checked only after the user's own status has appeared, so its absence is not just a load
        // that has not finished yet.
        assertFalse(StubServerScreens.shows(screen.getWindow().getDecorView(), "Choreo for the final is ready."));
    }

    @Test
    public void aPublishedStatusShowsInTheOpenList() throws Exception {
        StubServerScreens.signIn("fan@example.com", "miner2024");
        StatusesListActivity list = openList("sports://statuses_new");
        View root = list.getWindow().getDecorView();
        // Waits for the list to finish loading before publishing, so the final wait shows that the
        // new status reached an already open list.
        await("the latest statuses", () -> StubServerScreens.shows(root, "Choreo for the final is ready."));

        NewStatusActivity.startForAdd(list, "statuses");
        NewStatusActivity write = Robolectric.buildActivity(NewStatusActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The club's hashtag is picked from the suggestions while typing.
        pickHashtag(write, "Tickets for the final are sold out! #Shakhta", "r", "Shakhtar");
        // Triggers the activity's options-item handling for the publish action.
        shadowOf(write).clickMenuItem(R.id.action_publish_status);

        await("the published status", () -> StubServerScreens.shows(root, "Tickets for the final are sold out!"));
    }

    /** Types the text, then its last letter, and picks the hashtag suggestion that shows. */
    private static void pickHashtag(NewStatusActivity write, String text, String lastLetter, String suggestion) throws Exception {
        EditText input = write.findViewById(R.id.input);
        input.setText(text);
        // Puts the cursor at the end of the text before the final letter is added as a separate
        // edit, so the suggestion lookup runs on the partial tag.
        input.setSelection(input.length());
        input.append(lastLetter);
        ViewGroup tags = write.findViewById(R.id.csav_tags_suggestions_list);
        await("the hashtag suggestion", () -> StubServerScreens.shows(tags, suggestion));
        // Clicks the first child of the suggestions list once the wait has seen the suggestion
        // text somewhere in it.
        tags.getChildAt(0).performClick();
    }

    @Test
    public void aStatusTaggedWithAnotherClubAlsoCarriesTheTeamsHashtag() throws Exception {
        StubServerScreens.signIn("fan@example.com", "miner2024");
        // Built without an intent, unlike the test above, which starts the screen through
        // startForAdd.
        NewStatusActivity write = Robolectric.buildActivity(NewStatusActivity.class).setup().get();
        pickHashtag(write, "Derby day! #Dyna", "m", "Dynamo");
        shadowOf(write).clickMenuItem(R.id.action_publish_status);

        // Uses the activity finishing as the sign that publishing has completed.
        await("the status published", write::isFinishing);
        // the picked tag is not the team's, so the team's hashtag is added to the text
        String stored = StubServerScreens.stored("statuses");
        // Cuts the stored text from the status's own words to the next "posted_time" after them,
        // so the check covers only this status's record; if either marker is missing, indexOf
        // gives -1 and substring throws.
        String status = stored.substring(stored.indexOf("Derby day!"), stored.indexOf("posted_time", stored.indexOf("Derby day!")));
        // Passes the cut text as the failure message.
        assertTrue(status, status.contains("#Шахтёр"));
    }

    private static StatusesListActivity openList(String appLink) {
        Application app = RuntimeEnvironment.getApplication();
        // The handler starts the target activity from the application; the test takes that
        // recorded intent and builds the list from it.
        new AppLinkHandler(app).handleAppLink(new AppLink(appLink, null));
        return Robolectric.buildActivity(StatusesListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
