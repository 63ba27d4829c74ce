/*
 * Rich text view that sizes its text the same way as SizeableEditText: each constructor runs init,
 * which turns the textSizeFamily attribute into a preference key and applies the stored size,
 * falling back to the default_text_size resource.
 */
package ru.pelrorex.modules.core.ui.view.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.PreferenceManager;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.user.TextSizeFamily;

public class SizeableTextView extends RichTextView {

    public SizeableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SizeableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SizeableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        // A missing attribute gives 0, and a null key leaves the XML or style size in place.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SizeableTextView);

        int textSizeFamily = a.getInt(R.styleable.SizeableTextView_textSizeFamily, 0);
        String key = TextSizeFamily.getPreferenceKey(textSizeFamily);

        if (key != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

            int defaultTextSize = context.getResources().getInteger(R.integer.default_text_size);
            int textSize = sp.getInt(key, defaultTextSize);
            // The stored int is applied as scaled pixels.
            setTextSize(textSize);
        }

        a.recycle();
    }
}
