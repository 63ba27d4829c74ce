/*
 * Shows one URL in a WebView that can switch into a full-screen video layout, under a toolbar that
 * slides away on touch. start() packs a title and URL into extras, and onCreate configures the
 * WebView, wires the chrome client, normalises the URL and loads it. A back press goes first to
 * the chrome client, then to the page history, then to the activity. webView and webChromeClient
 * are set in onCreate and used unchecked by onBackPressed and onDestroy, so onCreate must have run
 * before either of them.
 */
package ru.pelrorex.modules.feed.ui.activities.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.util.UserAgent;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.view.VideoEnabledWebView;
import ru.pelrorex.modules.feed.util.web.VideoEnabledWebChromeClient;
import ru.pelrorex.modules.utils.MapUtils;
import ru.pelrorex.modules.utils.StringPair;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;
import ru.pelrorex.modules.utils.ui.animation.AnimUtils;

import timber.log.Timber;

public class UrlVideoActivity extends ToolbarActivity {

    /**
     * Created in onCreate. onBackPressed and destroyWebView dereference it without a null check.
     */
    private VideoEnabledWebView webView;
    /**
     * Kept as a field so onBackPressed can offer it each back press before the page history gets
     * one.
     */
    private VideoEnabledWebChromeClient webChromeClient;

    /**
     * Filled by inject(). Every use checks for null, so when it is absent the WebView keeps its
     * default user agent string.
     */
    @Inject UserAgent userAgent;

    /**
     * A null or empty title falls back to the generic video title in onCreate. An Intent data URI,
     * if present, overrides the url extra.
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, UrlVideoActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_web);

        String title = getIntent().getStringExtra("extra_title");
        // When notEmpty is false (a null or empty title), the string resource is used instead.
        setTitle(!StringUtils.notEmpty(title) ? getString(R.string.title_video) : title);

        webView = Views.find(this, R.id.web_view);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // setWebView(true) runs before build(). The same pair runs again for every request
        // intercepted in InsideWebViewClient.
        if (userAgent != null) {
            userAgent.setWebView(true);
            webView.getSettings().setUserAgentString(userAgent.build());
        }
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));

        ProgressView progress = Views.find(this, R.id.progress);
        ViewGroup videoLayout = Views.find(this, R.id.video_layout);
        ViewGroup nonVideoLayout = Views.find(this, R.id.non_video_layout);

        // nonVideoLayout and videoLayout are handed over together with the WebView. The anonymous
        // subclass only overrides onProgressChanged, so the progress view is hidden once a load
        // reaches 100 percent, and nothing here shows it again.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, null, webView) {
            @Override
            public void onProgressChanged(WebView view, int progressInPercents) {
                if (progressInPercents == 100) {
                    ViewUtils.hide(progress);
                }
            }
        };

        // The toolbar is hidden while in full screen and shown again on exit.
        webChromeClient.setOnToggledFullscreen(fullscreen -> {
            if (fullscreen) {
                ViewUtils.hide(toolbar);
            } else {
                ViewUtils.show(toolbar);
            }
        });
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new InsideWebViewClient());
        // Every ACTION_DOWN runs slideInSlideOut on the toolbar. Returning false leaves the event
        // to the WebView, so scrolling, zooming and taps keep working.
        webView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                AnimUtils.slideInSlideOut(toolbar);
            }
            return false;
        });

        Uri uri = getIntent().getData();
        String urlStr = uri != null ? uri.toString() : getIntent().getStringExtra("extra_url");
        String url = fixEmptyUrl(urlStr);
        url = addHttpsToUrl(url);
        url = replaceHttpWithHttps(url);

        webView.loadUrl(url);
    }

    private String fixEmptyUrl(String url) {
        return StringUtils.emptyOrNull(url) ? "about:blank" : url;
    }

    private String addHttpsToUrl(String url) {
        return url.startsWith("//") ? "https:" + url : url;
    }

    private String replaceHttpWithHttps(String url) {
        return url.startsWith("http://") ? url.replace("http://", "https://") : url;
    }

    /**
     * The chrome client gets the first chance and returns true when it consumed the press.
     * Otherwise the WebView steps back through its history, and only an empty history lets the
     * activity close.
     */
    @Override
    public void onBackPressed() {
        // Notify the VideoEnabledWebChromeClient, and handle it ourselves if it doesn't handle it
        if (!webChromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Keeps every navigation inside this WebView. On API 21 and above it also writes the injected
     * user agent into each request's header map.
     */
    private class InsideWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading here and returning true keeps the link in this WebView instead of letting
            // the system open it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebResourceRequest and its header map exist only from Lollipop, so older devices
            // skip both the header step and the logging.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (userAgent != null) {
                    userAgent.setWebView(true);
                    request.getRequestHeaders().put("User-Agent", userAgent.build());
                }

                // In debug builds, each request's headers are turned into pairs and logged along
                // with its URL.
                if (appConfig.isDebug()) {
                    Map<String, String> headers = request.getRequestHeaders();
                    List<StringPair> pairs = MapUtils.makePairs(headers);
                    StringBuilder headersSb = StringUtils.append(new StringBuilder(), pairs);
                    Timber.d("WebView is sending request for url %s with headers:\n %s", request.getUrl(), headersSb.toString());
                }
            }
            // The base WebViewClient returns null here, which leaves the WebView to fetch the
            // resource itself.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Fills userAgent from the feed component.
     */
    @Override
    protected void inject(Injector injector) {
        ((FeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroy() {
        // The WebView is cleaned up before super.onDestroy runs.
        destroyWebView();
        super.onDestroy();
    }

    /**
     * Loading is stopped and history and cache are cleared first. destroy() comes last because the
     * WebView must not be used after it.
     */
    private void destroyWebView() {
        webView.stopLoading();
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
    }
}
