/*
 * Binds LoginFragment's view fields to views in the inflated layout and routes clicks on the login
 * and social buttons to its handler methods. Required views fail at bind time with a message
 * naming the field, while optional ones may be left null. Click listeners are debounced, so rapid
 * repeat taps are ignored. unbind() clears every field and listener set here and may run only once
 * per binding.
 */
package ru.pelrorex.modules.core.ui.fragments.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.view.PasswordView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Views kept only so their click listeners can be removed on unbind.
   */
  private View loginButtonView;
  private View vkView;
  private View fbView;
  private View googleView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing required view throws at bind time, with the quoted field name in the message.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field \'email\'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field \'password\'", PasswordView.class);
    // The login button is both a field and a click target, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.login_button, "field \'loginBtn\' and method \'onEmailAuthClick\'");
    target.loginBtn = Utils.castView(view, R.id.login_button, "field \'loginBtn\'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailAuthClick();
      }
    });
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field \'signUpBtn\'", TextView.class);
    target.forgotPasswordBtn = Utils.findOptionalViewAsType(source, R.id.forgot_psw_button, "field \'forgotPasswordBtn\'", TextView.class);
    // Looked up directly, so any View type is accepted and the field may be null.
    target.socialButtonBlock = source.findViewById(R.id.social_buttons_block);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll, "field \'scrollView\'", ScrollView.class);
    // Each social button is wired only if present. Its holder field stays null otherwise, which
    // unbind checks.
    view = source.findViewById(R.id.login_vk);
    if (view != null) {
      vkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onVkCLick();
        }
      });
    }
    view = source.findViewById(R.id.login_fb);
    if (view != null) {
      fbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFBClick();
        }
      });
    }
    view = source.findViewById(R.id.login_gp);
    if (view != null) {
      googleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGoogleCLick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.loginBtn = null;
    target.signUpBtn = null;
    target.forgotPasswordBtn = null;
    target.socialButtonBlock = null;
    target.scrollView = null;

    // No null check, since the login button is required and always set in the constructor.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    if (vkView != null) {
      vkView.setOnClickListener(null);
      vkView = null;
    }
    if (fbView != null) {
      fbView.setOnClickListener(null);
      fbView = null;
    }
    if (googleView != null) {
      googleView.setOnClickListener(null);
      googleView = null;
    }
  }
}
