/*
 * Finds the pager and dots views by id under the holder's root view and assigns them to the
 * holder's package-visible fields; unbind drops them again.
 */
package ru.pelrorex.modules.feed.extended.ui.holders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.ui.view.SliderDotsContainer;

public class IndexVidegalleryHolder_ViewBinding implements Unbinder {
    private IndexVidegalleryHolder target;

    public IndexVidegalleryHolder_ViewBinding(IndexVidegalleryHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout without these views fails at construction.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", SliderDotsContainer.class);
    }

    @Override public void unbind() {
        IndexVidegalleryHolder target = this.target;
        // Unbinding is allowed once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.dots = null;
    }
}
