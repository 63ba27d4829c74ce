/*
 * Inflates a statistic row with a left value, a right value and a stat name, and exposes the three
 * TextViews so callers fill them directly. No values are stored in this class itself.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;

import static ru.pelrorex.modules.utils.ui.Views.find;

public class MatchStatView extends LinearLayout {

	private TextView leftText;
	private TextView rightText;
	private TextView nameText;

	public MatchStatView(final Context context) {
		super(context);
		init(context);
	}

	public MatchStatView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MatchStatView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		inflate(context, R.layout.include_view_match_stat, this);
		leftText = find(this, R.id.stat_value_left);
		rightText = find(this, R.id.stat_value_right);
		nameText = find(this, R.id.stat_value_name);
	}

	/**
	 * Each getter returns the same TextView that was found at construction, so changes made
	 * through it show immediately in the row.
	 */
	public TextView getLeftText() {
		return leftText;
	}

	public TextView getRightText() {
		return rightText;
	}

	public TextView getNameText() {
		return nameText;
	}

}
