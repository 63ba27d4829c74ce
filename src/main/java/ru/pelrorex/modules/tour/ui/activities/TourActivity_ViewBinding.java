/*
 * Assigns the activity's pager from the layout by id when constructed and clears it on unbind. A
 * second unbind throws because the target is nulled by the first.
 */
package ru.pelrorex.modules.tour.ui.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.tour.R;

public class TourActivity_ViewBinding implements Unbinder {
  private TourActivity target;

  public TourActivity_ViewBinding(TourActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
