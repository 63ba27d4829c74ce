/*
 * Wires the finished-match holder to its layout by assigning three views to its fields. The share
 * icon and the share_text label each get a debounced click listener that calls onShareClicked. The
 * listener views are kept so unbind can detach them, and unbind may run only once; a second call
 * throws.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.OnlineScoreView;

public class ChatEventFinishedViewHolder_ViewBinding implements Unbinder {
  private ChatEventFinishedViewHolder target;

  private View shareListenerView;

  private View shareTextListenerView;

  public ChatEventFinishedViewHolder_ViewBinding(final ChatEventFinishedViewHolder target,
      View source) {
    this.target = target;

    target.onlineScoreView = Utils.findRequiredViewAsType(source, R.id.online_score_view, "field 'onlineScoreView'", OnlineScoreView.class);
    target.teamNames = Utils.findRequiredViewAsType(source, R.id.team_names, "field 'teamNames'", TextView.class);
    View view;
    // One lookup serves as both the share field and a click target. A missing share view, or one
    // that is not an ImageView, fails here.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    // share_text is not stored on the holder. It is kept here only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.share_text, "method 'onShareClicked'");
    shareTextListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatEventFinishedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineScoreView = null;
    target.teamNames = null;
    target.share = null;

    // Detaching the listeners stops later clicks from calling into a holder whose fields are now
    // null.
    shareListenerView.setOnClickListener(null);
    shareListenerView = null;
    shareTextListenerView.setOnClickListener(null);
    shareTextListenerView = null;
  }
}
