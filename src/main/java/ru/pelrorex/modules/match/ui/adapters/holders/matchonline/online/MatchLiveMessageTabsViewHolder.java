/*
 * Shows a live/events tab pair in which the selected tab carries an accent strip. bind sets the
 * selection from the item, and taps are reported through Callback. Selection state lives only in
 * each TextView's selected flag, and both bind and onClick write it.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.util.ColorStateUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.drawable.SelectedTabDrawable;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchMessageTabsItem;

public class MatchLiveMessageTabsViewHolder extends SingleItemViewHolder<MatchMessageTabsItem> implements View.OnClickListener {

	public interface Callback {
		void onLiveTabSelected();
		void onEventTabSelected();
	}

	TextView liveTab;
	TextView eventTab;

	private Callback callback;

	public MatchLiveMessageTabsViewHolder(View view, Callback callback) {
		super(view);

		this.callback = callback;

		// Fills liveTab and eventTab; it must run before the backgrounds and listeners below touch
		// them.
		ButterKnife.bind(this, view);

		// One strip drawable is built and shared by both tabs' state lists.
		Drawable activeIndicator = buildActiveStrip(view.getContext());

		liveTab.setBackground(buildStateList(activeIndicator));
		eventTab.setBackground(buildStateList(activeIndicator));
		liveTab.setOnClickListener(this);
		eventTab.setOnClickListener(this);
	}

	@Override public void bind(MatchMessageTabsItem item) {
		boolean liveEnabled = item.isLiveTabEnabled();
		liveTab.setEnabled(liveEnabled);

		if (!liveEnabled) {
			liveTab.setVisibility(View.GONE);
		} else {
			liveTab.setVisibility(View.VISIBLE);
		}

		// Live is selected only when it is enabled and the item has not picked events; e.g. a
		// disabled live tab forces the events tab selected even when isEventsSelected is false.
		if (liveTab.isEnabled() && !item.isEventsSelected()) {
			liveTab.setSelected(true);
			eventTab.setSelected(false);
		} else {
			eventTab.setSelected(true);
			liveTab.setSelected(false);
		}
	}

	/**
	 * Taps on the already-selected tab are ignored; otherwise the callback fires first, then the
	 * other tab is deselected and the tapped one selected.
	 */
	@Override public void onClick(View v) {
		if (!v.isSelected()) {
			TextView inActiveTextView;

			if (v == liveTab) {
				inActiveTextView = eventTab;
				callback.onLiveTabSelected();
			} else {
				inActiveTextView = liveTab;
				callback.onEventTabSelected();
			}

			inActiveTextView.setSelected(false);
			v.setSelected(true);
		}
	}

	private Drawable buildActiveStrip(Context context) {
		return new SelectedTabDrawable.Builder()
				.setHeight(context.getResources().getDimensionPixelSize(R.dimen.selected_tab_indicator_height))
				.setColor(ContextCompat.getColor(context, R.color.accent))
				.build();
	}

	/**
	 * The selected entry is added first because StateListDrawable uses the first matching state
	 * set, so the entry with no drawable applies only when the tab is not selected.
	 */
	private Drawable buildStateList(Drawable activeStrip) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(ColorStateUtils.DRAWABLE_STATE_SELECTED, activeStrip);
		drawable.addState(ColorStateUtils.DRAWABLE_STATE_WILD_CARD, null);

		return drawable;
	}

}
