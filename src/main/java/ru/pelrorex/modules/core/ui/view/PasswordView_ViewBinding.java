/*
 * Fills the editText and checkBox fields of a PasswordView from a view tree and clears them again;
 * the constructor binds, and unbind may run only once afterwards.
 */
package ru.pelrorex.modules.core.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.pelrorex.modules.core.R;

/**
 * Binds the view fields of PasswordView by id; every view is required, so a layout without one throws.
 */
public class PasswordView_ViewBinding implements Unbinder {
  private PasswordView target;

  public PasswordView_ViewBinding(PasswordView target, View source) {
    this.target = target;

    // Searches source by id and casts to the given class; the quoted name goes into the exception
    // if the view is absent or of another type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordView target = this.target;
    // target doubles as the bound flag, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.checkBox = null;
  }
}
