/*
 * Binds the video tour fragment's views with Butter Knife helpers. The constructor looks up
 * required views in source, assigns the two view fields of target, and wires six views' clicks to
 * target methods through debouncing listeners. unbind clears the target fields, removes every
 * listener and drops the held views. It may run only once, because target being null marks the
 * bindings as already cleared.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.ui.views.TourVideoView;

public class TourVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats null as already cleared.
   */
  private TourVideoFragment target;

  /**
   * These views are held only so that unbind can remove their click listeners later.
   */
  private View viewBtnEmailLogin;
  private View viewGoogle;
  private View viewFacebook;
  private View viewVkontakte;
  private View viewSkip;
  private View viewSkipText;

  @UiThread
  public TourVideoFragment_ViewBinding(final TourVideoFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is missing or the view has another type.
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", TourVideoView.class);
    // skip_text is both a field and a click target, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.skip_text, "field 'skipText' and method 'skip'");
    target.skipText = Utils.castView(view, R.id.skip_text, "field 'skipText'", TextView.class);
    viewSkipText = view;
    // The debouncing listener ignores a click that follows another before clicks are re-enabled on
    // the main thread. A double tap therefore runs skip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_email_login, "method 'onEmailLogin'");
    viewBtnEmailLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.google, "method 'loginWithGoogle'");
    viewGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'loginWithFb'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.vkontakte, "method 'loginWithVk'");
    viewVkontakte = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithVk();
      }
    });
    // The skip id calls close, while skip_text calls skip; the two ids lead to different methods.
    view = Utils.findRequiredView(source, R.id.skip, "method 'close'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourVideoFragment target = this.target;
    // A second call throws instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoFrame = null;
    target.skipText = null;

    // Removing the listeners first means the views, which may outlive this binding, no longer hold
    // anonymous listeners that capture target.
    viewBtnEmailLogin.setOnClickListener(null);
    viewBtnEmailLogin = null;

    viewGoogle.setOnClickListener(null);
    viewGoogle = null;

    viewFacebook.setOnClickListener(null);
    viewFacebook = null;

    viewVkontakte.setOnClickListener(null);
    viewVkontakte = null;

    viewSkip.setOnClickListener(null);
    viewSkip = null;

    viewSkipText.setOnClickListener(null);
    viewSkipText = null;
  }
}
