/*
 * Opens MainPreferencesActivity with dependencies from TestInjectingApp and works its switches
 * against a real PushPreferences. setUp passes the buySubscription flag into the config, and the
 * tests expect that flag to decide whether the ad removal entry appears. Each test calls setUp
 * before open(). Values written to pushPrefs before the screen opens let the initial switch states
 * be checked. Clicks are then checked for their effect on both the stored preferences and the
 * other switches.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences;

import android.content.Context;

import androidx.preference.SwitchPreferenceCompat;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.ui.TestInjectingApp;
import ru.pelrorex.modules.core.ui.activities.preferences.MainPreferencesActivity;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.utils.Typefaces;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.pelrorex.modules.core.ui.TestInjectingApp.allocate;
import static ru.pelrorex.modules.core.ui.TestInjectingApp.noOp;
import static ru.pelrorex.modules.core.ui.TestInjectingApp.setField;

/**
 * The settings screen shows the saved push choices, and its switches write them to the push
 * preferences; the subscription entry is there only where ads can be bought off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestInjectingApp.class)
public class MainPreferencesFragmentTest {

    private TestInjectingApp app;
    /**
     * The same instance sits in the PushManager handed to the screen, so the test can read what
     * the switches write.
     */
    private PushPreferences pushPrefs;

    private void setUp(boolean buySubscription) throws Exception {
        app = (TestInjectingApp) RuntimeEnvironment.getApplication();
        FlowManager.init(app);
        Typefaces.init(app);
        // buySubscription is the only argument here that differs between the two tests.
        ApplicationConfig config = new ApplicationConfig(ApplicationType.ETALON_TEAM, "ru.pelrorex.shakhtar", 1, "1.0",
                false, "http://127.0.0.1/", "127.0.0.1", "shakhtar", "", "", "", "", "", "", "", "", "", buySubscription, "",
                "month", "year", "forever", "", "", "", new Long[]{Categories.FOOTBALL.id});
        pushPrefs = new PushPreferences(app, new PushPreferencesDefaultsConfig());
        PushManager pushManager = allocate(PushManager.class);
        // As in MainActivityTest, only prefs is set on the constructor-less PushManager.
        setField(pushManager, "prefs", pushPrefs);

        app.objects.put(ApplicationConfig.class, config);
        app.objects.put(AppPreferences.class, new AppPreferences(app));
        app.objects.put(PushManager.class, pushManager);
        app.objects.put(AuthManager.class, new AuthManager(app, null, null, config, null));
        app.objects.put(FavoritesManager.class, new FavoritesManager(PublishSubject.create()));
        // Created without an initial value, unlike the subject in MainActivityTest.
        app.objects.put(BehaviorSubject.class, BehaviorSubject.create());
        app.objects.put(IAppLinkHandler.class, noOp(IAppLinkHandler.class));
    }

    /** The settings screen, shown up to the point where its preferences are bound. */
    private MainPreferencesFragment open() {
        // Create and start are enough. Idling the main looper lets the fragment be committed and
        // bind its preferences before it is looked up by tag.
        MainPreferencesActivity activity = Robolectric.buildActivity(MainPreferencesActivity.class).create().start().get();
        ShadowLooper.idleMainLooper();
        return (MainPreferencesFragment) activity.getSupportFragmentManager().findFragmentByTag("main_preferences");
    }

    @Test
    public void switchesShowAndSaveThePushChoices() throws Exception {
        setUp(true);
        // All three are off before the screen opens, so the unchecked states below come from saved
        // values, not defaults.
        pushPrefs.setPushesEnabled(false);
        pushPrefs.setBreakingNewsEnabled(false);
        pushPrefs.setCommentReplyEnabled(false);

        MainPreferencesFragment fragment = open();
        // findPreference returns null for an unknown key, so a wrong key fails the test with a
        // NullPointerException on the first isChecked call.
        SwitchPreferenceCompat pushes = fragment.findPreference("push_enabled");
        SwitchPreferenceCompat breakingNews = fragment.findPreference("breaking_news");
        SwitchPreferenceCompat replies = fragment.findPreference("comment_reply");
        assertFalse(pushes.isChecked());
        assertFalse(breakingNews.isChecked());

        // turning pushes on turns on breaking news and replies too
        pushes.performClick();
        // The click writes to pushPrefs at once, with no looper idle in between.
        assertTrue(pushPrefs.arePushesEnabled());
        assertTrue(pushPrefs.areBreakingNewsEnabled());
        assertTrue(pushPrefs.isCommentReplyEnabled());
        assertTrue(breakingNews.isChecked());
        assertTrue(replies.isChecked());

        // Turning breaking news off leaves replies on, so once pushes are on the two sub-switches
        // change separately.
        breakingNews.performClick();
        assertFalse(pushPrefs.areBreakingNewsEnabled());
        assertTrue(pushPrefs.isCommentReplyEnabled());

        // Present because setUp(true) allowed buying ad removal.
        assertNotNull(fragment.findPreference("$buy_ads_remove"));
    }

    @Test
    public void noSubscriptionEntryWhereAdsCantBeBoughtOff() throws Exception {
        setUp(false);
        MainPreferencesFragment fragment = open();
        assertNull(fragment.findPreference("$buy_ads_remove"));
        // The our-apps entry is still there, so the missing subscription entry is not due to an
        // empty list.
        assertNotNull(fragment.findPreference("$our_apps"));
    }
}
