/*
 * Inflates the splash layout under the core module's theme and checks the views that screen binds,
 * by id and type, exist in it. It also checks that the app package and the core module share one
 * id for that layout.
 */
package ru.pelrorex.shakhtar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The aapt-built resources reach the app: the splash layout inflates with the views its screen binds.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void splashLayoutInflatesWithTheViewsTheScreenBinds() {
        // The activity is only built, not set up, since it serves just as a themed context for
        // inflation.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The theme is applied before inflating so themed attributes in the layout resolve.
        activity.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_splash2, null);
        assertTrue(root.findViewById(R.id.errorTitle) instanceof TextView);
        assertTrue(root.findViewById(R.id.errorSubtitle) instanceof TextView);
        assertTrue(root.findViewById(R.id.zeroData) instanceof ZeroDataView);
        // Equal ids from the app's R and the core module's R show both refer to the same merged
        // resource.
        assertEquals(ru.pelrorex.shakhtar.R.layout.activity_splash2, R.layout.activity_splash2);
    }
}
