/*
 * A view that shows an AnimatedScoreDrawable as its background and configures it. The constructor
 * reads win, lose and draw colour pairs, corner radius, placeholder size and two text-size arrays
 * from styled attributes, falling back to the ScoreViewSmall style and to colour resources. Later
 * setters forward score, penalty and size changes to the drawable. setBackgroundColor is
 * repurposed to take a result code and pick the matching background and fill colours.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ResourcesUtils;
import ru.pelrorex.modules.utils.ui.ViewCompat;

public class AnimatedScoreView extends View {

    private AnimatedScoreDrawable scoreDrawable;

    private int winColorBg;
    private int loseColorBg;
    private int drawColorBg;

    private int winColorFg;
    private int loseColorFg;
    private int drawColorFg;

    private int foregroundColor;
    private int backgroundColor;

    public AnimatedScoreView(Context context) {
        this(context, null);
    }

    public AnimatedScoreView(Context context, AttributeSet attrs) {
        // Passes no theme attribute; the default style resource is applied when the attributes are read.
        this(context, attrs, 0);
    }

    public AnimatedScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scoreDrawable = new AnimatedScoreDrawable();
        // Installed as the background, which is how the drawable gets drawn with this view.
        ViewCompat.setBackground(this, scoreDrawable);

        // ScoreViewSmall supplies any values that neither the layout attributes nor the theme set;
        // each colour then has a colour resource as its last fallback.
        TypedArray obtainedAttrs = context.obtainStyledAttributes(attrs, R.styleable.AnimatedScoreView, defStyleAttr, R.style.ScoreViewSmall);
        setColors(
                obtainedAttrs.getColor(R.styleable.AnimatedScoreView_scoreWinColorBackground, ResourcesCompat.getColor(getResources(), R.color.bg_score_win, context.getTheme())),
                obtainedAttrs.getColor(R.styleable.AnimatedScoreView_scoreLoseColorBackground, ResourcesCompat.getColor(getResources(), R.color.bg_score_lose, context.getTheme())),
                obtainedAttrs.getColor(R.styleable.AnimatedScoreView_scoreDrawColorBackground, ResourcesCompat.getColor(getResources(), R.color.bg_score_draw, context.getTheme())),
                obtainedAttrs.getColor(R.styleable.AnimatedScoreView_scoreWinColorForeground, ResourcesCompat.getColor(getResources(), R.color.bg_score_win_foreground, context.getTheme())),
                obtainedAttrs.getColor(R.styleable.AnimatedScoreView_scoreLoseColorForeground, ResourcesCompat.getColor(getResources(), R.color.bg_score_lose_foreground, context.getTheme())),
                obtainedAttrs.getColor(R.styleable.AnimatedScoreView_scoreDrawColorForeground, ResourcesCompat.getColor(getResources(), R.color.bg_score_draw_foreground, context.getTheme())));
        scoreDrawable.setCornerRadius(obtainedAttrs.getDimension(R.styleable.AnimatedScoreView_cornerRadius, 0));
        // Placeholder defaults are 60 by 28 when the style sets neither; setSizes passes them
        // through dpToPx.
        scoreDrawable.setSizes(getContext(), obtainedAttrs.getDimension(R.styleable.AnimatedScoreView_placeholderWidth, 60), obtainedAttrs.getDimension(R.styleable.AnimatedScoreView_placeholderHeight, 28));

        // Sizes attrs
        int textSizeRes = obtainedAttrs.getResourceId(R.styleable.AnimatedScoreView_textSizeArray, -1);
        int textSizePenaltyRes = obtainedAttrs.getResourceId(R.styleable.AnimatedScoreView_textSizePenaltyArray, -1);
        // Both arrays must be present. With either one missing, the drawable keeps null arrays and
        // its text sizes stay at 0.
        if (textSizeRes >= 0 && textSizePenaltyRes >= 0) {
            TypedArray textSizes = context.getResources().obtainTypedArray(textSizeRes);
            TypedArray textSizesPenalty = context.getResources().obtainTypedArray(textSizePenaltyRes);

            scoreDrawable.setTextSizes(ResourcesUtils.dpToPx(textSizes, 14), ResourcesUtils.dpToPx(textSizesPenalty, 12));

            // TypedArrays must be recycled once read; dpToPx has already read them at this point.
            textSizes.recycle();
            textSizesPenalty.recycle();
        }

        obtainedAttrs.recycle();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Lets the drawable recompute its bias and mark its paths for rebuild at the new size.
        scoreDrawable.setSize(w, h);
    }

    public void setPenaltyHeight(float height) {
        scoreDrawable.setPenaltyHeight(getContext(), height);
    }

    public AnimatedScoreDrawable getDrawable() {
        return this.scoreDrawable;
    }

    /**
     * Takes a result code rather than a colour and never replaces the background drawable. Codes
     * 1, 5 and 3 select the win, draw and lose pairs; any other code sets a white background and
     * keeps the previous fill colour.
     */
    @Override
    public void setBackgroundColor(int type) {
        switch (type) {
            case 1: // win
                backgroundColor = winColorBg;
                foregroundColor = winColorFg;
                break;
            case 5: // draw
                backgroundColor = drawColorBg;
                foregroundColor = drawColorFg;
                break;
            case 3: // lose
                backgroundColor = loseColorBg;
                foregroundColor = loseColorFg;
                break;
            default:
                backgroundColor = Color.WHITE;
        }

        scoreDrawable.setBackgroundColor(this.backgroundColor);
        scoreDrawable.setProgressColor(this.foregroundColor);
    }

    /**
     * Only stores the pairs; they reach the drawable on the next setBackgroundColor call.
     */
    public void setColors(int winBgColor, int loseBgColor, int drawBgColor, int winFgColor, int loseFgColor, int drawFgColor) {
        winColorBg = winBgColor;
        winColorFg = winFgColor;

        loseColorBg = loseBgColor;
        loseColorFg = loseFgColor;

        drawColorBg = drawBgColor;
        drawColorFg = drawFgColor;
    }

    public void setHasPenalty(boolean hasPenalty) {
        scoreDrawable.setHasPenalty(hasPenalty);
    }

    public void setPenaltyScore(int team1, int team2) {
        scoreDrawable.setPenaltyScore(getContext(), team1, team2);
    }

    public void setPenaltyOnlineColor(int color) {
        // The argument is a colour resource id; only the background colour changes, and the fill
        // colour is kept.
        backgroundColor = ResourcesCompat.getColor(getResources(), color, getContext().getTheme());
        scoreDrawable.setBackgroundColor(backgroundColor);
    }

    public void setPenaltyOnline(boolean isPenaltyOnline) {
        scoreDrawable.setPenaltyOnline(isPenaltyOnline);
    }
}
