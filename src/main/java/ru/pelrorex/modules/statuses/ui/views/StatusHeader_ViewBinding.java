/*
 * Binds the status header's avatar, name, balls row, posted time, options view and user area onto
 * StatusHeader's fields, and clears all six on unbind.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;

public class StatusHeader_ViewBinding implements Unbinder {
  private StatusHeader target;

  @UiThread
  public StatusHeader_ViewBinding(final StatusHeader target, View source) {
    this.target = target;

    // Typed lookups cast to the declared class. userBalls must be a LinearLayout and options a
    // StatusHeaderOptionsView, or IllegalStateException names the field.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userBalls = Utils.findRequiredViewAsType(source, R.id.user_balls, "field 'userBalls'", LinearLayout.class);
    target.postedTime = Utils.findRequiredViewAsType(source, R.id.posted_time, "field 'postedTime'", TextView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.status_options, "field 'options'", StatusHeaderOptionsView.class);
    // userView is kept as a plain View, so any view class under status_user_view is accepted.
    target.userView = Utils.findRequiredView(source, R.id.status_user_view, "field 'userView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusHeader target = this.target;
    // Unbind may run once; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userBalls = null;
    target.postedTime = null;
    target.options = null;
    target.userView = null;
  }
}
