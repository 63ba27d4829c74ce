/*
 * Shows a two-value statistic around a pie drawn by a PieDrawable background, in the home and
 * guest team colors. init inflates the left and right value texts and loads the line offsets.
 * dispatchDraw draws a leader line under each text that bends toward the nearer side of the pie,
 * then lets the children draw on top. setAnimate either starts the pie's animation or jumps it to
 * its finished state.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.drawable.PieDrawable;
import ru.pelrorex.modules.utils.ui.ViewCompat;

import static ru.pelrorex.modules.utils.ui.Views.find;

public class MatchStatPieChart extends RelativeLayout {

	private int lineRectHeight;
	private int lineToPieOffset;
	private int lineToTextOffset;
	private Paint paint;

	private TextView leftText;
	private TextView rightText;

	public MatchStatPieChart(final Context context) {
		super(context);
		init(context);
	}

	public MatchStatPieChart(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MatchStatPieChart(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		final Resources res = context.getResources();
		lineRectHeight = res.getDimensionPixelOffset(R.dimen.match_stats_line_rect_height);
		lineToPieOffset = res.getDimensionPixelOffset(R.dimen.match_stats_line_to_pie_offset);
		lineToTextOffset = res.getDimensionPixelOffset(R.dimen.match_stats_line_to_text_offset);

		inflate(context, R.layout.view_match_stat_pie_chart, this);

		leftText = find(this, R.id.stat_value_left);
		rightText = find(this, R.id.stat_value_right);

		final PieDrawable drawable = new PieDrawable(res.getColor(R.color.team_home),
				res.getColor(R.color.team_guest), res.getDimensionPixelOffset(R.dimen.match_stats_pie_width));

		ViewCompat.setBackground(this, drawable);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(res.getColor(R.color.match_stats_line));
	}

	public void setAnimate(final boolean animate) {
		// The background must still be the PieDrawable set in init; any other background makes
		// this cast throw a ClassCastException.
		final PieDrawable drawable = (PieDrawable) getBackground();
		if (animate) {
			drawable.start();
		} else {
			drawable.setFinished();
		}
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		final int width = canvas.getWidth();
		final int height = canvas.getHeight();
		// The pie is treated as a square as tall as the view and centered horizontally: width 600
		// and height 200 give edges at 200 and 400.
		final int pieLeft = (width - height) / 2;

		// Both leader lines use the left text's bottom as their baseline, so the two texts are
		// expected to sit at the same height.
		final int y = leftText.getBottom() + lineToTextOffset;

		final int x0 = leftText.getRight();

		canvas.drawLine(leftText.getLeft(), y, x0, y, paint);
		// The diagonal runs from the end of the underline to a point lineToPieOffset left of the
		// pie and lineRectHeight lower.
		canvas.drawLine(x0, y, pieLeft - lineToPieOffset, y + lineRectHeight, paint);

		final int x1 = rightText.getLeft();

		canvas.drawLine(x1, y, rightText.getRight(), y, paint);
		// The mirrored diagonal starts at the right text's left edge and ends lineToPieOffset
		// beyond the pie's right edge.
		canvas.drawLine(x1, y, pieLeft + height + lineToPieOffset, y + lineRectHeight, paint);

		// Called last so the value texts paint over the lines.
		super.dispatchDraw(canvas);
	}

}
