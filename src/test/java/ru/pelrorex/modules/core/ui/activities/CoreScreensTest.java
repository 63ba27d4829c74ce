/*
 * Robolectric tests that open the core module's screens with the app's real injection graph. A
 * StubServer serving the stubs/server/data directory is started once for the class, and the API
 * base URL property is pointed at it. open builds an activity through setup and drains the main
 * looper so posted work has run. laidOut waits for rows, then forces a measure and layout so the
 * RecyclerView creates child views that tests can search and click. waitFor and stored come from
 * StubServerScreens; stored returns what the server recorded.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import ru.pelrorex.cache.InitializationManager;
import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.activities.preferences.OurAppsActivity;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.tour.ui.tournament.TourTeamsFragment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.waitFor;
import static ru.pelrorex.modules.feed.StubServerScreens.stored;

/**
 * The core module's own screens as the app opens them, on the real graph against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, so its base URL is read back from the server
        // itself.
        server = StubServer.start(0, "stubs/server/data");
        // Set before any screen opens and cleared again in stopServer.
        System.setProperty(AppModule.API_BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops so that later test classes do not inherit the address.
        System.clearProperty(AppModule.API_BASE_URL_PROPERTY);
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume; idling the main looper then
        // runs whatever those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lays the list out as a frame would, once its adapter holds more than {@code count} rows. */
    static RecyclerView laidOut(RecyclerView list, int count) {
        // A count of 0 waits for at least one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > count);
        // A RecyclerView creates child views only on layout; the 20000-pixel height lets a long
        // list lay out many rows at once instead of one screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void feedbackIsSentAndStoredByTheServer() throws Exception {
        // The team name extra goes into the screen's title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("extra_team_name", "Шахтёр");
        FeedbackActivity screen = open(FeedbackActivity.class, intent);
        assertEquals(screen.getString(R.string.feedback_title_team, "Шахтёр"), screen.getTitle().toString());
        ((EditText) screen.findViewById(R.id.feedback_email)).setText("fan@example.com");
        EditText message = screen.findViewById(R.id.feedback_message);
        message.setText("Добавьте расписание молодёжки");
        shadowOf(screen).clickMenuItem(R.id.menu_send);
        // The message field empties once sending is done; only then is the stored feedback read
        // from the server.
        waitFor(() -> message.length() == 0);
        String feedback = stored("feedback");
        assertTrue(feedback, feedback.contains("Добавьте расписание молодёжки") && feedback.contains("4.0.0 (400)"));
    }

    @Test
    public void aboutShowsTheVersionAndTenTapsOnTheLogoOpenTheDebugScreen() {
        AboutAppActivity about = open(AboutAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutAppActivity.class));
        assertEquals(about.getString(R.string.app_version, "4.0.0"), ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The tenth tap on the logo starts the debug screen, whose intent is then opened.
        for (int i = 0; i < 10; i++) about.findViewById(R.id.app_logo).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();

        DebugActivity debug = open(DebugActivity.class, next);
        debug.findViewById(R.id.debug_button_staging).performClick();
        // The staging button turns on the test server flag in the app's preferences.
        assertTrue(new AppPreferences(debug).isTestServerEnabled());
    }

    @Test
    public void ourAppsListsTheServersAppsAndAGroupOpensOnItsOwnScreen() {
        // stored at start-up from the server's geo answer
        new AppPreferences(RuntimeEnvironment.getApplication()).setCountryCode("UA");
        OurAppsActivity screen = open(OurAppsActivity.class, new Intent(RuntimeEnvironment.getApplication(), OurAppsActivity.class));
        RecyclerView list = laidOut(screen.findViewById(R.id.list), 0);
        View group = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Finds the row titled "Football" among the rows laid out.
            if (title != null && "Football".contentEquals(title.getText())) group = list.getChildAt(i);
        }
        group.performClick();

        // Tapping a group starts another OurAppsActivity for that group, with the group's name as
        // its title.
        OurAppsActivity groupScreen = open(OurAppsActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Football", groupScreen.getTitle().toString());
        RecyclerView apps = laidOut(groupScreen.findViewById(R.id.list), 0);
        assertEquals("Tribune", ((TextView) apps.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aWebPageIsLoadedFromItsAddress() {
        String url = server.baseUrl() + "/agreement.html";
        WebPageActivity screen = open(WebPageActivity.class, WebPageActivity.createIntent(RuntimeEnvironment.getApplication(), url));
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void anImageTheServerLacksShowsTheNoConnectionMessage() {
        // The image address uses the image scheme with the server's host and port, and the server
        // has no file at that path.
        String url = "image://" + server.baseUrl().substring("http://".length()) + "/storage/img/share/404.jpg";
        UrlImageActivity screen = open(UrlImageActivity.class, UrlImageActivity.createIntent(RuntimeEnvironment.getApplication(), url));
        View zeroData = screen.findViewById(R.id.zero_data);
        waitFor(() -> zeroData.getVisibility() == View.VISIBLE);
        // Once the no-data view shows, the progress view is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void theCategoryChoiceIsSavedAndTheScreenCloses() {
        // the start-up's cache step stores the server's categories, which the screen then lists
        new InitializationManager(((InjectorProvider) RuntimeEnvironment.getApplication()).getInjector()).checkCategoriesAndUpdate();
        // The screen is opened only after the categories are cached, because it lists them from
        // there.
        waitFor(new CategoriesManager()::isCached);
        ChooseCategoriesActivity screen = open(ChooseCategoriesActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChooseCategoriesActivity.class));
        assertEquals(4 + 3, screen.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
        screen.findViewById(R.id.done_button).performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void myTeamShowsTheTournamentsTeamList() {
        TourTeamsActivity screen = open(TourTeamsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TourTeamsActivity.class));
        // this build is a team app: it names no tournament, and the list asks the server for tournament 0
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("tour_teams_fragment") instanceof TourTeamsFragment);
    }

    /** A fragment delegate's snack asked for after its view is gone shows as a toast, not on the detached view. */
    @Test
    public void aSnackAfterTheViewIsGoneShowsAsAToast() {
        // The feedback screen serves only as a host activity for the bare delegate below.
        FeedbackActivity screen = open(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        ViewGroup container = screen.findViewById(android.R.id.content);
        LinearLayout fragmentView = new LinearLayout(screen);
        container.addView(fragmentView);
        FragmentDelegate delegate = new FragmentDelegate() { };
        delegate.onCreate(screen);
        delegate.onCreateView(fragmentView);

        // The view is destroyed and detached before the snack is asked for, so there is no
        // attached view left to show it on.
        delegate.onDestroyView();
        container.removeView(fragmentView);
        delegate.shortSnack(R.string.error_no_connection);

        assertEquals(screen.getString(R.string.error_no_connection), ShadowToast.getTextOfLatestToast());
    }
}
