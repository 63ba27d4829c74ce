/*
 * A LinearLayout with no added behaviour; only the two XML-inflation constructors exist, so it is
 * built from layouts, not from a bare Context.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TagSuggestionsContainer extends LinearLayout {

	public TagSuggestionsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagSuggestionsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
