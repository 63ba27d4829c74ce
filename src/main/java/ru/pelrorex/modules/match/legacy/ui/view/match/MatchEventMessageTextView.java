/*
 * Shows an event's description as rich text and draws the same vertical connector lines as the
 * action rows. bind sets the text and the two line flags, and onDraw paints the text through the
 * superclass before adding the lines around a band one text line high, centered vertically.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;

@SuppressWarnings("unused")
public class MatchEventMessageTextView extends RichTextView implements EventMessageBinder {

	private boolean drawTopLine;
	private boolean drawBottomLine;
	private int textHeight;
	private Paint linePaint;

	public MatchEventMessageTextView(final Context context) {
		super(context);
		init(context);
	}

	public MatchEventMessageTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MatchEventMessageTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		final Resources res = context.getResources();
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStrokeWidth(res.getDisplayMetrics().density);
		linePaint.setColor(res.getColor(R.color.divider));
		// The band height is taken once at construction from the line height; when it is zero or
		// less, onDraw draws no lines.
		textHeight = getLineHeight();
	}

	public void bind(final EventMessage message, final boolean drawTopLine, final boolean drawBottomLine) {
		setText(message.getDescription());
		this.drawTopLine = drawTopLine;
		this.drawBottomLine = drawBottomLine;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (textHeight > 0) {
			final int canvasHeight = canvas.getHeight();
			final float centerX = canvas.getWidth() / 2.0F;
			// For a height of 100 and a textHeight of 20, t = 40, so the lines run from 0 to 40
			// and from 60 to 100.
			final float t = (canvasHeight - textHeight) / 2.0F;

			if (drawTopLine) {
				canvas.drawLine(centerX, 0, centerX, t, linePaint);
			}
			if (drawBottomLine) {
				canvas.drawLine(centerX, t + textHeight, centerX, canvasHeight, linePaint);
			}
		}
	}

}
