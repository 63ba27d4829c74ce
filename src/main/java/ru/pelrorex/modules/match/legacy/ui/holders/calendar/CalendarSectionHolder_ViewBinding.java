/*
 * Links CalendarSectionHolder's name field to its view on construction and clears that field on
 * unbind; each instance can be unbound once.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class CalendarSectionHolder_ViewBinding implements Unbinder {
  private CalendarSectionHolder target;

  @UiThread
  public CalendarSectionHolder_ViewBinding(CalendarSectionHolder target, View source) {
    this.target = target;

    // Fails if source has no view with this id or that view is not a TextView, instead of leaving
    // the field null.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSectionHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
