/*
 * Fills the seven MvpVotePanel view fields from the source by id, each as required, so a missing
 * view or a view of another type fails at construction. unbind sets the fields back to null and
 * works once. It clears the target first, so a second call throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;

public class MvpVotePanel_ViewBinding implements Unbinder {
  private MvpVotePanel target;

  public MvpVotePanel_ViewBinding(MvpVotePanel target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageView.class);
    target.bestPlayerIcon = Utils.findRequiredViewAsType(source, R.id.best_player_icon, "field 'bestPlayerIcon'", ImageView.class);
    target.worstPlayerIcon = Utils.findRequiredViewAsType(source, R.id.worst_player_icon, "field 'worstPlayerIcon'", ImageView.class);
    target.bestPlayerText = Utils.findRequiredViewAsType(source, R.id.best_player_text, "field 'bestPlayerText'", RichTextView.class);
    target.worstPlayerText = Utils.findRequiredViewAsType(source, R.id.worst_player_text, "field 'worstPlayerText'", RichTextView.class);
    // The two layouts are used only as click targets, so they are bound as plain Views with no
    // type check.
    target.bestPlayerLayout = Utils.findRequiredView(source, R.id.best_player_layout, "field 'bestPlayerLayout'");
    target.worstPlayerLayout = Utils.findRequiredView(source, R.id.worst_player_layout, "field 'worstPlayerLayout'");
  }

  @Override
  public void unbind() {
    MvpVotePanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.bestPlayerIcon = null;
    target.worstPlayerIcon = null;
    target.bestPlayerText = null;
    target.worstPlayerText = null;
    target.bestPlayerLayout = null;
    target.worstPlayerLayout = null;
  }
}
