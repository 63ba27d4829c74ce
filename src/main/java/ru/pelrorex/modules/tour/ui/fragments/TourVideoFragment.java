/*
 * Final tour screen that plays a video above the login choices. Email login goes to the host
 * activity, and Google, Facebook and VK go through SocialAuthorizer. Skipping or a finished
 * sign-in marks the tour as not needed, opens the main activity through an app link and finishes
 * the current activity. Playback follows the lifecycle: resume or start in onResume, pause in
 * onPause, stop in onDestroyView. The fragment is the authorizer's callback for progress, errors
 * and the no-connection snackbar.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.AppLinkHost;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.ui.dialogs.AlertDialogFragment;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.core.util.SocialAuthorizer;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.R2;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.ui.views.TourVideoView;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.text.TextUtils;

public class TourVideoFragment extends BaseFragment implements SocialAuthorizer.SocialAuthCallback {

    @BindView(R2.id.video_frame)
    TourVideoView videoFrame;

    @BindView(R2.id.skip_text)
    TextView skipText;

    @Inject
    IAppLinkHandler appLinkHandler;

    @Inject
    SessionManager sessionManager;

    private SocialAuthorizer socialAuthorizer;
    /**
     * Set only when the host context implements the interface; otherwise the email button does
     * nothing.
     */
    private EmailLoginRequestListener emailLoginRequestListener;
    private String fromScreen;

    public static TourVideoFragment newInstance(String fromScreen) {
        TourVideoFragment fragment = new TourVideoFragment();
        Bundle args = new BundleBuilder()
                .withString("from-screen", fromScreen)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EmailLoginRequestListener) {
            this.emailLoginRequestListener = (EmailLoginRequestListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);

        // fromScreen stays null when no arguments were set.
        if (getArguments() != null) {
            fromScreen = getArguments().getString("from-screen");
        }
        setSkipText();

        prepareVideoFrame();

        // A new authorizer is made for each view, injected through CoreComponent before init, and
        // released in onDestroyView.
        socialAuthorizer = new SocialAuthorizer(this);
        ((CoreComponent) getInjector().component()).inject(socialAuthorizer);
        socialAuthorizer.init(this);
        return view;
    }

    private void setSkipText() {
        SpannableString launchApp = TextUtils.getSpannableWithColoredText(getContext(),
                getString(R.string.tour_launch_app), R.color.txt_action_link_inverted);
        // Builds "no thanks", a space and the colored launch-app text; a click on this text also
        // finishes the tour.
        skipText.setText(android.text.TextUtils.concat(getString(R.string.tour_no_thanks), " ", launchApp));
    }

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }

    private void prepareVideoFrame() {
    }

    @Override
    public void onResume() {
        // A paused video resumes; otherwise, as on the first show, playback starts.
        if (videoFrame.isPaused()) {
            videoFrame.resume();
        } else {
            videoFrame.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        videoFrame.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        videoFrame.stopPlayback();
        videoFrame.destroyDrawingCache();
        socialAuthorizer.release();
        super.onDestroyView();
    }

    @OnClick(R2.id.btn_email_login)
    void onEmailLogin() {
        if (emailLoginRequestListener != null) {
            emailLoginRequestListener.onEmailLoginRequest();
        }
    }

    @OnClick(R2.id.google)
    void loginWithGoogle() {
        socialAuthorizer.checkInfoAndLoginGoogle();
    }

    @OnClick(R2.id.facebook)
    void loginWithFb() {
        socialAuthorizer.checkInfoAndLoginFb();
    }

    @OnClick(R2.id.vkontakte)
    void loginWithVk() {
        socialAuthorizer.checkInfoAndLoginVk();
    }

    @OnClick(R2.id.skip)
    void close() {
        finishTour();
    }

    private void finishTour() {
        // The no-tour flag is set before the app link opens the main activity and this activity
        // finishes.
        sessionManager.setNoNeedToShowTour();
        appLinkHandler.handleAppLink(new AppLink(AppLinkHost.MAIN_ACTIVITY, 0L));
        getActivity().finish();
    }

    @OnClick(R2.id.skip_text)
    public void skip() {
        finishTour();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the authorizer does not consume go to the default handling.
        if (!socialAuthorizer.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        // Any running progress dialog is dismissed first so the error dialog does not show on top
        // of it.
        dismissRunningProgressDialog();
        AlertDialogFragment.newInstance(getString(ru.pelrorex.modules.core.R.string.error), msg)
                .show(getChildFragmentManager(), null);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissRunningProgressDialog();
    }

    @Override
    public void onAuthComplete() {
        finishTour();
    }

    @Override
    public void showNoConnectionSnack() {
        // There is no view after the view is destroyed, so the snackbar is skipped then.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.error_no_connection, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented by the host activity to take over email login; onAttach picks it up.
     */
    public interface EmailLoginRequestListener {
        void onEmailLoginRequest();
    }
}
