/*
 * Binds the delegate's three view fields to views in the given layout by id and clears them again
 * on unbind. The header_spinners and zero_data views are required lookups, while shadow_frame is
 * optional and may leave its field null.
 */
package ru.pelrorex.modules.match.ui.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.core.ui.view.ShadowFrameLayout;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.HeaderSpinnersView;

public class HeaderSpinnersDelegate_ViewBinding implements Unbinder {
    private HeaderSpinnersDelegate target;

    public HeaderSpinnersDelegate_ViewBinding(HeaderSpinnersDelegate target, View source) {
        this.target = target;

        target.headerSpinnersView = Utils.findRequiredViewAsType(source, R.id.header_spinners, "field 'headerSpinnersView'", HeaderSpinnersView.class);
        target.zeroDataView = Utils.findRequiredViewAsType(source, R.id.zero_data, "field 'zeroDataView'", ZeroDataView.class);
        target.shadowFrameLayout = Utils.findOptionalViewAsType(source, R.id.shadow_frame, "field 'shadowFrameLayout'", ShadowFrameLayout.class);
    }

    @Override
    public void unbind() {
        HeaderSpinnersDelegate target = this.target;
        // Because target is nulled below, a second unbind fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerSpinnersView = null;
        target.zeroDataView = null;
        target.shadowFrameLayout = null;
    }
}
