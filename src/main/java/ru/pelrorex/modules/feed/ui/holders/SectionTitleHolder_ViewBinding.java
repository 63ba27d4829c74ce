/*
 * Binds SectionTitleHolder's divider and title to views found by id in a source view, and nulls
 * both in unbind, which may run only once.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.R;

public class SectionTitleHolder_ViewBinding implements Unbinder {
  private SectionTitleHolder target;

  public SectionTitleHolder_ViewBinding(SectionTitleHolder target, View source) {
    this.target = target;

    // The divider is looked up untyped because its field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.title = null;
  }
}
