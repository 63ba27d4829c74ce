/*
 * Fills the text field of a HeaderSpinnerItemView with the required view found by id in the source
 * view, and lets unbind clear it again; each binding object can be unbound only once.
 */
package ru.pelrorex.modules.match.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class HeaderSpinnerItemView_ViewBinding implements Unbinder {
  private HeaderSpinnerItemView target;

  public HeaderSpinnerItemView_ViewBinding(HeaderSpinnerItemView target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderSpinnerItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
