/*
 * Makes itself a vertical LinearLayout, inflates view_team into itself, and keeps the name and
 * logo views found there for callers to fill through the getters.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A team's logo above its name.
 */
public class TeamView extends LinearLayout {

    private RichTextView nameView;
    private ImageView logoView;

    public TeamView(Context context) {
        super(context);
        init(context);
    }

    public TeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's views as children, so the finds below,
        // which must follow this call, search within them.
        inflate(context, R.layout.view_team, this);
        nameView = Views.find(this, R.id.team_name);
        logoView = Views.find(this, R.id.team_logo);
    }

    public RichTextView getNameView() {
        return nameView;
    }

    public ImageView getLogoView() {
        return logoView;
    }
}
