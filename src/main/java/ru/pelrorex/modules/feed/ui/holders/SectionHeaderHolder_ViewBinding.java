/*
 * Binds SectionHeaderHolder's title, all-items label and all-items area to views found by id in a
 * source view, and nulls them again in unbind.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.R;

public class SectionHeaderHolder_ViewBinding implements Unbinder {
  private SectionHeaderHolder target;

  public SectionHeaderHolder_ViewBinding(SectionHeaderHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.allitems = Utils.findRequiredViewAsType(source, R.id.all_items, "field 'allitems'", TextView.class);
    // Plain findRequiredView is enough here because the field is typed as View, so no class check
    // is needed.
    target.allItemsArea = Utils.findRequiredView(source, R.id.all_items_area, "field 'allItemsArea'");
  }

  @Override
  public void unbind() {
    SectionHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.allitems = null;
    target.allItemsArea = null;
  }
}
