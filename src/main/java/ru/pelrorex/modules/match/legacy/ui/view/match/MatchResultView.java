/*
 * A vertical, horizontally centered block with a title above a numeric value, both inflated from a
 * layout. The setters fill the two texts, and selecting the block frames the value with laurel
 * drawables.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;

import static ru.pelrorex.modules.utils.ui.Views.find;

public class MatchResultView extends LinearLayout {

	private TextView titleView;
	private TextView valueView;

	public MatchResultView(final Context context) {
		super(context);
		init(context);
	}

	public MatchResultView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MatchResultView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		inflate(context, R.layout.view_match_result, this);
		titleView = find(this, R.id.match_result_title);
		valueView = find(this, R.id.match_result_value);
	}

	public void setTitle(final int resId) {
		titleView.setText(resId);
	}

	public void setValue(final int value) {
		// The int is shown in decimal form through String.valueOf, so 3 displays as "3".
		valueView.setText(String.valueOf(value));
	}

	@Override
	public void setSelected(final boolean selected) {
		super.setSelected(selected);
		// Only a true selection changes the drawables; passing false just updates the base
		// selected state.
		if (selected) {
			valueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.laurels_left, 0, R.drawable.laurels_right, 0);
		}
	}

}
