/*
 * Fills ChatEventVoteDelegate's four view fields by id from the source view; ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls those
 * fields, and a second call throws because the target is cleared on the first.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class ChatEventVoteDelegate_ViewBinding implements Unbinder {
  private ChatEventVoteDelegate target;

  public ChatEventVoteDelegate_ViewBinding(ChatEventVoteDelegate target, View source) {
    this.target = target;

    target.goodIcon = Utils.findRequiredViewAsType(source, R.id.vote_good_icon, "field 'goodIcon'", ImageView.class);
    target.badIcon = Utils.findRequiredViewAsType(source, R.id.vote_bad_icon, "field 'badIcon'", ImageView.class);
    target.goodText = Utils.findRequiredViewAsType(source, R.id.vote_good_text, "field 'goodText'", TextView.class);
    target.badText = Utils.findRequiredViewAsType(source, R.id.vote_bad_text, "field 'badText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatEventVoteDelegate target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodIcon = null;
    target.badIcon = null;
    target.goodText = null;
    target.badText = null;
  }
}
