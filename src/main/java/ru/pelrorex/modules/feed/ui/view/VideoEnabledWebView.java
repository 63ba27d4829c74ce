/*
 * Keeps a typed reference to the chrome client each time one is set, so that isVideoFullscreen can
 * ask it. Any other client type clears the reference, and the view then reports no full-screen
 * video.
 */
package ru.pelrorex.modules.feed.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ru.pelrorex.modules.feed.util.web.VideoEnabledWebChromeClient;

/**
 * WebView that knows its VideoEnabledWebChromeClient, so it can tell whether a video of its page
 * is playing on the whole screen.
 */
public class VideoEnabledWebView extends WebView {

    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Setting any chrome client also turns JavaScript on for this view.
        getSettings().setJavaScriptEnabled(true);
        // Replacing the client with a plain one, or with null, drops the previous reference.
        videoEnabledWebChromeClient = client instanceof VideoEnabledWebChromeClient ? (VideoEnabledWebChromeClient) client : null;
        super.setWebChromeClient(client);
    }

    public boolean isVideoFullscreen() {
        return videoEnabledWebChromeClient != null && videoEnabledWebChromeClient.isVideoFullscreen();
    }
}
