package ru.pelrorex.shakhtar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.util.TourUtil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The application as the manifest starts it: the DI graph, what it sets up once, and a screen injected through it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakhtarApplicationTest {

    @Test
    public void buildsTheGraphAndInjectsAScreenAsTheAppDoes() {
        ShakhtarApplication app = (ShakhtarApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getInjector().component();
        // The tour runner reached TourUtil through the "tour" entry of the runner map.
        assertTrue(TourUtil.hasTour());

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).get();
        component.inject(screen);
        assertNotNull(screen.analytics);
    }
}
