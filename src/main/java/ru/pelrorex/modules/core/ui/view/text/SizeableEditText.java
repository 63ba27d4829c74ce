/*
 * Edit text whose size comes from a user preference picked by the textSizeFamily XML attribute.
 * Every constructor runs init, which maps the attribute to a preference key through
 * TextSizeFamily.getPreferenceKey and applies the stored size, or the default_text_size resource,
 * with setTextSize.
 */
package ru.pelrorex.modules.core.ui.view.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.user.TextSizeFamily;

public class SizeableEditText extends EditText {

    public SizeableEditText(Context context) {
        super(context);
        init(context, null);
    }

    public SizeableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SizeableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // In the layout editor no attributes or preferences are read and the styled size stays.
        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SizeableEditText);

        // A missing attribute passes 0 to getPreferenceKey.
        int textSizeFamily = a.getInt(R.styleable.SizeableEditText_textSizeFamily, 0);
        String key = TextSizeFamily.getPreferenceKey(textSizeFamily);

        // A null key leaves the size set by XML or style.
        if (key != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

            int defaultTextSize = context.getResources().getInteger(R.integer.default_text_size);
            int textSize = sp.getInt(key, defaultTextSize);
            // The int is taken as scaled pixels by TextView.setTextSize(float).
            setTextSize(textSize);
        }

        // Reached on every path after obtainStyledAttributes, so the TypedArray is always
        // returned.
        a.recycle();
    }
}
