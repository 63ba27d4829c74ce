/*
 * Binds SignUpFragment's views from the inflated layout and wires the optional social login
 * buttons to fbLogin, vkLogin and gpLogin. Required views make binding throw when absent, while
 * optional ones stay null. unbind clears every field and listener and may run only once.
 */
package ru.pelrorex.modules.core.ui.activities.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.view.PasswordView;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  /**
   * Each button view is kept only so unbind can detach its listener; it stays null when the layout
   * lacks that button.
   */
  private View fbLoginView;
  private View vkLoginView;
  private View gpLoginView;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", EditText.class);
    target.signUpBtn = Utils.findRequiredView(source, R.id.sign_up_button, "field 'signUpBtn'");
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", PasswordView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.agreement = Utils.findOptionalViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    // Plain lookup, so this stays null rather than failing when the layout has no such block.
    target.socialButtonsBlock = source.findViewById(R.id.social_buttons_block);
    View view;
    view = source.findViewById(R.id.login_fb);
    if (view != null) {
      fbLoginView = view;
      // The debouncing listener ignores further clicks until the pending one has been handled, so
      // a double tap starts one login.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.fbLogin();
        }
      });
    }
    view = source.findViewById(R.id.login_vk);
    if (view != null) {
      vkLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.vkLogin();
        }
      });
    }
    view = source.findViewById(R.id.login_gp);
    if (view != null) {
      gpLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.gpLogin();
        }
      });
    }
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.username = null;
    target.signUpBtn = null;
    target.password = null;
    target.scrollView = null;
    target.agreement = null;
    target.socialButtonsBlock = null;

    if (fbLoginView != null) {
      fbLoginView.setOnClickListener(null);
      fbLoginView = null;
    }
    if (vkLoginView != null) {
      vkLoginView.setOnClickListener(null);
      vkLoginView = null;
    }
    if (gpLoginView != null) {
      gpLoginView.setOnClickListener(null);
      gpLoginView = null;
    }
  }
}
