/*
 * Looks up the progress view, user name text and logout button of a ProfileFragment in the given
 * view and writes them into the fragment's fields. unbind later sets those fields to null, so the
 * fragment no longer holds the views. Each binding pairs one construction with at most one unbind.
 */
package ru.pelrorex.modules.core.ui.fragments.auth;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.RichButton;

/**
 * Binds the view fields of ProfileFragment by id; every view is required, so a layout without one throws.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logoutBtn'", RichButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws rather than passing quietly, because the first unbind already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.userName = null;
    target.logoutBtn = null;
  }
}
