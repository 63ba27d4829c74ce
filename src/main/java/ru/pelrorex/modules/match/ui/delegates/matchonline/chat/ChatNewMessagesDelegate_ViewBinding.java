/*
 * Links a ChatNewMessagesDelegate to its layout by finding the new_messages view, storing it in
 * the delegate's newMessages field and routing its clicks to onNewMessagesClicked. unbind reverses
 * this and may be called only once.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class ChatNewMessagesDelegate_ViewBinding implements Unbinder {
  private ChatNewMessagesDelegate target;

  private View view7f0b02d4;

  @UiThread
  public ChatNewMessagesDelegate_ViewBinding(final ChatNewMessagesDelegate target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.new_messages, "field 'newMessages' and method 'onNewMessagesClicked'");
    target.newMessages = Utils.castView(view, R.id.new_messages, "field 'newMessages'", TextView.class);
    view7f0b02d4 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap triggers a
    // single scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewMessagesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatNewMessagesDelegate target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newMessages = null;

    view7f0b02d4.setOnClickListener(null);
    view7f0b02d4 = null;
  }
}
