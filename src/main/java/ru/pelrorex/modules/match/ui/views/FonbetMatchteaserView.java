/*
 * Inflates a layout holding home, draw and guest coefficient text views into this LinearLayout and
 * keeps references to the three views. Both XML constructors run the same init, so the views exist
 * once construction finishes.
 */
package ru.pelrorex.modules.match.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.Views;

public class FonbetMatchteaserView extends LinearLayout {
    private RichTextView team1Coef;
    private RichTextView drawCoef;
    private RichTextView team2Coef;

    public FonbetMatchteaserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FonbetMatchteaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as root attaches the inflated children to this view, which is why the
        // lookups below search this.
        LinearLayout.inflate(context, R.layout.view_fonbet, this);

        team1Coef = Views.find(this, R.id.home_team_coef);
        drawCoef = Views.find(this, R.id.draw_coef);
        team2Coef = Views.find(this, R.id.guest_team_coef);
    }
}
