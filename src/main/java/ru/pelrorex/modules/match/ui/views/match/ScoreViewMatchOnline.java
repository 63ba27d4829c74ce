/*
 * Shows a match score through a ScoreDrawableMatchOnline that the view installs as its own
 * background. The constructor copies styled attributes, or their fallbacks, into the drawable.
 * Every public method after that forwards straight to the drawable, so the view holds no score
 * state of its own.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.TypedValueUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class ScoreViewMatchOnline extends View {

    private ScoreDrawableMatchOnline scoreDrawable;

    /**
     * This constructor builds the view with the default attribute values.
     */
    public ScoreViewMatchOnline(Context context) {
        this(context, null, 0);
    }

    public ScoreViewMatchOnline(Context context, AttributeSet attrs) {
        // Passes the SmallScoreView style resource as the third constructor argument.
        this(context, attrs, R.style.SmallScoreView);
    }

    public ScoreViewMatchOnline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created and installed before the attributes are read, so each value copied below goes
        // into this same instance.
        scoreDrawable = new ScoreDrawableMatchOnline(getContext());
        setBackground(scoreDrawable);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreViewMatchOnline);

        scoreDrawable.setTextColor(a.getColor(R.styleable.ScoreViewMatchOnline_textColor, Color.WHITE));
        scoreDrawable.setBackgroundColor(a.getColor(R.styleable.ScoreViewMatchOnline_scoreBackgroundColor, Color.BLACK));
        scoreDrawable.setProgressColor(a.getColor(R.styleable.ScoreViewMatchOnline_scoreProgressColor, Color.BLUE));
        scoreDrawable.setBackgroundOnlineColor(a.getColor(R.styleable.ScoreViewMatchOnline_backgroundOnlineColor, Color.BLACK));

        // getString returns null for an absent attribute; in that case, or when
        // StringUtils.emptyOrNull rejects the value, a hyphen is used.
        String divider = a.getString(R.styleable.ScoreViewMatchOnline_scoreDivider);
        if (StringUtils.emptyOrNull(divider)) {
            divider = "-";
        }
        scoreDrawable.setScoreDivider(divider);

        // The fallback sizes are 32 sp and 26 sp, converted to pixels by TypedValueUtils.spToPx
        // for this context.
        scoreDrawable.setPrimaryTextSize(a.getDimension(R.styleable.ScoreViewMatchOnline_primaryTextSize, TypedValueUtils.spToPx(32, getContext())));
        scoreDrawable.setSecondaryTextSize(a.getDimension(R.styleable.ScoreViewMatchOnline_secondaryTextSize, TypedValueUtils.spToPx(26, getContext())));

        // When cornerRadius2 is absent the radius is 0, giving square corners.
        scoreDrawable.setCornerRadius(a.getDimension(R.styleable.ScoreViewMatchOnline_cornerRadius2, 0));

        // Recycling hands the TypedArray back to the framework, so no value may be read from it
        // afterwards.
        a.recycle();
    }

    public void setScore(int homeScore, int guestScore) {
        scoreDrawable.setScore(homeScore, guestScore);
    }

    public void setProgress(int progress) {
        scoreDrawable.setProgress(progress);
    }

    public void setDrawBottomCornersRound(boolean draw) {
        scoreDrawable.setDrawBottomCornersRound(draw);
    }

    /**
     * @param finished true, if match is finished, false otherwise
     */
    public void setFinished(boolean finished) {
        scoreDrawable.setFinished(finished);
    }

    public float getPrimaryTextSize() {
        return scoreDrawable.getPrimaryTextSize();
    }

    public float getSecondaryTextSize() {
        return scoreDrawable.getSecondaryTextSize();
    }

    public void setPrimaryTextSize(float textSize) {
        scoreDrawable.setPrimaryTextSize(textSize);
    }

    public void setSecondaryTextSize(float textSize) {
        scoreDrawable.setSecondaryTextSize(textSize);
    }

    /**
     * Hands out the drawable itself, so callers can change it directly without going through this
     * view.
     */
    public ScoreDrawableMatchOnline getDrawable() {
        return scoreDrawable;
    }
}
