/*
 * Sends poll votes to ExtendedFeedApi and reports the poll item's new state through a callback. At
 * most one vote request is tracked per poll id. A new vote for the same poll cancels the pending
 * one and reports state 0 first. On success the variant is marked selected and the state is set to
 * 1; on error the state goes back to 0 and a snackbar is shown. onDestroyed cancels every tracked
 * request and drops the map.
 */
package ru.pelrorex.modules.feed.extended.ui.delegates;

import android.util.LongSparseArray;

import java.net.UnknownHostException;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;
import ru.pelrorex.modules.feed.extended.api.model.polls.PollVote;
import ru.pelrorex.modules.feed.extended.ui.items.polls.IndexPollItem;
import ru.pelrorex.modules.feed.extended.ui.items.polls.PollVariantItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.callbacks.TCallback;

import rx.Subscription;

public class PollsDelegate extends FragmentDelegate {
    /**
     * Keyed by poll id. It is created lazily in vote and set back to null in onDestroyed, so a
     * later vote creates it again.
     */
    private LongSparseArray<Subscription> subscriptions;
    private ExtendedFeedApi api;

    @Inject
    public PollsDelegate(ExtendedFeedApi api) {
        this.api = api;
    }

    public void vote(PollVariantItem variantItem, final TCallback<IndexPollItem> callback) {
        if (subscriptions == null) {
            subscriptions = new LongSparseArray<>();
        }

        final IndexPollItem pollItem = variantItem.getPollItem();
        Subscription subscription = subscriptions.get(pollItem.getId());
        // Cancelling here means the old request's handlers never run, so its state reset must be
        // reported here instead.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            pollItem.setState(0);
            callback.handle(pollItem);
        }

        subscription = api.voteForPoll(pollItem.getId(), variantItem.getId())
                .compose(RxUtils.<PollVote>applySchedulers())
                .subscribe(pollVote -> {
                    if (pollVote.isError()) {
                        // routed to the error handler below
                        throw new RuntimeException(pollVote.getError().getMessage());
                    }
                    variantItem.setSelected(true);
                    pollItem.setSelectedVariant(variantItem);
                    pollItem.setState(1);
                    callback.handle(pollItem);
                }, throwable -> {
                    pollItem.setState(0);
                    callback.handle(pollItem);
                    errorSnack(throwable);
                });

        // Replaces any earlier subscription stored for this poll id.
        subscriptions.put(pollItem.getId(), subscription);
    }

    /**
     * An UnknownHostException gets the no-connection snackbar; any other error gets the generic
     * error message.
     */
    private void errorSnack(Throwable e) {
        if (e instanceof UnknownHostException) {
            showNoConnectionSnack();
        } else {
            shortSnack(R.string.error_happened);
        }
    }

    @Override
    protected void onDestroyed() {
        if (subscriptions != null) {
            // Unsubscribes the stored subscription for each key that CollectionUtils.perform
            // passes in. The map is then cleared.
            CollectionUtils.perform(subscriptions, key -> subscriptions.get(key).unsubscribe());
            subscriptions.clear();
            subscriptions = null;
        }
    }
}
