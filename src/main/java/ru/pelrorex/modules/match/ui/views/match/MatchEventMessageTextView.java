/*
 * Text row that shows an event's description and, like the action rows, can draw short vertical
 * connector lines at the top and bottom centre. init prepares the paint and two heights once, bind
 * sets the text and line flags, and onDraw paints the lines.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;
import ru.pelrorex.modules.match.legacy.ui.view.match.EventMessageBinder;

public class MatchEventMessageTextView extends RichTextView implements EventMessageBinder {

    private Paint linePaint;

    private boolean drawTopLine;
    private boolean drawBottomLine;

    private int textHeight;
    private int lineHeight;

    public MatchEventMessageTextView(Context context) {
        super(context);
        init(context);

    }

    public MatchEventMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchEventMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width reads the one_dp dimension as a pixel offset, which drops any fraction.
        linePaint.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.one_dp));
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray1));

        // The text line height is read only once here; if it is zero or negative, no connector
        // lines are drawn.
        textHeight = getLineHeight();
        lineHeight = resources.getDimensionPixelSize(R.dimen.one_dp) * 8;
    }

    public void bind(EventMessage eventMessage, boolean drawTopLine, boolean drawBottomLine) {
        setText(eventMessage.getDescription());
        this.drawTopLine = drawTopLine;
        this.drawBottomLine = drawBottomLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The lines are drawn after the text, so they sit on top of it, unlike the action rows,
        // which paint their lines beneath the children.
        super.onDraw(canvas);
        if (textHeight > 0) {
            int height = canvas.getHeight();
            float vLineX = canvas.getWidth() / 2f;
            if (drawTopLine) {
                canvas.drawLine(vLineX, 0, vLineX, lineHeight, linePaint);
            }
            if (drawBottomLine) {
                canvas.drawLine(vLineX, height, vLineX, height - lineHeight, linePaint);
            }
        }
    }
}
