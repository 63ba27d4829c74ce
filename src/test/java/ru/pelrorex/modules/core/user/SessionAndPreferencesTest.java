/*
 * Checks SessionManager's launch counters and AppPreferences' daily throttle on stored ad ids.
 * Each new SessionManager followed by onNewSessionStart stands for one app start, and the count
 * survives between instances because they all share the "session" SharedPreferences. Changing the
 * constructor's second argument from 40 to 41 makes the manager report a first launch again
 * without the tour. saveAdsIds writes only when the time stored under ads_ids_cache_time is more
 * than a day old, and the last test backdates that key to force a write.
 */
package ru.pelrorex.modules.core.user;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelrorex.modules.core.api.model.AdsIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The session counters behind the tour, the fullscreen ad and the rating dialog, and the daily
 * refresh of stored ad ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionAndPreferencesTest {
    private Context ctx;
    private SharedPreferences session;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Every manager in a test is built on this same file, which is what lets the counts add up
        // across instances.
        session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    @Test
    public void freshInstallIsFirstLaunchWithTourAndNoFullscreenAd() {
        SessionManager manager = new SessionManager(session, 40);
        manager.onNewSessionStart();

        assertTrue(manager.isFirstLaunch());
        assertTrue(manager.needToShowTour());
        assertFalse(manager.canShowFullscreenAdOnLaunch());
    }

    @Test
    public void fullscreenAdFromTheFifthSessionOnceTourIsOff() {
        // Four earlier starts followed by this fifth one.
        for (int i = 0; i < 4; i++) {
            new SessionManager(session, 40).onNewSessionStart();
        }
        SessionManager fifth = new SessionManager(session, 40);
        fifth.onNewSessionStart();
        // From the fifth session the ad still waits until setNoNeedToShowTour is called, so both
        // conditions have to hold.
        assertFalse(fifth.canShowFullscreenAdOnLaunch());

        fifth.setNoNeedToShowTour();
        assertTrue(fifth.canShowFullscreenAdOnLaunch());
        assertFalse(fifth.isFirstLaunch());
    }

    @Test
    public void updateRestartsSessionCountAndSkipsTheTour() {
        for (int i = 0; i < 3; i++) {
            new SessionManager(session, 40).onNewSessionStart();
        }

        // 41 differs from the 40 used for the three earlier starts, and with it isFirstLaunch is
        // true again while the tour stays off.
        SessionManager updated = new SessionManager(session, 41);
        updated.onNewSessionStart();

        assertTrue(updated.isFirstLaunch());
        assertFalse(updated.needToShowTour());
    }

    @Test
    public void adsIdsAreStoredAtMostOncePerDay() {
        AppPreferences prefs = new AppPreferences(ctx);
        Gson gson = new Gson();

        prefs.saveAdsIds(gson.fromJson("{\"fullscreenId\":\"full-1\",\"nativeAdsBigId\":\"big-1\",\"nativeAdsMiniId\":\"mini-1\",\"branding\":\"b\"}", AdsIds.class));
        // This second save comes within the same day and is ignored: full-1 stays, and the fields
        // missing from this payload keep their values.
        prefs.saveAdsIds(gson.fromJson("{\"fullscreenId\":\"full-2\"}", AdsIds.class));

        assertEquals("full-1", prefs.getFullscrenAdId());
        assertEquals("big-1", prefs.getNativeAdsBigId());
        assertEquals("b", prefs.getBranding());

        // Moving the stored time back 25 hours, more than a day, lets the next save overwrite the
        // fullscreen id.
        prefs.getAdapter().put("ads_ids_cache_time", System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        prefs.saveAdsIds(gson.fromJson("{\"fullscreenId\":\"full-3\"}", AdsIds.class));
        assertEquals("full-3", prefs.getFullscrenAdId());
    }
}
