/*
 * Bridge object for a WebView's JavaScript, whose openVideo receives a tapped video link. It opens
 * YouTube links in whatever app handles them and sends every other link, and YouTube links no app
 * handles, to UrlVideoActivity. It keeps the host Activity until destroy clears it.
 */
package ru.pelrorex.modules.feed.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import ru.pelrorex.modules.feed.ui.activities.web.UrlVideoActivity;

public class ContentJS {
    /**
     * Matches the window.ContentJS object that the generated feed HTML calls in its video onClick
     * handlers.
     */
    public static final String NAME = "ContentJS";

    private Activity activity;

    public ContentJS(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openVideo(final String videoUrl) {
        // JavaScript interface calls arrive off the main thread, so starting activities is posted
        // to the UI thread.
        activity.runOnUiThread(() -> {
            Uri targetUri = Uri.parse(videoUrl);
            String host = targetUri.getHost();

            if (host.contains("youtube")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                // Starting the intent only when some activity resolves it avoids
                // ActivityNotFoundException when no app can view the link.
                boolean intentSafe = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

                if (intentSafe) {
                    activity.startActivity(intent);

                } else {
                    UrlVideoActivity.start(activity, videoUrl, null);
                }

            } else {
                UrlVideoActivity.start(activity, videoUrl, null);
            }
        });
    }

    /**
     * Call when the host goes away; openVideo needs the activity, so it must not run after this.
     */
    public void destroy() {
        activity = null;
    }
}
