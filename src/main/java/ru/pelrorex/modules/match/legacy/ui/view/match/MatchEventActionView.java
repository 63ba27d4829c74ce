/*
 * Shows one match event as a row built around its horizontal center: the minute label sits in the
 * middle, an action icon and the player names go to the team's side, and an optional play-video
 * control goes to the other side. bind copies an EventMessage into the child views and into the
 * side and line flags, then asks for a new layout. onMeasure gives the row one of two fixed
 * heights, and onLayout places every child relative to the center point. dispatchDraw draws
 * vertical connector lines above and below the minute label before the children are drawn. Taps on
 * the play icon or text reach onClick, which reports the video to Callbacks.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Broadcast;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;
import ru.pelrorex.modules.match.legacy.ui.view.IconView;

import static ru.pelrorex.modules.utils.text.StringUtils.emptyOrNull;
import static ru.pelrorex.modules.utils.ui.Views.find;

/**
 * Acts as its own click listener for the two play views and as an EventMessageBinder, so it can be
 * bound the same way as the text-only event row.
 */
public class MatchEventActionView extends ViewGroup implements View.OnClickListener, EventMessageBinder {

	private TextView minutesText;
	private IconView actionIcon;
	private TextView firstPlayerText;
	private TextView secondPlayerText;
	private ImageView playIcon;
	private TextView playText;

	/**
	 * drawTopLine, drawBottomLine, isTwoLineMode and toRight are set by bind; toRight places a
	 * guest team's event on the right.
	 */
	private boolean drawTopLine;
	private boolean drawBottomLine;
	private boolean isTwoLineMode;
	private boolean toRight;
	/**
	 * One of these two heights is always the measured height, chosen by isTwoLineMode; the height
	 * spec from the parent is ignored.
	 */
	private int oneLineHeight;
	private int twoLineHeight;
	/**
	 * Horizontal distance of the action icon and play icon from the center; the sign is chosen by
	 * side in the layout helper.
	 */
	private int iconOffsetX;
	private int iconOffsetY;
	/**
	 * Subtracted, together with textOffsetX, from half the width to cap how wide a player name may
	 * be measured.
	 */
	private int paddingX;
	/**
	 * Gap between the center and the near edge of the player names and of the play text.
	 */
	private int textOffsetX;

	private Paint linePaint;
	private Callbacks callbacks;

	/**
	 * Null when the event has no video; the play views are then neither measured nor laid out, and
	 * clicks are ignored.
	 */
	private Broadcast.Video video;

	public MatchEventActionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MatchEventActionView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		// Attaches the layout's children to this view; every find call below depends on ids in
		// that layout.
		inflate(context, R.layout.view_match_event_message, this);

		minutesText = find(this, R.id.event_message_minutes);
		actionIcon = find(this, R.id.event_message_action_icon);
		firstPlayerText = find(this, R.id.event_message_player1);
		secondPlayerText = find(this, R.id.event_message_player2);
		playIcon = find(this, R.id.event_message_play_icon);
		playText = find(this, R.id.event_message_play_text);

		playIcon.setOnClickListener(this);
		playText.setOnClickListener(this);

		final Resources res = context.getResources();
		oneLineHeight = res.getDimensionPixelSize(R.dimen.match_event_height_one_line);
		twoLineHeight = res.getDimensionPixelSize(R.dimen.match_event_height_two_line);
		iconOffsetX = res.getDimensionPixelOffset(R.dimen.match_event_icon_offset_x);
		iconOffsetY = res.getDimensionPixelOffset(R.dimen.match_event_icon_offset_y);
		paddingX = res.getDimensionPixelOffset(R.dimen.default_margin_hor);
		textOffsetX = res.getDimensionPixelOffset(R.dimen.match_event_text_offset_x);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// A stroke width equal to the display density draws the connector lines one dp wide.
		linePaint.setStrokeWidth(res.getDisplayMetrics().density);
		linePaint.setColor(res.getColor(R.color.divider));
	}

	public void setCallbacks(final Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void bind(final EventMessage message, final boolean drawTopLine, final boolean drawBottomLine) {
		this.drawTopLine = drawTopLine;
		this.drawBottomLine = drawBottomLine;
		// Any non-empty second player switches to two-line mode, where the second name is laid out
		// under the first.
		isTwoLineMode = !emptyOrNull(message.getSecondPlayer());
		toRight = message.isGuestTeam();
		video = message.getVideo();

		minutesText.setText(message.getMinutes());
		actionIcon.setBackgroundResource(message.getType().iconId);
		firstPlayerText.setText(message.getFirstPlayer());
		// The second player's text is set even when empty; in one-line mode onLayout simply does
		// not place it.
		secondPlayerText.setText(message.getSecondPlayer());
		// Needed because the side, the height mode and the presence of the play views can all
		// change between bindings.
		requestLayout();
	}

	@Override
	public void onClick(final View v) {
		// Both a listener and a video are required; otherwise the tap does nothing.
		if (callbacks != null && video != null) {
			callbacks.playVideo(video.getUrl(), video.isLicensed());
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Unspecified specs give the minute label and icon their natural size, which onLayout
		// centers.
		minutesText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		actionIcon.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		if (video != null) {
			playIcon.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			playText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		}

		// With a known width, each name is limited to half the row minus the center gap and
		// padding, so it cannot cross into the other half. For example, width 720, textOffsetX 40
		// and paddingX 16 give an AT_MOST width of 360 - 40 - 16 = 304.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			final int multipliedWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2 - textOffsetX - paddingX, MeasureSpec.AT_MOST);
			firstPlayerText.measure(multipliedWidthSpec, MeasureSpec.UNSPECIFIED);
			secondPlayerText.measure(multipliedWidthSpec, MeasureSpec.UNSPECIFIED);
		} else {
			firstPlayerText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			secondPlayerText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		}

		// Width follows the parent's spec through getDefaultSize.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), isTwoLineMode ? twoLineHeight : oneLineHeight);
	}

	@SuppressWarnings("SuspiciousNameCombination")
	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		final int centerX = (r - l) / 2;
		final int centerY = (b - t) / 2;
		// Inner edges of the two text columns: with centerX 360 and textOffsetX 40, names on the
		// left end at 320 and names on the right start at 400.
		final int leftSide = centerX - textOffsetX;
		final int rightSide = leftSide + 2 * textOffsetX;

		final int w0 = minutesText.getMeasuredWidth();
		final int h0 = minutesText.getMeasuredHeight();
		final int l0 = centerX - w0 / 2;
		final int t0 = centerY - h0 / 2;
		minutesText.layout(l0, t0, l0 + w0, t0 + h0);

		// The action icon is shifted from the center toward the event's team side.
		layout(actionIcon, centerX, centerY + iconOffsetY, toRight);

		// In two-line mode, the first name ends exactly at centerY and the second starts there, so
		// the pair straddles the center line.
		if (isTwoLineMode) {
			final int h1 = firstPlayerText.getMeasuredHeight();
			final int t11 = centerY - h1;
			final int t12 = centerY;

			// Guest events are left-aligned from rightSide; home events are right-aligned against
			// leftSide.
			if (toRight) {
				firstPlayerText.layout(rightSide, t11, rightSide + firstPlayerText.getMeasuredWidth(), t12);
				secondPlayerText.layout(rightSide, t12, rightSide + secondPlayerText.getMeasuredWidth(), t12 + secondPlayerText.getMeasuredHeight());
			} else {
				firstPlayerText.layout(leftSide - firstPlayerText.getMeasuredWidth(), t11, leftSide, t12);
				secondPlayerText.layout(leftSide - secondPlayerText.getMeasuredWidth(), t12, leftSide, t12 + secondPlayerText.getMeasuredHeight());
			}
		} else {
			final int h1 = firstPlayerText.getMeasuredHeight();
			// In one-line mode, the single name is centered vertically; l1 and r1 equal rightSide
			// and leftSide.
			final int t1 = centerY - h1 / 2;

			if (toRight) {
				final int l1 = centerX + textOffsetX;
				firstPlayerText.layout(l1, t1, l1 + firstPlayerText.getMeasuredWidth(), t1 + h1);
			} else {
				final int r1 = centerX - textOffsetX;
				firstPlayerText.layout(r1 - firstPlayerText.getMeasuredWidth(), t1, r1, t1 + h1);
			}
		}

		if (video != null) {
			// The play icon goes to the side opposite the names, hence the negated flag.
			layout(playIcon, centerX, centerY + iconOffsetY, !toRight);

			final int w = playText.getMeasuredWidth();
			final int h = playText.getMeasuredHeight();
			final int textTop = centerY - h / 2;
			if (toRight) {
				// Adding the right padding lets the text's padding overlap the center gap, so the
				// visible glyphs end near leftSide rather than the padding edge.
				final int textRight = leftSide + playText.getPaddingRight();
				playText.layout(textRight - w, textTop, textRight, textTop + h);
			} else {
				final int textLeft = rightSide - playText.getPaddingLeft();
				playText.layout(textLeft, textTop, textLeft + w, textTop + h);
			}
		}
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {

		final int canvasHeight = canvas.getHeight();
		final int viewHeight = minutesText.getMeasuredHeight();
		final float centerX = canvas.getWidth() / 2.0F;
		// t is where a vertically centered minute label starts, so the top line runs from 0 to t
		// and the bottom line runs from its bottom edge to the canvas bottom, leaving the label
		// unobstructed.
		final float t = (canvasHeight - viewHeight) / 2.0F;

		if (drawTopLine) {
			canvas.drawLine(centerX, 0, centerX, t, linePaint);
		}
		if (drawBottomLine) {
			canvas.drawLine(centerX, t + viewHeight, centerX, canvasHeight, linePaint);
		}
		// Called last so the children paint over the lines.
		super.dispatchDraw(canvas);
	}

	/**
	 * Centers a view on (centerX ± iconOffsetX, centerY). For example, width 24, centerX 360,
	 * iconOffsetX 30 and toRight give left = 360 - 12 + 30 = 378.
	 */
	private void layout(final View view, final int centerX, final int centerY, final boolean toRight) {
		final int width = view.getMeasuredWidth();
		final int height = view.getMeasuredHeight();
		final int top = centerY - height / 2;
		final int left = centerX - width / 2 + iconOffsetX * (toRight ? 1 : -1);
		view.layout(left, top, left + width, top + height);
	}


	/**
	 * Receives the video URL and licence flag when either play view is tapped.
	 */
	public interface Callbacks {
		void playVideo(final String url, final boolean licensed);
	}

}
