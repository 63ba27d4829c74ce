/*
 * Reads the match_timer_view_size dimension resource as whole pixels and stores it in the target
 * view's package-visible viewSize field, which the view then uses as its size; unbind has nothing
 * to release.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.pelrorex.modules.match.R;

public class TimerOptionMenuView_ViewBinding implements Unbinder {

    @Deprecated
    public TimerOptionMenuView_ViewBinding(TimerOptionMenuView target, View source) {
        // Only takes the context from the source view and delegates to the other constructor.
        this(target, source.getContext());
    }

    public TimerOptionMenuView_ViewBinding(TimerOptionMenuView target, Context context) {
        Resources res = context.getResources();

        target.viewSize = res.getDimensionPixelSize(R.dimen.match_timer_view_size);
    }

    @Override
    public void unbind() {

    }
}
