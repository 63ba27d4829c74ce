/*
 * Shows one chat message as a horizontal row holding the message text and its date. It inflates
 * the own-message or the other-message layout according to the isOwnMessage attribute, which
 * defaults to true. During measurement it first finds the date's natural width and caps the text
 * width, so the text wraps instead of pushing the date out of the row.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.Views;

public class ChatMessageView extends LinearLayout {
    private TextView contentText;
    private TextView dateText;

    public ChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        setOrientation(HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatMessageView);
        boolean isOwnMessage = a.getBoolean(R.styleable.ChatMessageView_isOwnMessage, true);
        a.recycle();

        int layoutRes = isOwnMessage ? R.layout.view_own_chat_message : R.layout.view_other_chat_message;
        LinearLayout.inflate(context, layoutRes, this);

        contentText = Views.find(this, R.id.chat_message_content_text);
        dateText = Views.find(this, R.id.chat_message_date);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);

        // measuring date view
        dateText.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        // The date was measured with no limits, so this is its natural width regardless of how
        // wide the row is.
        int dateViewWidth = dateText.getMeasuredWidth();

        // setting max width to content view
        int maxWidth = calculateMaxAvailableWithForContentText(availableWidth, dateViewWidth);
        // Has to happen before super.onMeasure so the LinearLayout pass measures the text with the
        // cap already in place.
        contentText.setMaxWidth(maxWidth);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int calculateMaxAvailableWithForContentText(int availableWidth, int dateWidth) {
        MarginLayoutParams dateParams = (MarginLayoutParams) dateText.getLayoutParams();
        MarginLayoutParams contentParams = (MarginLayoutParams) contentText.getLayoutParams();
        // Example: 300px available, a 60px date with 8px margins on each side and a text view with
        // 4px margins on each side leave 300 - 60 - 16 - 8 = 216px for the text.
        return availableWidth - dateWidth - dateParams.leftMargin - dateParams.rightMargin - contentParams.leftMargin - contentParams.rightMargin;
    }
}
