/*
 * Connects MatchEventGoalShareViewHolder to its layout by looking up the share icon, the video
 * icon and the divider by id. Taps on the share icon and on the share text both go to
 * onGoalShareClicked, and taps on the video icon go to onPlayVideoClicked. The three tappable
 * views are kept in fields so unbind can detach their listeners and drop every reference. unbind
 * works once; a second call throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchEventGoalShareViewHolder_ViewBinding implements Unbinder {
  private MatchEventGoalShareViewHolder target;

  private View view7f0b0391;

  private View view7f0b0457;

  private View view7f0b0393;

  public MatchEventGoalShareViewHolder_ViewBinding(final MatchEventGoalShareViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onGoalShareClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view7f0b0391 = view;
    // DebouncingOnClickListener drops taps that follow quickly after an accepted one, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoalShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onPlayVideoClicked'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", ImageView.class);
    view7f0b0457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayVideoClicked();
      }
    });
    // The divider takes no taps, so it gets no listener and no stored view field.
    target.divider = Utils.findRequiredView(source, R.id.share_video_divider, "field 'divider'");
    // share_text is not a field of the holder; it is looked up only so it can share the icon's
    // handler.
    view = Utils.findRequiredView(source, R.id.share_text, "method 'onGoalShareClicked'");
    view7f0b0393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoalShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchEventGoalShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.share = null;
    target.video = null;
    target.divider = null;

    view7f0b0391.setOnClickListener(null);
    view7f0b0391 = null;
    view7f0b0457.setOnClickListener(null);
    view7f0b0457 = null;
    view7f0b0393.setOnClickListener(null);
    view7f0b0393 = null;
  }
}
