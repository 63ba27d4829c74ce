/*
 * Holds match tabs in a LinearLayout and, acting as a View.OnClickListener, passes each click it
 * receives to one registered TabClickListener.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ru.pelrorex.modules.match.legacy.ui.view.MatchTab;

public class MatchTabBar extends LinearLayout implements View.OnClickListener {
    private TabClickListener listener;
    private MatchTab lastSelectedTab;

    public MatchTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    public MatchTab getSelectedTab() {
        return lastSelectedTab;
    }

    @Override
    public void onClick(View v) {
        // With no listener set the click is dropped, and the cast throws ClassCastException if the
        // clicked view is not a MatchTab.
        if (listener != null) {
            listener.onTabClick((MatchTab) v);
        }
    }

    public interface TabClickListener {
        void onTabClick(MatchTab matchTab);
    }
}
