/*
 * A sidebar header that inflates its layout into itself and puts the given title on its label. It
 * can only be built from code, because its single constructor takes the title string.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.content.Context;
import android.widget.LinearLayout;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.utils.ui.Views;

public class EtalonSidebarHeader extends LinearLayout {

    private RichTextView headerLabel;

    public EtalonSidebarHeader(Context context, String title) {
        super(context);
        init(context, title);
    }

    private void init(Context context, String title) {
        inflate(context, R.layout.view_etalon_sidebar_header, this);
        headerLabel = Views.find(this, R.id.sidebar_header_label);
        headerLabel.setText(title);
    }
}
