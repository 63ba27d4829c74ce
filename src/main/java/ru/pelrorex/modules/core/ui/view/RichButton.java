/*
 * Sets a button's typeface from the rtv_fontFamily attribute when it is inflated from XML; the
 * font name goes to Typefaces, which returns the typeface to apply.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.Typefaces;

/**
 * Button drawn with one of the app's bundled fonts, chosen by the rtv_fontFamily attribute.
 */
public class RichButton extends AppCompatButton {

    /**
     * Skips init, so a button created in code keeps the default typeface.
     */
    public RichButton(Context context) {
        super(context);
    }

    public RichButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RichButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor preview the font lookup is skipped and the default typeface is
        // drawn.
        if (isInEditMode()) {
            return;
        }
        // Reads the RichTextView styleable, so one rtv_fontFamily attribute works on both widgets.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        String fontFamily = a.getString(R.styleable.RichTextView_rtv_fontFamily);
        a.recycle();
        // With the attribute absent the typeface from the theme or style stays.
        if (fontFamily != null) {
            setTypeface(Typefaces.INSTANCE.getTypeface(fontFamily));
        }
    }
}
