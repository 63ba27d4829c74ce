/*
 * Shows head-to-head totals for two teams (first-team wins, draws and second-team wins) as three
 * counts, each paired with a line view. bind writes the counts, grays out zeros and darkens the
 * line of the single largest total. The view keeps no other state.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamsMatchesHistoryDataView extends LinearLayout {

    private TextView homeWinsCount;
    private TextView drawsCount;
    private TextView guestWinsCount;

    private View homeLine;
    private View drawLine;
    private View guestLine;

    public TeamsMatchesHistoryDataView(Context context) {
        super(context);
        init();
    }

    public TeamsMatchesHistoryDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamsMatchesHistoryDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated into this LinearLayout itself, so the ids below are found among its
     * own children.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.view_teams_matches_history_data, this);

        homeWinsCount = Views.find(this, R.id.home_wins_count);
        drawsCount = Views.find(this, R.id.draws_count);
        guestWinsCount = Views.find(this, R.id.guest_wins_count);

        homeLine = Views.find(this, R.id.home_win_line);
        drawLine = Views.find(this, R.id.draw_line);
        guestLine = Views.find(this, R.id.guest_win_line);
    }

    public void bind(TeamsMatchesHistory item) {
        int homeCount = item.getFirstTeamWins();
        int drawCount = item.getDraws();
        int guestCount = item.getSecondTeamWins();

        setValue(homeWinsCount, homeCount);
        setValue(drawsCount, drawCount);
        setValue(guestWinsCount, guestCount);

        // All three lines are reset to gray first, so a highlight from an earlier bind does not
        // survive a later one.
        homeLine.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray1)));
        drawLine.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray1)));
        guestLine.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray1)));

        // Only a strict maximum is highlighted: 3, 1, 2 marks the home line, while a tie at the
        // top such as 5, 2, 5 marks none.
        if (homeCount > Math.max(guestCount, drawCount)) {
            homeLine.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black21)));
        }
        else if (guestCount > Math.max(homeCount, drawCount)) {
            guestLine.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black21)));
        }
        else if (drawCount > Math.max(homeCount, guestCount)) {
            drawLine.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black21)));
        }
    }

    /**
     * Zero is shown in gray, and every other value, negative ones included, in black.
     */
    private void setValue(TextView textView, int value) {
        textView.setText(String.valueOf(value));
        if (value == 0) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        }
        else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        }
    }
}
