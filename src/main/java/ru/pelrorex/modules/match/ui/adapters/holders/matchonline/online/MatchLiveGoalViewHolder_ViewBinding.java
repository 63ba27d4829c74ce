/*
 * Extends the text holder's binding. The parent constructor binds the inherited views, then the
 * share icon and the share text are both wired to onShareClicked. unbind detaches this class's two
 * listeners and clears its field before handing over to the parent's unbind. This class keeps its
 * own target field, typed as MatchLiveGoalViewHolder.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchLiveGoalViewHolder_ViewBinding extends MatchLiveTextViewHolder_ViewBinding {
  private MatchLiveGoalViewHolder target;

  private View view7f0b0391;

  private View view7f0b0393;

  public MatchLiveGoalViewHolder_ViewBinding(final MatchLiveGoalViewHolder target, View source) {
    // The parent constructor must run first so that the inherited views are set before the share
    // views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'imageView' and method 'onShareClicked'");
    target.imageView = Utils.castView(view, R.id.share, "field 'imageView'", ImageView.class);
    view7f0b0391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    // share_text has no field of its own; it is looked up only so it can share the icon's tap
    // handler.
    view = Utils.findRequiredView(source, R.id.share_text, "method 'onShareClicked'");
    view7f0b0393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchLiveGoalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view7f0b0391.setOnClickListener(null);
    view7f0b0391 = null;
    view7f0b0393.setOnClickListener(null);
    view7f0b0393 = null;

    // The parent unbind runs last, after this class has checked and cleared its own target and
    // views.
    super.unbind();
  }
}
