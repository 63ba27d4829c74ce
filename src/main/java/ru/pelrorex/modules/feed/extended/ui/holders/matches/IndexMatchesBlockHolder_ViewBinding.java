/*
 * Finds the pager, the dots, the all-items label and its clickable area by id and assigns them to
 * the holder's fields; unbind drops all four references.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.matches;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.ui.view.SliderDotsContainer;

public class IndexMatchesBlockHolder_ViewBinding implements Unbinder {
    private IndexMatchesBlockHolder target;

    public IndexMatchesBlockHolder_ViewBinding(IndexMatchesBlockHolder target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", SliderDotsContainer.class);
        target.allItems = Utils.findRequiredViewAsType(source, R.id.all_items, "field 'allItems'", TextView.class);
        // The area is looked up as a plain View because the holder only attaches a click listener
        // to it.
        target.allItemsArea = Utils.findRequiredView(source, R.id.all_items_area, "field 'allItemsArea'");
    }

    @Override public void unbind() {
        IndexMatchesBlockHolder target = this.target;
        // Unbinding is allowed once; a repeat call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.dots = null;
        target.allItems = null;
        target.allItemsArea = null;
    }
}
