/*
 * Calls FeedbackActivity.validate directly, without showing a screen. It expects the string
 * resource of the failing check, or 0 when both the e-mail and the message pass.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.pelrorex.modules.core.R;

import static org.junit.Assert.assertEquals;

/**
 * The feedback form is sent only with a valid e-mail and a message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFormTest {

    @Test
    public void formNeedsValidEmailAndMessage() {
        assertEquals(R.string.email_is_not_valid, FeedbackActivity.validate("", "Hello"));
        // An address whose domain has no dot is rejected.
        assertEquals(R.string.email_is_not_valid, FeedbackActivity.validate("fan@club", "Hello"));
        // A message of only spaces counts as empty.
        assertEquals(R.string.feedback_message_is_empty, FeedbackActivity.validate("fan@club.ua", "   "));
        // Spaces around a valid address still pass.
        assertEquals(0, FeedbackActivity.validate(" fan@club.ua ", "Hello"));
    }
}
