/*
 * Finds the four row views of MatchLiveTextViewHolder by id and puts them in its package-visible
 * fields, then nulls them on unbind so the holder drops its view references.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.IconView;

public class MatchLiveTextViewHolder_ViewBinding implements Unbinder {
  private MatchLiveTextViewHolder target;

  public MatchLiveTextViewHolder_ViewBinding(MatchLiveTextViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists in source and that the view has the expected
    // type, so a layout without live_message_new_icon, or with a different class there, fails at
    // construction.
    target.newIcon = Utils.findRequiredViewAsType(source, R.id.live_message_new_icon, "field 'newIcon'", IconView.class);
    target.minutesText = Utils.findRequiredViewAsType(source, R.id.live_message_minutes, "field 'minutesText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.live_message_text, "field 'messageText'", TextView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.live_message_action_icon, "field 'actionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchLiveTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newIcon = null;
    target.minutesText = null;
    target.messageText = null;
    target.actionIcon = null;
  }
}
