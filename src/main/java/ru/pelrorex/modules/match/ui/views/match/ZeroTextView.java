/*
 * A text view for integer text that shows a value of 0 in one colour and any other number in
 * another. Both colours come from the normalTextColor and zeroTextColor attributes, with resource
 * defaults as fallback, and setters can change them later. Every text change parses the text again
 * to choose the colour. Non-integer text is still shown but is reported as an error.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.DevUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

public class ZeroTextView extends RichTextView {
    private int normalColor;
    private int zeroColor;

    public ZeroTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ZeroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZeroTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            initDefaults(context);
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZeroTextView);
        normalColor = a.getColor(R.styleable.ZeroTextView_normalTextColor, ContextCompat.getColor(context, R.color.text_black));
        zeroColor = a.getColor(R.styleable.ZeroTextView_zeroTextColor, ContextCompat.getColor(context, R.color.zero_value));
        a.recycle();

        // Text set by the superclass constructor before this method runs was coloured while both
        // colour fields were still 0, so it is recoloured now that the real colours are known.
        if (!StringUtils.emptyOrNull(getText())) {
            updateTextColor();
        }
    }

    private void initDefaults(Context context) {
        normalColor = ContextCompat.getColor(context, R.color.text_black);
        zeroColor = ContextCompat.getColor(context, R.color.zero_value);
    }

    /**
     * Empty or non-integer text fails to parse and only logs an error, leaving the current colour
     * unchanged.
     */
    private void updateTextColor() {
        try {
            int num = Integer.parseInt(getText().toString());
            setTextColor(num == 0 ? zeroColor : normalColor);
        } catch (NumberFormatException e) {
            Timber.e("Text must be integer value");
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The colour is chosen before the text is applied. Parsing accepts only digits with an
        // optional sign, so "0" gets zeroColor, while " 0" or "1.0" is reported and shown in the
        // unchanged colour.
        if (!StringUtils.emptyOrNull(text)) {
            try {
                int i = Integer.parseInt(text.toString());
                setTextColor(i == 0 ? zeroColor : normalColor);

                super.setText(text, type);
            } catch (NumberFormatException e) {
                DevUtils.errorHere("Text must be integer value");
                super.setText(text, type);
            }
        } else {
            super.setText(text, type);
        }
    }

    public void setValue(int value) {
        setText(String.valueOf(value));
    }

    /**
     * Recolours the current text at once; if the text is empty, this only logs an error.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        updateTextColor();
    }

    public void setZeroColor(int zeroColor) {
        this.zeroColor = zeroColor;
        updateTextColor();
    }

}
