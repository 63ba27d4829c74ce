/*
 * Checks that showSlowly and hideSlowly accept a null context and still animate the given views,
 * with the shown view turned visible.
 */
package ru.pelrorex.modules.utils.ui;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Fading views in and out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewUtilsTest {

    @Test
    public void aFadeWithoutAContextUsesTheViewsOwn() {
        // Starts GONE so that making it visible is observable; the other view keeps its default
        // visibility.
        View shown = new View(RuntimeEnvironment.getApplication());
        shown.setVisibility(View.GONE);
        View hidden = new View(RuntimeEnvironment.getApplication());

        // A null context here means the view's own context is used to load the animation.
        ViewUtils.showSlowly(null, shown);
        ViewUtils.hideSlowly(null, hidden);

        assertEquals(View.VISIBLE, shown.getVisibility());
        // Both views carry an animation once the calls return.
        assertNotNull(shown.getAnimation());
        assertNotNull(hidden.getAnimation());
    }
}
