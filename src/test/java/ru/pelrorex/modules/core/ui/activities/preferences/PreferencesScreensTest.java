/*
 * Drives the app's settings screens under Robolectric against one StubServer started for the whole
 * class. The server's base URL is published through the system property named by AppModule before
 * any screen is built. Each test builds its activity and idles the main looper so posted work runs
 * before anything is read. Server-side effects and billing answers arrive asynchronously, so the
 * tests poll with waitFor instead of asserting at once. The tests cover push events reaching the
 * server when the screen closes, the single-page notifications screen, sport category names, the
 * title font size, and the subscription status.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.TwoStatePreference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.push.RefreshTokenService;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.feed.ui.fragments.NewsFragment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.waitFor;
import static ru.pelrorex.modules.feed.StubServerScreens.stored;

/**
 * The settings screens on the real graph: push events (on the registration a token refresh makes),
 * fonts (the preview and the news titles follow them) and the ad-free subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesScreensTest {
    /**
     * One server shared by every test in the class, so anything a test stores there is visible to
     * the tests after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The address the tests use is read back through baseUrl rather than built from the port
        // argument.
        server = StubServer.start(0, "stubs/server/data");
        // Set before any activity is built, so code that reads this property gets the server's
        // address.
        System.setProperty(AppModule.API_BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so nothing built later in the same JVM picks up the
        // address of a stopped server.
        System.clearProperty(AppModule.API_BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void aTokenRefreshRegistersAndATeamPushEventChangeIsSentWhenTheScreenCloses() {
        // Built on the application context, which lets the test read both the token id and the
        // toggled event the screen writes.
        PushPreferences pushPrefs = new PushPreferences(RuntimeEnvironment.getApplication(), new PushPreferencesDefaultsConfig());
        // The service is only created, not started; onTokenRefresh is called directly to trigger
        // the registration.
        Robolectric.buildService(RefreshTokenService.class).create().get().onTokenRefresh();
        // Both conditions must hold: a non-empty local token id, and that same id in the server's
        // push_subscriptions store. The screen is opened only after that registration exists.
        waitFor(() -> !pushPrefs.getPushTokenId().isEmpty() && stored("push_subscriptions").contains(pushPrefs.getPushTokenId()));
        ActivityController<EtalonTeamPushPreferencesActivity> controller = Robolectric.buildActivity(
                EtalonTeamPushPreferencesActivity.class, new Intent(RuntimeEnvironment.getApplication(), EtalonTeamPushPreferencesActivity.class)).setup();
        // Runs the fragment transactions queued during setup, so the tagged preference fragment
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();
        EtalonTeamPushPreferencesActivity screen = controller.get();
        assertTrue(screen.getTitle().toString().contains("Шахт"));

        PreferenceFragmentCompat page = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentByTag("push_preferences");
        TwoStatePreference goal = page.findPreference("match_goal");
        // The current state is captured first, so the test toggles correctly whatever the default
        // or an earlier test left behind.
        boolean wasOn = goal.isChecked();
        goal.performClick();
        // The click is stored locally right away; nothing has been sent to the server yet.
        assertEquals(!wasOn, pushPrefs.get("match_goal"));

        // Pausing and stopping the screen sends the change. The server payload uses the key GOAL,
        // not match_goal. For example, if wasOn is false, the wait ends when the payload holds
        // "GOAL":true.
        controller.pause().stop();
        waitFor(() -> stored("push_subscriptions").contains("\"GOAL\":" + !wasOn));
    }

    @Test
    public void aNotificationsSettingsActionOpensTheFootballPushEvents() {
        PushPreferencesActivity screen = Robolectric.buildActivity(PushPreferencesActivity.class,
                PushPreferencesActivity.pushIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.pager);
        // A single page, with the tab strip gone rather than just hidden, is how this entry
        // differs from the multi-sport screen.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.tabs).getVisibility());
        // With only one page, the fragment at index 0 is that preference page.
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.findPreference("match_goal") != null);
    }

    @Test
    public void theAutoBiathlonAndBoxingTabsAreNamedForTheirOwnSports() {
        // Each name comes from building the category from its id with the app context, not from a
        // constant.
        assertEquals("Авто", Categories.create(RuntimeEnvironment.getApplication(), Categories.AUTO.id).getName());
        assertEquals("Биатлон", Categories.create(RuntimeEnvironment.getApplication(), Categories.BIATHLON.id).getName());
        assertEquals("Бокс", Categories.create(RuntimeEnvironment.getApplication(), Categories.BOXING.id).getName());
    }

    @Test
    public void theTitleFontChosenOnItsScreenSizesItsPreviewAndTheNewsTitles() throws Exception {
        UiPreferencesActivity ui = Robolectric.buildActivity(UiPreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) ui.getSupportFragmentManager().findFragmentByTag("ui_preferences");
        // Robolectric records the activity this click starts instead of launching it, so the test
        // takes the intent and builds the screen itself.
        list.findPreference("$fonts_title").performClick();
        Intent fonts = shadowOf(ui).getNextStartedActivity();

        FontPreferencesActivity screen = Robolectric.buildActivity(FontPreferencesActivity.class, fonts).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner sizes = screen.findViewById(R.id.size_spinner);
        // The last spinner entry is used, so the choice is a real selection whatever the current
        // setting is.
        int last = sizes.getCount() - 1;
        sizes.setSelection(last);
        // Lets the selection listener run, since it saves the size.
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = (Integer) sizes.getItemAtPosition(last);
        // The stored TITLE size must equal the chosen spinner item.
        assertEquals((Integer) chosen, new UIPreferences(screen).textSize.get(TextSizeFamily.TITLE).getValue());
        // Converts sp to pixels with the screen's metrics; for example, at a scaled density of
        // 1.5, 20 sp is 30 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, chosen, screen.getResources().getDisplayMetrics());
        // The preview is the first child of example_container. The 0.01 tolerance absorbs float
        // rounding.
        assertEquals(px, ((TextView) ((ViewGroup) screen.findViewById(R.id.example_container)).getChildAt(0)).getTextSize(), 0.01);

        // The news list is opened only after the font was saved, so it must read the new size when
        // its rows are created.
        Intent news = ContainerActivity.createIntent(screen, R.string.sidebar_news, NewsFragment.newInstance(208, false));
        View root = Robolectric.buildActivity(ContainerActivity.class, news).setup().get().findViewById(android.R.id.content);
        // Polls until the server's news has loaded and the row with this title is on screen.
        StubServerScreens.await("the news", () -> StubServerScreens.shows(root, "Cup final date confirmed"));
        assertEquals(px, textView(root, "Cup final date confirmed").getTextSize(), 0.01);
    }

    /**
     * Depth-first search that checks the view itself, then each child in order. It returns the
     * first TextView whose text contains the string, or null when none does. A view that is not a
     * ViewGroup ends the loop at once.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theSubscriptionScreenAsksBillingAndStaysUnpaid() {
        BuySubscriptionActivity screen = Robolectric.buildActivity(BuySubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = screen.findViewById(R.id.subscription_status);
        // The status first shows the checking text; once it changes, billing has answered.
        waitFor(() -> !status.getText().toString().equals(screen.getString(R.string.subscription_checking)));
        // After that answer the subscription must read as not active, with the monthly purchase
        // button enabled.
        assertEquals(screen.getString(R.string.subscription_not_active), status.getText().toString());
        assertTrue(((Button) screen.findViewById(R.id.buy_month)).isEnabled());
    }
}
