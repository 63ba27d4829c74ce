package ru.pelrorex.modules.core.ui.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.pelrorex.modules.core.R;

/**
 * Binds the view fields of SwitchTextView by id; every view is required, so a layout without one throws.
 */
public class SwitchTextView_ViewBinding implements Unbinder {
  private SwitchTextView target;

  public SwitchTextView_ViewBinding(SwitchTextView target, View source) {
    this.target = target;

    // The field is switchView but the layout id is switcher; renaming either must keep this pair
    // in step.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switchView'", Switch.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.subtext = Utils.findRequiredViewAsType(source, R.id.subtext, "field 'subtext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Repeated unbind throws since target is cleared first; the fields are then nulled to release
    // the views.
    SwitchTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
    target.text = null;
    target.subtext = null;
  }
}
