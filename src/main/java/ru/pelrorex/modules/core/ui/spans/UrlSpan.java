package ru.pelrorex.modules.core.ui.spans;

import android.view.View;

import java.util.List;

import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.span.AbsTouchableSpan;

/**
 * Link span that hands its url to the screen's tap callback, so the screen decides how the link
 * is opened.
 */
public class UrlSpan extends AbsTouchableSpan {

    private final String url;
    private TCallback<String> onUrlTapCallback;

    public UrlSpan(String url, int normalTextColor, int pressedTextColor) {
        super(normalTextColor, pressedTextColor);
        this.url = url;
    }

    /**
     * A presized array is filled in place rather than reallocated. An empty list gives an empty
     * array.
     */
    public static UrlSpan[] toArray(List<UrlSpan> spans) {
        return spans.toArray(new UrlSpan[spans.size()]);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Set by the screen after the span is built. Replacing it redirects later taps.
     */
    public void setOnUrlTapCallback(TCallback<String> onUrlTapCallback) {
        this.onUrlTapCallback = onUrlTapCallback;
    }

    @Override
    public void onClick(View widget) {
        // A tap before a callback is set is ignored.
        if (onUrlTapCallback != null) {
            onUrlTapCallback.handle(url);
        }
    }
}
