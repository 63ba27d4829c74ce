/*
 * Guest-side event row that only supplies its own layout to the base class and keeps the three
 * standard view constructors, so it can be created from code or XML.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.util.AttributeSet;

import ru.pelrorex.modules.match.R;

public class MatchEventGuestActionView extends MatchEventActionView {

    public MatchEventGuestActionView(Context context) {
        super(context);
    }

    public MatchEventGuestActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchEventGuestActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_match_event_action_guest;
    }
}
