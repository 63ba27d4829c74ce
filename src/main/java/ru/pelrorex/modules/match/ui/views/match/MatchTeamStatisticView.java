/*
 * Shows one match statistic as a row with a name, the home and guest values as text, and a
 * MatchStatisticLineView bar. init inflates the row and sets the bar's height from the
 * statLineHeight attribute. setMatchStatistic fills in the texts, passes the numeric values and
 * the home team colour to the bar, and can start the bar's grow animation.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchTeamStatisticView extends LinearLayout {
    private TextView homeValue;
    private TextView guestValue;
    private TextView statisticName;
    private MatchStatisticLineView matchStatLine;

    public MatchTeamStatisticView(Context context) {
        super(context);
        init(context, null);
    }

    public MatchTeamStatisticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MatchTeamStatisticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        // In layout preview nothing is inflated, so the view fields stay null.
        if (isInEditMode()) {
            return;
        }

        inflate(getContext(), R.layout.view_match_statistics, this);
        homeValue = Views.find(this, R.id.match_statistics_home_value);
        guestValue = Views.find(this, R.id.match_statistics_guest_value);
        statisticName = Views.find(this, R.id.match_statistics_name);
        matchStatLine = Views.find(this, R.id.match_statistics_lines);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchTeamStatisticView);
        // The bar is four times the one_dp dimension tall when statLineHeight is not set.
        int defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.one_dp) * 4;
        int height = a.getDimensionPixelSize(R.styleable.MatchTeamStatisticView_statLineHeight, defaultHeight);
        a.recycle();

        ViewGroup.LayoutParams layoutParams = matchStatLine.getLayoutParams();
        // Changes in place the params that the inflater already created for the bar.
        layoutParams.height = height;
    }

    public void setMatchStatistic(MatchStatistics.MatchStatistic matchStatistic, String homeColor, boolean animate) {
        statisticName.setText(matchStatistic.getStatName());
        MatchStatistics.Stat homeStat = matchStatistic.getHomeStat();
        MatchStatistics.Stat guestStat = matchStatistic.getGuestStat();
        homeValue.setText(homeStat.getText());
        guestValue.setText(guestStat.getText());
        matchStatLine.setValues(homeStat.getValue(), guestStat.getValue());
        matchStatLine.setHomeTeamColor(parseColor(homeColor));

        if (animate) {
            matchStatLine.startAnimation();
        }
    }

    /**
     * Falls back to gray_0E, the same default the bar uses, when Color.parseColor rejects the
     * string.
     */
    private int parseColor(String color) {
        int parsedColor;
        try {
            parsedColor = Color.parseColor(color);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            parsedColor = ContextCompat.getColor(getContext(), R.color.gray_0E);
        }
        return parsedColor;
    }
}
