package ru.pelrorex.modules.feed.util.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import ru.pelrorex.modules.feed.ui.view.VideoEnabledWebView;

/**
 * Chrome client that plays a page's video on the whole screen: the view the page hands over is
 * put into the video layout while the rest of the screen (the non-video layout) is hidden, and
 * back again when the video leaves full screen.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;
    private final VideoEnabledWebView webView;

    private boolean isVideoFullscreen;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * @param loadingView shown by the page while its video loads; null keeps the default one
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
                                       View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second video while one is shown is refused, as the page expects.
        if (isVideoFullscreen) {
            // The refused view's callback is told at once that it is hidden, and the video already
            // shown keeps playing.
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        isVideoFullscreen = true;

        // INVISIBLE rather than GONE, so the hidden screen keeps its layout while the video covers
        // it.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        // The video view fills the container in both directions.
        activityVideoView.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);

        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Calls after the first do nothing, whether they come from the page or from onBackPressed.
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;

        activityVideoView.setVisibility(View.INVISIBLE);
        // The view is removed from the container before the reference to it is dropped.
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        videoView = null;

        if (videoViewCallback != null) {
            // The page is told its view is gone. The callback is cleared so it runs only once per
            // video.
            videoViewCallback.onCustomViewHidden();
            videoViewCallback = null;
        }
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // With no view given, WebChromeClient's default progress view is used.
        return loadingView != null ? loadingView : super.getVideoLoadingProgressView();
    }

    /**
     * Back leaves full screen first; returns false when there is no full-screen video, so the
     * activity handles back itself.
     */
    public boolean onBackPressed() {
        if (isVideoFullscreen) {
            // Takes the same path as the page leaving full screen by itself, so the page's
            // callback runs here too.
            onHideCustomView();
            return true;
        }
        return false;
    }
}
