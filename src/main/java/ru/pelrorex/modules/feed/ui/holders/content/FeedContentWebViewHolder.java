/*
 * Configures a WebView once and loads a feed item's HTML into it, built with the user's
 * show-images and content text size preferences. The chained setters supply base URL, JS bridge,
 * user agent, preferences, tap callback and header logging; they must be called before the first
 * bindData, which reads them, because later binds return at once. Page navigations are never
 * followed inside the view and are passed to the tap callback instead.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import ru.pelrorex.modules.core.api.util.UserAgent;
import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentWebViewItem;
import ru.pelrorex.modules.feed.util.ContentJS;
import ru.pelrorex.modules.feed.util.FeedHtmlHelper;
import ru.pelrorex.modules.utils.MapUtils;
import ru.pelrorex.modules.utils.StringPair;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

public class FeedContentWebViewHolder extends SimpleItemHolder<WebView, FeedContentWebViewItem> {

    private String baseUrl;
    private ContentJS jsInterface;
    /**
     * Set on the first bind; every later bindData returns immediately, so the WebView keeps the
     * first item's content even if a different item is bound.
     */
    private boolean binded;

    /**
     * Required: bindData reads showImages and the content text size from it without a null check.
     */
    UIPreferences uiPrefs;
    TCallback<String> onUrlTap;
    private UserAgent userAgent;
    /**
     * When true, each intercepted request's URL and headers are written to the debug log.
     */
    private boolean logHeaders;

    public FeedContentWebViewHolder setLogHeaders(boolean logHeaders) {
        this.logHeaders = logHeaders;
        return this;
    }

    public FeedContentWebViewHolder setUiPrefs(UIPreferences uiPrefs) {
        this.uiPrefs = uiPrefs;
        return this;
    }

    public FeedContentWebViewHolder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public FeedContentWebViewHolder setOnUrlTap(TCallback<String> onUrlTap) {
        this.onUrlTap = onUrlTap;
        return this;
    }

    public FeedContentWebViewHolder setUserAgent(UserAgent userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public FeedContentWebViewHolder setJsInterface(ContentJS jsInterface) {
        this.jsInterface = jsInterface;
        return this;
    }

    public FeedContentWebViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressLint ("SetJavaScriptEnabled")
    @Override
    public void bindData(FeedContentWebViewItem data) {
        if (binded) return;
        binded = true;
        WebView wv = getView();
        wv.setFocusable(false);
        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.getSettings().setDomStorageEnabled(true);
        if (userAgent != null) {
            userAgent.setWebView(true);
            wv.getSettings().setUserAgentString(userAgent.build());
        }

        // Swallow move events so the web view itself never scrolls
        wv.setOnTouchListener((v, event) -> {
            // Returning false for down and up events leaves taps to the WebView, so links in the
            // content can still be tapped.
            return event.getAction() == MotionEvent.ACTION_MOVE;
        });
        // JavaScript is turned on only when a bridge is supplied, which page scripts reach under
        // ContentJS.NAME.
        if (jsInterface != null) {
            wv.getSettings().setJavaScriptEnabled(true);
            wv.addJavascriptInterface(jsInterface, ContentJS.NAME);
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
                // This overload receives a WebResourceRequest, a Lollipop-level type, so the check
                // guards all access to its header map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (userAgent != null) {
                        userAgent.setWebView(true);
                        request.getRequestHeaders().put("User-Agent", userAgent.build());
                    }
                    if (logHeaders) {
                        List<StringPair> headers = MapUtils.makePairs(request.getRequestHeaders());
                        StringBuilder builder = StringUtils.append(new StringBuilder(), headers);
                        Timber.d("WebView is sending request for url %s with headers:\n %s", request.getUrl(), builder.toString());
                    }
                }

                // The request is never answered here; the default result lets the WebView load it
                // normally.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (onUrlTap != null) {
                    onUrlTap.handle(url);
                }
                // Returning true stops the WebView from loading the URL itself, even when no tap
                // callback is set.
                return true;
            }
        });


        // Builds the page from the item's HTML, the show-images setting and the content text size
        // value, all read once at bind time.
        String content = FeedHtmlHelper.createFeedContentHtml(itemView.getContext(),
                data.getHtmlContent(),
                uiPrefs.showImages(),
                uiPrefs.textSize.get(TextSizeFamily.CONTENT).getValue());
        wv.loadDataWithBaseURL(baseUrl, content, "text/html", "UTF-8", null);
    }
}
