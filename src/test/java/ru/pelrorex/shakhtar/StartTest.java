package ru.pelrorex.shakhtar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.activities.SplashActivity;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.PushPreferencesActivity;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.feed.ui.activities.ContentActivity;
import ru.pelrorex.modules.match.legacy.ui.fragments.MatchCenterFragment;
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity;

import static android.content.pm.PackageManager.MATCH_DEFAULT_ONLY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program as ./start runs it: from the launcher through the splash to the main screen, with the
 * stand-in's matches on it (the stand-in's app version is the installed 4.0.0, so no update is
 * offered) and the club's articles in its feed, one opening, and the push settings the start-up
 * sets and registers with the server; a news page's link (a subdomain's too) through the splash to
 * that news; and on from the sidebar to the match centre and the login screen, and a picture
 * attached to a new status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Uses StartProgram's server and the base-URL property it sets, so the app reaches the
        // server as it does under ./start.
        StartProgram.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartProgram.stopServer();
    }

    @Test
    public void theLauncherGoesThroughTheSplashToTheMainScreenWithTheServersMatches() throws Exception {
        File png = new File("target/start-test.png");
        // Deleted first, so the length check below proves that this run wrote the screenshot.
        png.delete();

        Activity front = StartProgram.start("", png);

        assertTrue(String.valueOf(front), front instanceof MainActivity);
        List<String> texts = StartProgram.texts(front);
        // The club's last match against Dynamo, 2 - 1, from stubs/server/data/matches.json.
        assertTrue(texts.toString(), texts.contains("Dynamo") && texts.contains("2 - 1"));
        assertTrue(png.length() > 0);
    }

    @Test
    public void aServerVersionWithFewerPartsStillStartsToTheMainScreen() throws Exception {
        // the server's version as the last check kept it: 4.0 against the installed 4.0.0
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.saveOldAppVersion("4.0");
        // Stamped with the current time, so the kept "4.0" counts as the result of a recent check.
        prefs.saveVersionTimeSaving(System.currentTimeMillis());

        Activity front = StartProgram.start("", new File("target/start-test.png"));

        assertTrue(String.valueOf(front), front instanceof MainActivity);
    }

    @Test
    public void theMainFeedListsTheClubsArticlesAndOneOpens() throws Exception {
        MainActivity main = (MainActivity) StartProgram.start("", new File("target/start-test.png"));
        View feed = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ArrayList<View> found = new ArrayList<>();
        // the whole feed laid out, as a tall frame would
        StubServerScreens.await("the club's article in the feed", () -> {
            // Re-measured on every poll, so rows bound after the feed loads get laid out too. The
            // 20000 px height lets the list bind rows far below the first screen.
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 20000);
            feed.findViewsWithText(found, "How Shakhtar press high", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        // The host does not launch what the app starts. The activity is built here from the intent
        // that main recorded.
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StubServerScreens.await("the article", () -> StubServerScreens.shows(page.findViewById(android.R.id.content), "Статья")
                && StubServerScreens.shows(page.findViewById(android.R.id.content), "How Shakhtar press high"));
    }

    @Test
    public void thePushSettingsScreenShowsTheDefaultsTheStartSetsAndRegisters() throws Exception {
        StartProgram.start("", new File("target/start-test.png"));
        // the host reports Play services, as a device does: the start registers the token with the defaults
        PushPreferences push = StubServerScreens.component().getPushPreferences();
        // Waits until a token is set and the server has stored a subscription carrying that token.
        StubServerScreens.waitFor(() -> !push.getPushTokenId().isEmpty()
                && StubServerScreens.stored("push_subscriptions").contains("\"token\":\"" + push.getPushTokenId()));
        String stored = StubServerScreens.stored("push_subscriptions");
        assertTrue(stored, stored.contains("\"GOAL\":true") && stored.contains("\"BREAK\":false"));

        PushPreferencesActivity screen = Robolectric.buildActivity(PushPreferencesActivity.class).setup().get();
        // Lets the preference fragment attach before its switches are read.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) screen.getSupportFragmentManager().getFragments().get(0);
        // push_preferences_defaults.json: goals on, half-time off
        assertTrue(((TwoStatePreference) page.findPreference("match_goal")).isChecked());
        assertFalse(((TwoStatePreference) page.findPreference("match_break")).isChecked());
    }

    @Test
    public void aNewsPageLinkGoesThroughTheSplashToThatNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent subdomain = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.portal.example/news/3")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Only resolution is checked for the subdomain link. The splash is then started with the
        // news page at the server's own base URL.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(subdomain, MATCH_DEFAULT_ONLY).activityInfo.name);
        Uri page = Uri.parse(System.getProperty(AppModule.API_BASE_URL_PROPERTY) + "/news/3.html");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, page)).setup().windowFocusChanged(true);

        Intent next = null;
        // Polls for up to 20 s. If the splash starts nothing, next stays null and the getComponent
        // call below fails.
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        ContentActivity news = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        StubServerScreens.await("the news", () -> StubServerScreens.shows(news.findViewById(android.R.id.content), "Cup final date confirmed"));
    }

    @Test
    public void theSidebarsMatchCentreShowsTheDaysMatchesAndTheNextStartReachesTheMainScreen() throws Exception {
        File png = new File("target/start-test.png");
        MainActivity main = (MainActivity) StartProgram.start("", png);
        tapSidebarItem(main, "Матч-центр");
        // today's matches in stubs/server/data/matches.json, 80 minutes ago and in 2 hours: one of them whatever the hour
        long deadline = System.currentTimeMillis() + 15_000;
        Fragment shown;
        // Waits for a MatchCenterFragment in the container showing either team. After 15 s it
        // fails with the screen's visible texts.
        while (!((shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)) instanceof MatchCenterFragment
                && (StubServerScreens.shows(shown, "Dnipro-1") || StubServerScreens.shows(shown, "Zorya")))) {
            assertTrue(StartProgram.texts(main).toString(), System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // the sidebar keeps the chosen section for the next start
        assertTrue(StartProgram.start("", png) instanceof MainActivity);
    }

    /** The sidebar's login item opens the login form (the Facebook SDK started by its provider with the process). */
    @Test
    public void theSidebarsLoginItemOpensTheLoginScreen() throws Exception {
        Activity main = StartProgram.start("", new File("target/start-test.png"));
        tapSidebarItem(main, main.getString(R.string.sidebar_login));
        // The tap only records the intent, so the login activity is built here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ProfileActivity login = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(ru.pelrorex.modules.core.R.id.login_button).isShown());
    }

    /** A picture picked for a new status is read (the start's native graphics) and uploaded to the server. */
    @Test
    public void aPickedImageIsAttachedToANewStatusOnTheServer() throws Exception {
        File png = new File("target/start-test.png");
        Activity main = StartProgram.start("", png);
        StubServerScreens.signIn("fan@example.com", "miner2024");
        // a gallery to pick from, as a device has
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        // Only resolution matters: the pick activity is never built, and its result is handed back
        // directly below.
        shadowOf(main.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        NewStatusActivity.startForAdd(main, "main_statuses");
        NewStatusActivity screen = Robolectric.buildActivity(NewStatusActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(ru.pelrorex.modules.statuses.R.id.attach_image).performClick();
        // The screenshot that start() wrote serves as the picked image. The result answers
        // whatever activity the attach button started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png.getAbsoluteFile())));

        StubServerScreens.await("the image on the server", () -> StubServerScreens.stored("shares").contains("\"type\":\"image\""));
    }

    /** Taps the sidebar's item of that name, the whole list laid out as a tall frame would. */
    private static void tapSidebarItem(Activity main, String name) {
        RecyclerView sidebar = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        sidebar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        sidebar.layout(0, 0, 1080, 20000);
        // Clicks every laid-out row whose label matches exactly. A name found on no row does
        // nothing, and the caller's later waits fail instead.
        for (int i = 0; i < sidebar.getChildCount(); i++) {
            TextView label = sidebar.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (label != null && name.contentEquals(label.getText())) {
                sidebar.getChildAt(i).performClick();
            }
        }
    }
}
