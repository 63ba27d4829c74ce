/*
 * Sends follow or unfollow requests for a user through the friends manager and reports the outcome
 * in three ways: a completion callback for the header view, an optional result callback, and a
 * snack message. A failed result and a stream error both end in onComplete(false) and an error
 * snack.
 */
package ru.pelrorex.modules.statuses.ui.delegates;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.api.model.StatusFriendsChangesResult;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.ui.views.StatusHeaderOptionsView;

import rx.Observable;

public class StatusFriendsDelegate extends FragmentDelegate {

	private StatusFriendsManager friendsManager;

	public void setResultCallback(SubscriptionsChangesResultCallback resultCallback) {
		this.resultCallback = resultCallback;
	}

	@Inject
	public StatusFriendsDelegate(StatusFriendsManager friendsManager) {
		this.friendsManager = friendsManager;
	}

	private SubscriptionsChangesResultCallback resultCallback;

	/**
	 * willSubscribeToUser selects addFriend or removeFriend, and the same flag later selects the
	 * success or error text.
	 */
	public void handleSubscriptionStateChange(long userId, boolean willSubscribeToUser, StatusHeaderOptionsView.CompletionCallback changeSuccessCallback) {
		Observable<StatusFriendsChangesResult> target;
		if (willSubscribeToUser) {
			target = friendsManager.addFriend(userId);

		} else {
			target = friendsManager.removeFriend(userId);
		}

		target
				.compose(unsubscribeOnDestroy())
				.subscribe(result -> processResultOfSubscriptionStateChange(result, userId, willSubscribeToUser, changeSuccessCallback),
						e -> {
							changeSuccessCallback.onComplete(false);
							handleSubscribingError(willSubscribeToUser);
						});
	}

	private void processResultOfSubscriptionStateChange(StatusFriendsChangesResult result, long userId, boolean willSubscribeToUser, StatusHeaderOptionsView.CompletionCallback changeSuccessCallback) {
		// The result callback runs only on success and receives the state that was requested.
		if (result.isSuccess()) {
			changeSuccessCallback.onComplete(true);

			if (resultCallback != null) {
				resultCallback.onResult(userId, willSubscribeToUser);
			}

			String subscriptionMessage = willSubscribeToUser
					? act.getString(R.string.message_subscribed_to_user)
					: act.getString(R.string.message_unsubscribed_from_user);
			shortSnack(subscriptionMessage);

		} else {
			changeSuccessCallback.onComplete(false);

			handleSubscribingError(willSubscribeToUser);
		}
	}

	private void handleSubscribingError(boolean willSubscribeToUser) {

		final String error = willSubscribeToUser
				? act.getString(R.string.error_subscribing_to_user)
				: act.getString(R.string.error_unsubscribing_from_user);
		longSnack(error);
	}

	/**
	 * Called with the new follow state after a change succeeds.
	 */
	public interface SubscriptionsChangesResultCallback {
		void onResult(long userId, boolean isSubscribedToUser);
	}
}
