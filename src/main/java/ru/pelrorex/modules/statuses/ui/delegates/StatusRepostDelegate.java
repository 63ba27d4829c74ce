/*
 * Handles repost taps for statuses on behalf of a fragment. The onRepost callback is handed to
 * repost buttons: it shows short snack messages for items that were already reposted or are the
 * user's own, and sends a real repost through StatusApi. Requests are kept per status id in
 * repostSubscriptions, so a tap on an item whose request is still running starts nothing new. On
 * success the item is updated and the optional RepostResultCallback is told. onDestroyed cancels
 * the stored requests and drops the callback so no result reaches a finished screen.
 */
package ru.pelrorex.modules.statuses.ui.delegates;

import android.util.LongSparseArray;

import javax.inject.Inject;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.ui.items.RepostableItem;
import ru.pelrorex.modules.core.ui.view.RepostButtonView;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.api.model.Status;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Subscription;

public class StatusRepostDelegate extends FragmentDelegate {

    private AuthManager authManager;
    private StatusApi api;

    private RepostResultCallback repostResultCallback;
    /**
     * Created on first use and mapping status id to its repost request; it is null before the
     * first repost and again after onDestroyed.
     */
    private LongSparseArray<Subscription> repostSubscriptions;

    public void setRepostResultCallback(RepostResultCallback repostResultCallback) {
        this.repostResultCallback = repostResultCallback;
    }

    @Inject
    public StatusRepostDelegate(AuthManager authManager, StatusApi api) {
        this.authManager = authManager;
        this.api = api;
    }

    @Override
    protected void onDestroyed() {
        repostResultCallback = null;

        if (repostSubscriptions != null) {
            // Cancels the stored requests before the map is cleared, so late responses don't
            // update items or call back.
            CollectionUtils.perform(repostSubscriptions, id -> repostSubscriptions.get(id).unsubscribe());
            repostSubscriptions.clear();
            repostSubscriptions = null;
        }
    }

    public final RepostButtonView.RepostCallback onRepost = new RepostButtonView.RepostCallback() {
        @Override
        public void notifyAlreadyReposted() {
            shortSnack(R.string.error_status_already_reposted);
        }

        @Override
        public void notifyOwnItem() {
            shortSnack(R.string.error_can_not_repost_own_status);
        }

        @Override
        public void handle(final RepostableItem item, final RepostButtonView.CompletionCallback callback) {
            // When motivateToAuthorize returns true the repost is abandoned and the button is told
            // it failed.
            if (authManager.motivateToAuthorize()) {
                callback.onError();
            } else {
                if (repostSubscriptions == null) {
                    repostSubscriptions = new LongSparseArray<>();
                }

                final long id = item.getId();

                Subscription repostSubscription = repostSubscriptions.get(id);

                // check if already subscribed
                if(repostSubscription == null || repostSubscription.isUnsubscribed()) {
                    repostSubscription = api.repostStatus(id, 2)
                            .compose(RxUtils.applySchedulers())
                            .subscribe(result -> {
                                if (result.isError()) {
                                    callback.onError();
                                    shortSnack(result.getMessage());
                                } else {
                                    callback.onSuccess(-1);
                                    // Local item state is updated directly: the item is flagged as
                                    // reposted and its count goes up by one, so 4 becomes 5.
                                    item.setAlreadyReposted(true);
                                    item.setRepostCount(item.getRepostCount() + 1);

                                    if (repostResultCallback != null) {
                                        // Listeners receive the reposted id with a null Status.
                                        repostResultCallback.onResult(id, null);
                                    }
                                }
                            }, throwable -> {
                                callback.onError();
                                longSnack(ru.pelrorex.modules.core.R.string.error_happened);
                            });

                    repostSubscriptions.put(id, repostSubscription);
                }
            }
        }
    };

    @FunctionalInterface
    public interface RepostResultCallback {
        void onResult(long id, Status status);
    }
}
