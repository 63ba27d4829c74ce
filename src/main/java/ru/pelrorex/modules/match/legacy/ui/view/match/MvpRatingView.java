/*
 * Shows an MVP rating as a percentage label, with an optional check-mark icon, over an
 * MvpRatingDrawable background. The children come from a layout inflated in init. onLayout places
 * them by hand: the label is centred on a point 55dp from the left edge and the icon sits directly
 * to its right. setRating creates the background drawable on first use and updates the drawable,
 * the label and the icon together.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.drawable.MvpRatingDrawable;
import ru.pelrorex.modules.utils.ResourcesUtils;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

public class MvpRatingView extends ViewGroup {
    private int centerOffset;

    private TextView textView;
    private ImageView imageView;

    public MvpRatingView(Context context) {
        super(context);
        init(context);
    }

    public MvpRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MvpRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        centerOffset = ResourcesUtils.dpToPx(context, 55);
        inflate(context, R.layout.view_mvp_rating, this);
        textView = (TextView) Views.find(this, R.id.mvp_rating_text);
        imageView = (ImageView) Views.find(this, R.id.mvp_rating_icon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so onLayout can read their measured sizes; the view's own
        // size still comes from super.onMeasure.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerY = (b - t) / 2;

        int textViewWidth = textView.getMeasuredWidth();
        int textViewHeight = textView.getMeasuredHeight();
        // Example: with centerOffset 110px and a 60px label, the label spans 80 to 140 and the
        // icon starts at 140. Both are centred vertically on (b - t) / 2.
        int textViewLeft = centerOffset - textViewWidth / 2;
        int textViewTop = centerY - textViewHeight / 2;
        textView.layout(textViewLeft, textViewTop, textViewLeft + textViewWidth, textViewTop + textViewHeight);

        int imageViewWidth = imageView.getMeasuredWidth();
        int imageViewHeight = imageView.getMeasuredHeight();
        int imageViewLeft = textViewLeft + textViewWidth;
        int imageViewTop = centerY - imageViewHeight / 2;
        imageView.layout(imageViewLeft, imageViewTop, imageViewLeft + imageViewWidth, imageViewTop + imageViewHeight);
    }

    public void setRating(int rating, boolean best) {
        // The cast assumes any existing background is an MvpRatingDrawable. A null background is
        // replaced here, and that new drawable is reused on later calls.
        MvpRatingDrawable drawable = (MvpRatingDrawable) getBackground();
        if (drawable == null) {
            drawable = new MvpRatingDrawable(getContext());
            ViewCompat.setBackground(this, drawable);
        }

        drawable.setRating(rating);

        // A rating of 75 shows as "75%". Resource 0 clears the icon when best is false.
        textView.setText(String.format("%d%%", rating));
        imageView.setBackgroundResource(best ? R.drawable.ic_check_mark : 0);
    }
}
