/*
 * Shows the tour's last step: it embeds a login screen or a sign-up screen in a child container
 * and ends the tour on success or skip. newInstance stores the two layout ids in the arguments,
 * and showAuthFragment and showRegistrationFragment read them back, falling back to -1. Each of
 * these replaces whatever child is in tour_auth_container. The login child's sign-up request swaps
 * in the sign-up screen. A completed sign-in, a completed sign-up and the skip button all call
 * finishTour.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.auth.SignUpFragment;
import ru.pelrorex.modules.core.ui.fragments.auth.LoginFragment;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.utils.BundleBuilder;

/**
 * The last step of the tour: sign in, or sign up from there, in the given layouts (-1 for the
 * usual ones). Signing in, signing up or skipping ends the tour.
 */
public class TourAuthFragment extends TourFragment implements LoginFragment.Callback, SignUpFragment.OnSignUpComplete {

    private static final String TAG_AUTH = "auth";
    private static final String TAG_REGISTRATION = "registration";

    /**
     * Stores the ids in the arguments, so they survive the fragment being recreated. Passing -1
     * gives the same result as leaving a key out, since both readers default to -1.
     */
    public static TourAuthFragment newInstance(int authLayoutResId, int regLayoutResId) {
        TourAuthFragment fragment = new TourAuthFragment();
        fragment.setArguments(new BundleBuilder()
                .withInt("reg_layout_res_id", regLayoutResId)
                .withInt("auth_layout_res_id", authLayoutResId)
                .build());
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_auth, container, false);
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tour_skip).setOnClickListener(v -> finishTour());
        // Adds the login screen only on first creation. After a configuration change the child
        // fragment manager restores the existing child, and adding login again would throw away a
        // sign-up screen the user had switched to.
        if (getChildFragmentManager().findFragmentById(R.id.tour_auth_container) == null) {
            showAuthFragment();
        }
    }

    protected void showAuthFragment() {
        // The result is -1 both when there are no arguments and when the key is absent; it goes to
        // LoginFragment.newInstance as is.
        int layout = getArguments() != null ? getArguments().getInt("auth_layout_res_id", -1) : -1;
        // replace swaps the current child rather than stacking it. With no back stack entry, back
        // does not return from sign-up to login through the child manager.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tour_auth_container, LoginFragment.newInstance(layout, true), TAG_AUTH)
                .commit();
    }

    protected void showRegistrationFragment() {
        int layout = getArguments() != null ? getArguments().getInt("reg_layout_res_id", -1) : -1;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tour_auth_container, SignUpFragment.newInstance(layout, true), TAG_REGISTRATION)
                .commit();
    }

    @Override
    public void onRegistrationRequest() {
        // The login child asks for sign-up, and the sign-up screen takes its place in the same
        // container.
        showRegistrationFragment();
    }

    @Override
    public void onAuthComplete() {
        // A successful sign-in ends the tour the same way as the skip button.
        finishTour();
    }

    @Override
    public void onSignUpComplete() {
        finishTour();
    }

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }
}
