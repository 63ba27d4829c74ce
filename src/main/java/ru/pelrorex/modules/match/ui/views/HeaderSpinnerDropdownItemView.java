/*
 * Builds one drop-down row for the header spinners. The constructors inflate the row layout and
 * bind the text view with ButterKnife. bind() then copies a HeaderSpinnerItem's text and enabled
 * state onto it, picking one of two colours resolved at construction.
 */
package ru.pelrorex.modules.match.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R2;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;

public class HeaderSpinnerDropdownItemView extends LinearLayout {
    @BindView(R2.id.text) TextView text;
    /**
     * Field initializers run right after the super constructor and before init, so getContext()
     * already returns the constructor's context here.
     */
    private int enabledColor = ContextCompat.getColor(getContext(), R.color.txt_selector_item);
    private int disabledColor = ContextCompat.getColor(getContext(), R.color.gray_9E);
    private Drawable bg = ContextCompat.getDrawable(getContext(), R.drawable.item_list_selector);


    public HeaderSpinnerDropdownItemView(Context context) {
        super(context);
        init(context);
    }

    public HeaderSpinnerDropdownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderSpinnerDropdownItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.item_header_spinner_dropdown, this);
        ButterKnife.bind(this);
    }

    public void bind(HeaderSpinnerItem item) {
        text.setText(item.getText());
        text.setTextColor(item.isEnabled() ? enabledColor : disabledColor);
        text.setEnabled(item.isEnabled());
        // A disabled item's text is made clickable and focusable, so it takes touches itself
        // instead of passing them to the list row under it; an enabled item's text lets them
        // through to the row.
        text.setClickable(!item.isEnabled());
        text.setFocusable(!item.isEnabled());
    }
}
