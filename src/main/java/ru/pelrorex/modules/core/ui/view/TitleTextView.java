/*
 * Vertical LinearLayout that shows a title line above a text line, both TextViews built in code.
 * init gathers defaults from resources: text_gray for the title colour, primary for the text
 * colour, and default_text_size for both sizes. The ttw_* attributes can override these. init then
 * creates the views and applies every value through the public setters, which callers can also use
 * later.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.R;

public class TitleTextView extends LinearLayout {
    TextView titleTextView;
    TextView textView;

    public TitleTextView(Context context) {
        super(context);
        init(null);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        String title = null;
        String text = null;
        int titleTextColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        int textColor = ContextCompat.getColor(getContext(), R.color.primary);
        // getDimension returns pixels, so this value and the attribute sizes are in px, and the
        // size setters use COMPLEX_UNIT_PX so they are not scaled a second time.
        float defaultTextSize = getContext().getResources().getDimension(R.dimen.default_text_size);
        float titleTextSize = defaultTextSize;
        float textSize = defaultTextSize;

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.TitleTextView);
            title = attributes.getString(R.styleable.TitleTextView_ttw_title);
            text = attributes.getString(R.styleable.TitleTextView_ttw_text);
            titleTextColor = attributes.getColor(R.styleable.TitleTextView_ttw_title_color, titleTextColor);
            textColor = attributes.getColor(R.styleable.TitleTextView_ttw_text_color, textColor);
            titleTextSize = attributes.getDimension(R.styleable.TitleTextView_ttw_title_text_size, defaultTextSize);
            textSize = attributes.getDimension(R.styleable.TitleTextView_ttw_text_size, defaultTextSize);
            attributes.recycle();
        }
        // The child views must exist before the setters below run, because each setter writes
        // straight into them.
        initViews();
        setTitle(title);
        setText(text);
        setTitleTextColor(titleTextColor);
        setTextColor(textColor);
        setTitleTextSize(titleTextSize);
        setTextSize(textSize);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        titleTextView = new TextView(getContext());
        textView = new TextView(getContext());
        // Added in this order, so the title sits above the text in the vertical layout.
        addView(titleTextView);
        addView(textView);
    }

    public void setTitle(int resId) {
        titleTextView.setText(resId);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Sizes are taken as raw pixels. For example, 14sp at a scaled density of 2 must be passed as
     * 28.
     */
    public void setTitleTextSize(float size) {
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
