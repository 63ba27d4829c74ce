/*
 * A FrameLayout that can only be built with an AttributeSet, as from XML. Both constructors call
 * init, whose body is empty, so the view acts as a plain FrameLayout.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StatusAttachButton extends FrameLayout {

    public StatusAttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public StatusAttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }
}
