/*
 * Shows a subscribe toggle driven by a numeric state: 0 or an unknown value hides it, 1 shows it
 * unselected and 2 shows it selected. A tap flips the selection at once and asks the
 * SubscribeCallback to act. On reported success, updateOptions runs again with the opposite state,
 * so the next tap reverses the action.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class StatusHeaderOptionsView extends FrameLayout {

	@BindView(R.id.status_options_subscribe_btn) View subscribeBtn;

	/**
	 * Starts at 1, but the button stays hidden from init until updateOptions runs.
	 */
	private int subscriptionState = 1;

	public int getSubscriptionState() {
		return subscriptionState;
	}

	public StatusHeaderOptionsView(Context context) {
		super(context);
		init(context);
	}

	public StatusHeaderOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusHeaderOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		FrameLayout.inflate(context, R.layout.view_status_header_options, this);
		ButterKnife.bind(this);

		ViewUtils.hide(subscribeBtn);
	}

	public void updateOptions(int state, final long userId, final SubscribeCallback callback) {
		subscriptionState = state;
		switch (subscriptionState) {
			case 0:
				ViewUtils.hide(subscribeBtn);
				break;
			case 1:
				subscribeBtn.setSelected(false);
				// The listener is set on this whole view, not only on the button, and each call
				// replaces it.
				setOnClickListener(v -> {
					if (callback != null) {
						subscribeBtn.setSelected(true);
						// Selection changes before the result arrives; only a successful
						// completion moves the state on.
						callback.onSubscribeClicked(userId, true, success -> {
							if (success) {
								updateOptions(2, userId, callback);
							}
						});
					}
				});
				ViewUtils.show(subscribeBtn);
				break;
			case 2:
				subscribeBtn.setSelected(true);
				setOnClickListener(v -> {
					if (callback != null) {
						subscribeBtn.setSelected(false);
						callback.onSubscribeClicked(userId, false, success -> {
							if (success) {
								updateOptions(1, userId, callback);
							}
						});
					}
				});
				ViewUtils.show(subscribeBtn);
				break;
			default:
				ViewUtils.hide(subscribeBtn);
				break;
		}
	}

	public interface SubscribeCallback {

		/**
		 * subscribe is true for state 1 and false for state 2; the view advances only when the
		 * completion reports success.
		 */
		void onSubscribeClicked(long userId, boolean subscribe, CompletionCallback callback);
	}

	public interface CompletionCallback {

		void onComplete(boolean success);
	}
}
