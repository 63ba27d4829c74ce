package ru.pelrorex.shakhtar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.util.TourUtil;
import ru.pelrorex.modules.match.ui.fragments.team.TeamFeedFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The application as the manifest starts it: the DI graph, what it sets up once, and a screen injected through it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakhtarApplicationTest {

    @Test
    public void buildsTheGraphAndInjectsAScreenAsTheAppDoes() {
        // With no @Config application here, the manifest's application class is created, and the
        // cast depends on that.
        ShakhtarApplication app = (ShakhtarApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getInjector().component());
        // The tour runner reached TourUtil through the "tour" entry of the runner map.
        assertTrue(TourUtil.hasTour());

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets posted work run before the fragment container is read.
        ShadowLooper.idleMainLooper();
        // analytics is filled by injection, so a non-null value shows the graph reached the
        // activity.
        assertNotNull(screen.analytics);
        // The sidebar's default item (the club's index page) shows the team feed.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(ru.pelrorex.modules.core.R.id.fragment_container)
                instanceof TeamFeedFragment);
    }
}
