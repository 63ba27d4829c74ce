/*
 * Links a ChatSupportTeamDelegate to its inflated picker layout by filling the delegate's
 * container, name, logo and layout fields. It sets no click listeners; the delegate adds those
 * itself in setData. unbind clears every field it set and may be called only once.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class ChatSupportTeamDelegate_ViewBinding implements Unbinder {
  private ChatSupportTeamDelegate target;

  @UiThread
  public ChatSupportTeamDelegate_ViewBinding(ChatSupportTeamDelegate target, View source) {
    this.target = target;

    // Every lookup is required: if any id is missing from the inflated layout, binding throws
    // instead of leaving a null field.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.homeName = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'homeName'", TextView.class);
    target.guestName = Utils.findRequiredViewAsType(source, R.id.guest_team_name, "field 'guestName'", TextView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_team_logo, "field 'homeLogo'", ImageView.class);
    target.guestLogo = Utils.findRequiredViewAsType(source, R.id.guest_team_logo, "field 'guestLogo'", ImageView.class);
    target.homeLayout = Utils.findRequiredView(source, R.id.home_layout, "field 'homeLayout'");
    target.guestLayout = Utils.findRequiredView(source, R.id.guest_layout, "field 'guestLayout'");
    target.pirateLayout = Utils.findRequiredView(source, R.id.pirate_layout, "field 'pirateLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSupportTeamDelegate target = this.target;
    // Reaching here a second time is an error, so the delegate must unbind only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.homeName = null;
    target.guestName = null;
    target.homeLogo = null;
    target.guestLogo = null;
    target.homeLayout = null;
    target.guestLayout = null;
    target.pirateLayout = null;
  }
}
