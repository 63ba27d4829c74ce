/*
 * Shows a subscription prompt whose only behavior is sending taps on its button to Callback.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchSubscriptionItem;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchSubscriptionViewHolder extends SingleItemViewHolder<MatchSubscriptionItem> implements View.OnClickListener {

	private final Callback callback;

	public MatchSubscriptionViewHolder(View view, Callback callback) {
		super(view);

		this.callback = callback;

		Views.find(view, R.id.subscription_button).setOnClickListener(this);
	}

	/**
	 * Nothing from the item is bound.
	 */
	@Override
	public void bind(MatchSubscriptionItem data) { }

	@Override
	public void onClick(View v) {
		// Taps are ignored when no callback was given.
		if (callback == null) {
			return;
		}

		if (v.getId() == R.id.subscription_button) {
			callback.onSubscribeButtonClick();
		}
	}

	public interface Callback {
		void onSubscribeButtonClick();
	}
}
