/*
 * Shows a HeaderSpinnerItem's text in a single TextView inflated from its own layout; unlike the
 * drop-down row, it applies no colour or enabled state.
 */
package ru.pelrorex.modules.match.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R2;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;

public class HeaderSpinnerItemView extends LinearLayout {
    @BindView(R2.id.text) TextView text;

    public HeaderSpinnerItemView(Context context) {
        super(context);
        init(context);
    }

    public HeaderSpinnerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderSpinnerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.item_header_spinner_head, this);
        // Binding must follow inflate, since the @BindView lookup searches the inflated children;
        // otherwise text would stay null.
        ButterKnife.bind(this);
    }

    /**
     * Only the text is copied, so calling bind again with another item fully replaces what is
     * shown.
     */
    public void bind(HeaderSpinnerItem item) {
        text.setText(item.getText());
    }

}
