/*
 * Launches the real TourActivity against the stub server and checks that its ViewPager holds more
 * than one step, opens on the first, and that the next-button handler advances exactly one page.
 */
package ru.pelrorex.modules.tour.ui.activities;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.feed.StubServerScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team app's tour screen: its steps in a pager, the next button moving on one step.
 */
@RunWith(RobolectricTestRunner.class)
public class TourScreenTest {
    /**
     * Started once for the whole class, before any activity is built, and stopped after the last
     * test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServerScreens.stopServer();
    }

    @Test
    public void theTourShowsItsStepsAndNextMovesOn() {
        TourActivity tour = Robolectric.buildActivity(TourActivity.class).setup().get();
        // Runs the main looper's pending tasks so the pager has its adapter and pages before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = tour.findViewById(R.id.pager);
        assertTrue(pager.getAdapter().getCount() > 1);
        assertEquals(0, pager.getCurrentItem());

        // Called directly rather than through a view click; the looper is idled again so the page
        // change takes effect.
        tour.handleNextButtonClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
