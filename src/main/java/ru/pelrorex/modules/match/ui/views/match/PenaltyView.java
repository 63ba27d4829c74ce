/*
 * Draws a penalty score badge: a fill with square top corners and rounded bottom corners, a hint
 * label and a score, both drawn as one centred line. Styling comes from XML attributes or built-in
 * defaults, and setters can change it later. The background path is cached in backgroundPath;
 * onMeasure clears it so the next onDraw rebuilds it at the new size. stateFactor animates the
 * hint fading out while the score slides to the exact centre, and isLTR decides which side of the
 * score the hint sits on.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.TypedValueUtils;
import ru.pelrorex.modules.utils.Typefaces;
import ru.pelrorex.modules.utils.text.StringUtils;

public class PenaltyView extends View {

    private int textColor;
    private float textSize;
    private float cornerRadius;
    private int activeBackgroundColor;
    private int inactiveBackgroundColor;

    private String hintText;
    private String scoreText = "";

    /**
     * Animation progress. At 0 the hint is opaque and hint plus score are centred together; at 1
     * the hint is transparent and the score alone is centred.
     */
    private float stateFactor = 0f;

    private Paint backgroundPaint;
    private TextPaint textPaint;
    /**
     * Built lazily in onDraw from the canvas size and reset to null in onMeasure.
     */
    private Path backgroundPath;
    private Typeface typeface;

    /**
     * Read once at construction. When false the hint is drawn to the right of the score.
     */
    private boolean isLTR;

    public PenaltyView(Context context) {
        super(context);
        init(context, null);
    }

    public PenaltyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PenaltyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the styleable attributes, or falls back to initDefaults when there is no AttributeSet.
     * Either way it ends in initPaints, so the paints exist before the first draw.
     */
    private void init(Context context, AttributeSet attrs) {
        isLTR = AndroidUtils.isLTR(context);

        if (attrs == null) {
            initDefaults(context);
            return;
        }

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PenaltyView);
        cornerRadius = attributes.getDimension(R.styleable.PenaltyView_cornerRadius3, TypedValueUtils.dpToPx(2, context));
        textColor = attributes.getColor(R.styleable.PenaltyView_textColor, ContextCompat.getColor(context, R.color.white));
        textSize = attributes.getDimension(R.styleable.PenaltyView_textSize, TypedValueUtils.spToPx(12, context));
        activeBackgroundColor = attributes.getColor(R.styleable.PenaltyView_activeBackgroundColor, ContextCompat.getColor(context, R.color.accent));
        inactiveBackgroundColor = attributes.getColor(R.styleable.PenaltyView_inactiveBackgroundColor, ContextCompat.getColor(context, R.color.brown));
        hintText = attributes.getString(R.styleable.PenaltyView_textHint);
        // A missing textHint attribute becomes an empty string, so the concatenation and measuring
        // in onDraw and onMeasure never see null.
        if (hintText == null) {
            hintText = "";
        }
        String fontFamily = attributes.getString(R.styleable.PenaltyView_fontFamily);
        if (StringUtils.notEmpty(fontFamily)) {
            typeface = Typefaces.INSTANCE.getTypeface(fontFamily);
        } else {
            typeface = Typefaces.INSTANCE.getMedium();
        }
        // The TypedArray is recycled only after every attribute has been read.
        attributes.recycle();

        initPaints();
    }

    /**
     * Uses the same fallbacks as the attribute path: white 12sp text, 2dp corners, accent and
     * brown backgrounds, medium typeface.
     */
    private void initDefaults(Context context) {
        textColor = ContextCompat.getColor(context, R.color.white);
        textSize = TypedValueUtils.spToPx(12, context);
        hintText = "";
        cornerRadius = TypedValueUtils.dpToPx(2, context);
        activeBackgroundColor = ContextCompat.getColor(context, R.color.accent);
        inactiveBackgroundColor = ContextCompat.getColor(context, R.color.brown);
        typeface = Typefaces.INSTANCE.getMedium();
        initPaints();
    }

    /**
     * Creates both paints again from the current fields. The background paint starts with the
     * inactive colour.
     */
    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(inactiveBackgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
    }

    private void createScoreText(int homeScore, int guestScore) {
        // The two scores are formatted through a string resource that joins them with its divider.
        scoreText = getContext().getString(R.string.common_concat_with_divider, String.valueOf(homeScore), String.valueOf(guestScore));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The path depends on the canvas size, so it is built on the first draw after each
        // measure.
        if (backgroundPath == null) {
            buildPath(width, height);
        }
        canvas.drawPath(backgroundPath, backgroundPaint);

        // Ascent is negative, so subtracting the midpoint of ascent and descent moves the baseline
        // down until the glyphs are centred vertically.
        float textPositionY = height / 2 - ((textPaint.ascent() + textPaint.descent()) / 2);

        float hintTextWidth = textPaint.measureText(hintText + " ");
        float scoreTextWidth = textPaint.measureText(scoreText);

        // Left edge that centres the combined hint-plus-score width. For example, with width 100,
        // hint 30 and score 20 this gives 50 - 25 = 25.
        float textLeftPadding = (width / 2) - ((hintTextWidth + scoreTextWidth) / 2f);

        float hintTextInitialLeft = textLeftPadding;
        float scoreTextInitialLeft = hintTextInitialLeft + hintTextWidth;

        // How far the score sits right of its own centred position. In the example, score left 55
        // minus centred left 50 - 10 = 40 gives 15.
        int centeredScoreTextInitialLeft = (int) (scoreTextInitialLeft - (width / 2 - scoreTextWidth / 2f));
        float additionLeftPadding = centeredScoreTextInitialLeft * stateFactor;

        // In LTR the hint moves left by the offset times stateFactor (25 at 0, 10 at 1). In RTL
        // the hint starts after the score (25 + 20 = 45) and moves right (60 at 1).
        int hintTextLeft = (int) (isLTR ? hintTextInitialLeft - additionLeftPadding : hintTextInitialLeft + scoreTextWidth + additionLeftPadding);

        textPaint.setAlpha((int) (255 * (1f - stateFactor)));
        canvas.drawText(hintText + " ", hintTextLeft, textPositionY, textPaint);

        // The score is placed next to the hint: to its right in LTR (10 + 30 = 40 at factor 1, the
        // centred position) and to its left in RTL (60 - 20 = 40).
        int scoreTextLeft = (int) (isLTR ? hintTextLeft + hintTextWidth : hintTextLeft - scoreTextWidth);

        // The alpha is reset to full so the score never fades with the hint.
        textPaint.setAlpha(255);
        canvas.drawText(scoreText, scoreTextLeft, textPositionY, textPaint);
    }

    /**
     * The outline runs from the top-right corner down the right edge, through a 90-degree arc at
     * the bottom-right corner, along the bottom, through an arc at the bottom-left corner and up
     * the left edge. Each arc sits in a square whose side is twice cornerRadius.
     */
    private void buildPath(int width, int height) {
        backgroundPath = new Path();
        backgroundPath.moveTo(0, 0);
        backgroundPath.moveTo(width, 0);

        RectF arcBounds = new RectF();
        backgroundPath.lineTo(width, height - cornerRadius * 2);
        arcBounds.set(width - cornerRadius * 2, height - cornerRadius * 2, width, height);
        backgroundPath.arcTo(arcBounds, 0, 90);

        backgroundPath.lineTo(cornerRadius * 2, height);
        arcBounds.set(0, height - cornerRadius * 2, cornerRadius * 2, height);
        backgroundPath.arcTo(arcBounds, 90, 90);

        backgroundPath.lineTo(0, 0);
        backgroundPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        backgroundPath = null;

        String overallText = hintText + " " + scoreText;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Without an exact width, the view is as wide as the measured text "hint score".
            width = StringUtils.notEmpty(overallText) ? (int) textPaint.measureText(overallText) : 0;
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without an exact height, textSize in pixels is used as the height.
            height = StringUtils.notEmpty(overallText) ? (int) textSize : 0;
        }
        setMeasuredDimension(width, height);
    }

    public void setPenaltyScore(int homeScore, int guestScore) {
        createScoreText(homeScore, guestScore);
        // A new score can change the wrap-content width, so a full layout is requested; onMeasure
        // then drops the cached path.
        requestLayout();
    }

    /**
     * Only redraws. Values from 0 to 1 move between the two layouts described at the stateFactor
     * field.
     */
    public void setStateFactor(float stateFactor) {
        this.stateFactor = stateFactor;
        invalidate();
    }

    public void setActive(boolean active) {
        backgroundPaint.setColor(active ? activeBackgroundColor : inactiveBackgroundColor);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        initPaints();
        invalidate();
    }

    /**
     * The text size changes the measured size, so this requests a layout rather than only a
     * redraw.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        initPaints();
        requestLayout();
    }

    public void setActiveBackgroundColor(int activeBackgroundColor) {
        this.activeBackgroundColor = activeBackgroundColor;
        initPaints();
        invalidate();
    }

    public void setEndedBackgroundColor(int endedBackgroundColor) {
        this.inactiveBackgroundColor = endedBackgroundColor;
        initPaints();
        invalidate();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
