package ru.pelrorex.modules.match.util;

import android.app.Activity;
import android.content.Intent;

import ru.pelrorex.modules.match.R;

/**
 * Builds intents for sharing match texts through the apps the user picks.
 */
public final class ShareUtils {

    private ShareUtils() {}

    /**
     * A plain-text send intent wrapped in the system chooser.
     */
    public static Intent createTextShareIntent(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown every time instead of a remembered default app, titled with the
        // share action string.
        return Intent.createChooser(send, activity.getString(R.string.action_share));
    }
}
