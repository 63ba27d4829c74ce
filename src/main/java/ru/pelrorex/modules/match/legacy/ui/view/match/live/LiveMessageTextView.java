/*
 * A hand-laid ViewGroup that inflates view_match_live_message and positions four children itself.
 * The message text sits between its horizontal margins, and the minutes text sits in the left
 * margin column. The new icon is level with the minutes, and the action icon sits in the same
 * column lower down. onMeasure sizes every child and takes its own height from the message text
 * alone. onLayout places each child from measured sizes and margin params, which
 * generateLayoutParams makes MarginLayoutParams so the casts there hold.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.IconView;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class LiveMessageTextView extends ViewGroup {

    private IconView newIcon;
    private TextView minutesText;
    private TextView messageText;
    private IconView actionIcon;
    /**
     * Width in pixels of the first character of the minute sign in the minutes text's paint,
     * rounded to nearest; it shifts the minutes column in onLayout.
     */
    private int minuteSignWidth;
    /**
     * One dp in pixels, rounded; used as the gap between the minutes text and an action icon
     * pushed below it.
     */
    private int defaultIconOffset;

    public LiveMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        inflate(ctx, R.layout.view_match_live_message, this);

        newIcon = Views.find(this, R.id.live_message_new_icon);
        minutesText = Views.find(this, R.id.live_message_minutes);
        messageText = Views.find(this, R.id.live_message_text);
        actionIcon = Views.find(this, R.id.live_action_icon);

        // Adding 0.5 before the int cast rounds a positive width to the nearest pixel, for example
        // 5.6 becomes 6.
        minuteSignWidth = (int) (minutesText.getPaint().measureText(StringUtils.MINUTE_SIGN_ARRAY(), 0, 1) + 0.5f);
        defaultIconOffset = (int) (ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        newIcon.measure(widthMeasureSpec, heightMeasureSpec);
        // A spec of 0 means UNSPECIFIED with size 0, so the minutes text takes its full content
        // width whatever the parent allows.
        minutesText.measure(0, heightMeasureSpec);
        actionIcon.measure(widthMeasureSpec, heightMeasureSpec);

        MarginLayoutParams textLp = (MarginLayoutParams) messageText.getLayoutParams();
        measureMessageText(widthMeasureSpec, heightMeasureSpec, textLp);

        // getDefaultSize takes the spec size for AT_MOST and EXACTLY and the suggested minimum
        // only for UNSPECIFIED.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Only the message text and its vertical margins set the height; the icons and minutes
        // text do not enlarge it.
        int height = Math.max(
                textLp.topMargin + messageText.getMeasuredHeight() + textLp.bottomMargin,
                getSuggestedMinimumHeight());
        setMeasuredDimension(width, height);
    }

    private void measureMessageText(int widthMeasureSpec, int heightMeasureSpec, MarginLayoutParams textLp) {
        int width = widthMeasureSpec;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // For a constrained spec the horizontal margins are taken off, keeping the mode: AT_MOST
        // 300 with margins 40 and 16 becomes AT_MOST 244. An UNSPECIFIED spec passes through
        // unchanged.
        if (widthMode != MeasureSpec.UNSPECIFIED)
            width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) -
                    textLp.leftMargin -
                    textLp.rightMargin, widthMode);

        messageText.measure(width, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;

        MarginLayoutParams textLp = (MarginLayoutParams) messageText.getLayoutParams();
        int textContainerWidth = r - l - textLp.rightMargin;
        int textHeight = messageText.getMeasuredHeight();
        // Centres the message vertically, using the full view height rather than the margins.
        int textTop = (height - textHeight) / 2;
        messageText.layout(textLp.leftMargin, textTop, textContainerWidth, textTop + textHeight);

        MarginLayoutParams minutesLp = (MarginLayoutParams) minutesText.getLayoutParams();
        int minutesWidth = minutesText.getMeasuredWidth();
        // Centres the minutes text on (leftMargin + minuteSignWidth) / 2; with a left margin of
        // 40, a sign width of 6 and a text width of 20, it spans 13..33.
        int minutesLeft = (textLp.leftMargin + minuteSignWidth - minutesWidth) / 2;
        int minutesTop = minutesLp.topMargin;
        int minutesBottom = minutesTop + minutesText.getMeasuredHeight();
        minutesText.layout(minutesLeft, minutesTop, minutesLeft + minutesWidth, minutesBottom);

        MarginLayoutParams iconLp = (MarginLayoutParams) newIcon.getLayoutParams();
        int iconHeight = newIcon.getMeasuredHeight();
        int iconLeft = iconLp.leftMargin;
        // Centres the new icon vertically on the minutes text's midpoint; with minutes spanning
        // 4..24 and an icon height of 10, it spans 9..19.
        int iconTop = (minutesBottom + minutesTop - iconHeight) / 2;
        newIcon.layout(iconLeft, iconTop, iconLeft + newIcon.getMeasuredWidth(), iconTop + iconHeight);

        int actionWidth = actionIcon.getMeasuredWidth();
        int actionHeight = actionIcon.getMeasuredHeight();
        // Centres the action icon horizontally in the left margin column and vertically in the
        // view. If that would put its top above the bottom of the minutes text, it drops to one dp
        // below that bottom.
        int actionLeft = (textLp.leftMargin - actionWidth) / 2;
        int actionTop = (height - actionHeight) / 2;
        if (actionTop < minutesBottom) actionTop = minutesBottom + defaultIconOffset;
        actionIcon.layout(actionLeft, actionTop, actionLeft + actionWidth, actionTop + actionHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
