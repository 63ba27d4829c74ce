package ru.pelrorex.modules.core.ui.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.Typefaces;

/**
 * TextView that draws its text with one of the app's bundled fonts, chosen by the rtv_fontFamily
 * attribute or setFontFamily.
 */
public class RichTextView extends AppCompatTextView {

    /**
     * Created from code without attributes: keeps the default typeface until setFontFamily is
     * called.
     */
    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Unlike RichButton, no edit-mode check here; setFontFamily returns early in the preview
     * instead.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        String fontFamily = a.getString(R.styleable.RichTextView_rtv_fontFamily);
        // The string is already copied out, so recycling before use is fine.
        a.recycle();
        if (fontFamily != null) {
            setFontFamily(fontFamily);
        }
    }

    /**
     * A registered family name ("sans-serif-medium"...) selects the bundled font; null goes back
     * to the default typeface.
     */
    public void setFontFamily(@Nullable String fontFamily) {
        if (isInEditMode()) {
            return;
        }
        // The preview never reaches this line, so bundled fonts are not loaded in the layout
        // editor.
        setTypeface(fontFamily != null ? Typefaces.INSTANCE.getTypeface(fontFamily) : Typeface.DEFAULT);
    }
}
