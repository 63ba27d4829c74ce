/*
 * Inflates a tag suggestion row with a title and a subtitle that callers fill in directly.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class StatusTagSuggestionView extends LinearLayout {

	@BindView(R.id.tag_title) TextView title;
	@BindView(R.id.tag_subtitle) TextView subtitle;

	public StatusTagSuggestionView(Context context) {
		super(context);
		init(context);
	}

	public StatusTagSuggestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusTagSuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		LinearLayout.inflate(context, R.layout.view_status_tag_suggestion, this);
		ButterKnife.bind(this);
	}

	public void setTitle(String str) {
		title.setText(str);
	}

	public void setSubtitle(String str) {
		subtitle.setText(str);
	}

	/**
	 * setSubtitle changes only the text, not visibility, so a hidden subtitle stays hidden when
	 * new text is set.
	 */
	public void hideSubtitle() {
		ViewUtils.hide(subtitle);
	}
}
