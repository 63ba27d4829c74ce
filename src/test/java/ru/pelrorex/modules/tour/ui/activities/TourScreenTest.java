package ru.pelrorex.modules.tour.ui.activities;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.tour.R;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team app's tour screen: its steps in a pager, the next button moving on one step.
 */
@RunWith(RobolectricTestRunner.class)
public class TourScreenTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, "stubs/server/data");
        System.setProperty(AppModule.API_BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppModule.API_BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void theTourShowsItsStepsAndNextMovesOn() {
        TourActivity tour = Robolectric.buildActivity(TourActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = tour.findViewById(R.id.pager);
        assertTrue(pager.getAdapter().getCount() > 1);
        assertEquals(0, pager.getCurrentItem());

        tour.handleNextButtonClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
