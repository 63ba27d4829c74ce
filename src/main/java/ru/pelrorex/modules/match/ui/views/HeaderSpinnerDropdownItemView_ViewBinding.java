/*
 * Connects the text field of a HeaderSpinnerDropdownItemView to the layout's R.id.text view, and
 * unbind clears it again.
 */
package ru.pelrorex.modules.match.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class HeaderSpinnerDropdownItemView_ViewBinding implements Unbinder {
  private HeaderSpinnerDropdownItemView target;

  public HeaderSpinnerDropdownItemView_ViewBinding(HeaderSpinnerDropdownItemView target, View source) {
    this.target = target;

    // Fails at once if the layout has no R.id.text TextView, instead of leaving the field null.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderSpinnerDropdownItemView target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
