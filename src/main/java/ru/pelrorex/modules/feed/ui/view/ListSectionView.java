/*
 * A section view that inflates a list layout into itself and holds its header text, action button
 * and item container; only the container is exposed, for callers to add item views into.
 */
package ru.pelrorex.modules.feed.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.utils.ui.Views;

public class ListSectionView extends SectionView {

    private RichTextView title, actionBtn;
    private LinearLayout itemsContainer;

    public ListSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing attachToRoot as true makes the inflated views children of this layout, which is
        // why the id lookups below search from this.
        LayoutInflater.from(context).inflate(R.layout.view_section_list, this, true);
        title = Views.find(this, R.id.header);
        actionBtn = Views.find(this, R.id.button);
        itemsContainer = Views.find(this, R.id.items_container);
    }

    public LinearLayout getContainer() {
        return itemsContainer;
    }
}
