/*
 * Gives a rich text view a speech-bubble background built from XML attributes: colour, corner
 * radius, tail size and the side the tail sits on. The side attribute is read as start or end and
 * turned into a physical left or right for the current layout direction.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.drawable.ChatMessageDrawable;
import ru.pelrorex.modules.utils.AndroidUtils;

public class ChatMessageTextView extends RichTextView {

    public ChatMessageTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ChatMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views created from code or shown in the layout editor keep whatever background they
        // already have.
        if (isInEditMode() || attrs == null) {
            return;
        }

        int oneDp = getResources().getDimensionPixelSize(R.dimen.one_dp);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatMessageTextView);
        // Defaults are the primary colour, the tail on the end side, 2dp corners and a 4dp by 4dp
        // tail.
        int color = a.getColor(R.styleable.ChatMessageTextView_color, ContextCompat.getColor(context, R.color.primary));
        boolean isTriangleOnStartSide = a.getBoolean(R.styleable.ChatMessageTextView_isTriangleOnLeftSide, false);
        int cornerRadius = a.getDimensionPixelSize(R.styleable.ChatMessageTextView_cornerRadius1, 2 * oneDp);
        int triangleWidth = a.getDimensionPixelSize(R.styleable.ChatMessageTextView_triangleWidth, 4 * oneDp);
        int triangleHeight = a.getDimensionPixelSize(R.styleable.ChatMessageTextView_triangleHeight, 4 * oneDp);

        // In right-to-left layouts the start side is the right, so the flag is inverted before it
        // reaches the drawable, which only knows left and right.
        boolean isTriangleOnLeftSide = AndroidUtils.isLTR(getContext()) ? isTriangleOnStartSide : !isTriangleOnStartSide;

        Drawable d = new ChatMessageDrawable.Builder()
                .setColor(color)
                .setLeft(isTriangleOnLeftSide)
                .setCornerRadius(cornerRadius)
                .setTriangleWidth(triangleWidth)
                .setTriangleHeight(triangleHeight)
                .build();
        setBackground(d);

        // Returns the TypedArray to the framework once every value has been read.
        a.recycle();
    }
}
