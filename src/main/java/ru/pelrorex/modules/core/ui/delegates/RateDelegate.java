/*
 * Handles plus and minus rating of items shown in a fragment. The onRate callback routes each
 * click into rateObject, which checks authorization and the item's rate target and then starts one
 * rate request per item id. On success it writes the new rate and its formatted text back into the
 * item, notifies the view and the optional result callback, and sends an analytics event tagged
 * with the screen names set through the fluent setters. Errors are shown as snack messages, and
 * running requests are tracked by item id and unsubscribed in onDestroyed.
 */
package ru.pelrorex.modules.core.ui.delegates;

import android.content.Context;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import java.net.UnknownHostException;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.rate.RateHelper;
import ru.pelrorex.modules.core.rate.RateManager;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.ui.items.RateableItem;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.exceptions.RateException;

import rx.Subscription;

public class RateDelegate extends FragmentDelegate {

    private Analytics analytics;
    private RateManager rateManager;
    private AuthManager authManager;

    @Inject
    public RateDelegate(final Context ctx, final AuthManager authManager, final Analytics analytics, final RateManager rateManager) {
        this.ctx = ctx;
        this.analytics = analytics;
        this.authManager = authManager;
        this.rateManager = rateManager;
    }

    /**
     * Screen names attached to each analytics event; they stay null unless they are set before a
     * rating completes.
     */
    private String gaScreen;
    private String appmetricaScreen;
    private RateResultCallback resultCallback;
    /**
     * Running rate requests keyed by item id. The map is created on the first rating and dropped
     * on destroy.
     */
    private LongSparseArray<Subscription> subscriptions;
    private Context ctx;

    public final RateView.RateCallback onRate = new RateView.RateCallback() {
        @Override
        public void onPlusClicked(RateableItem item, RateView.CompletionCallback callback) {
            // Plus sends type 1 and minus sends -1; sendAnalytics maps 1 to "plus" and every other
            // value to "minus".
            rateObject(item, 1, callback);
        }

        @Override
        public void onMinusClicked(RateableItem item, RateView.CompletionCallback callback) {
            rateObject(item, -1, callback);
        }
    };

    private void rateObject(final RateableItem item, final int type, final RateView.CompletionCallback callback) {
        // When motivateToAuthorize returns true, no request is made and the view's completion
        // callback gets onError.
        if (authManager.motivateToAuthorize()) {
            callback.onError();
            return;
        }

        final String target = item.getRateTarget();
        // Items whose target is "undefined" are not rated; the target must be non-null here,
        // otherwise the equals call throws.
        if (target.equals("undefined")) {
            callback.onError();
            return;
        }

        if (subscriptions == null) subscriptions = new LongSparseArray<>();

        // Skip while a rate request for this item is still running
        Subscription s = subscriptions.get(item.getId());
        // An absent or finished request lets a new one start. If a request is still running, the
        // click does nothing and the completion callback is not called.
        if (s == null || s.isUnsubscribed()) {
            subscriptions.put(item.getId(), rateManager.rate(item.getId(), target, type)
                            .subscribe(result -> {
                                        final int rateValue = result.getRateAfter();
                                        item.setRate(rateValue);
                                        // The item keeps both the numeric rate and the display
                                        // text built from it, so rebinding the row shows the new
                                        // value.
                                        item.setRateSequence(RateHelper.createSpannableRate(ctx, rateValue));
                                        callback.onSuccess(rateValue);
                                        if (resultCallback != null)
                                            resultCallback.onResult(item, target, result.getRateAfter());
                                        // Analytics are sent only after a successful rating.
                                        sendAnalytics(type, target, item.getId());
                                    }
                                    , err -> {
                                        callback.onError();
                                        errorSnack(err);
                                    })
            );
        }
    }

    private void sendAnalytics(int type, String target, long id) {
        final String eventSuffix = (type == 1) ? "plus" : "minus";
        final String eventCategory;
        final String eventParams;

        if (target.equals("comment")) {
            // For comments the item id goes into the parameters: id 42 gives {"comment": {"rate":
            // "42"}} under category comment_rate. Any other target, such as "post", gives category
            // post/rate with "rate": {"post": "plus"}.
            eventParams = String.format(Locale.US, "{\"comment\": {\"rate\": \"%1$d\"}}", id);
            eventCategory = "comment_rate";
        } else {
            eventCategory = String.format(Locale.US, "%1$s/rate", target);
            eventParams = String.format(Locale.US, "\"rate\": {\"%1$s\": \"%2$s\"}", target, eventSuffix);
        }

        AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(appmetricaScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory(eventCategory)
                .setEventName(eventSuffix)
                .setEventParameters(eventParams);
        analytics.track(event);
    }

    private void errorSnack(@NonNull Throwable e) {
        // A RateException shows its own message, an UnknownHostException shows the no-connection
        // snack, and anything else shows a generic error.
        if (e instanceof RateException)
            shortSnack(e.getMessage());
        else if (e instanceof UnknownHostException)
            showNoConnectionSnack();
        else
            shortSnack(R.string.error_happened);
    }

    @Override
    protected void onDestroyed() {
        resultCallback = null;
        if (subscriptions != null) {
            // Every tracked subscription is unsubscribed so no result reaches the item or view
            // after destroy; the map is then cleared and dropped, and the next rating creates a
            // new one.
            CollectionUtils.perform(subscriptions, key -> subscriptions.get(key).unsubscribe());
            subscriptions.clear();
            subscriptions = null;
        }
    }

    public RateDelegate setGaScreen(String gaScreen) {
        this.gaScreen = gaScreen;
        return this;
    }

    public RateDelegate setAppmetricaScreen(String appmetricaScreen) {
        this.appmetricaScreen = appmetricaScreen;
        return this;
    }

    /**
     * Called after each successful rating with the item, its target and the new rate.
     */
    public interface RateResultCallback {
        void onResult(RateableItem rateableItem, String target, int rateAfter);
    }

    public RateDelegate setResultCallback(RateResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }
}
