/*
 * Hosts the video part of the tour in one fragment container. It starts with the video fragment
 * for the given screen name, and swaps in the auth fragment when that fragment asks for email
 * login. Back presses go to registered handlers first and then to the default behaviour, which
 * pops the auth fragment before closing the activity.
 */
package ru.pelrorex.modules.tour.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.activities.BaseActivity;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.ui.fragments.TourVideoAuthFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourVideoFragment;
import ru.pelrorex.modules.tour.ui.util.CanDelegateBack;

public class TourVideoAuthActivity extends BaseActivity implements TourVideoFragment.EmailLoginRequestListener, CanDelegateBack {

    private static final String EXTRA_SCREEN_NAME = "extra_screen_name";

    private List<BackClickHandler> backClickHandlerList = new ArrayList<>();

    /**
     * The screen name travels as an intent extra and is read back in onCreate.
     */
    public static void start(Context ctx, String screenName) {
        Intent intent = new Intent(ctx, TourVideoAuthActivity.class);
        intent.putExtra(EXTRA_SCREEN_NAME, screenName);
        ctx.startActivity(intent);
    }

    private String screenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_frame);
        screenName = getIntent().getStringExtra(EXTRA_SCREEN_NAME);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, TourVideoFragment.newInstance(screenName))
                    .commit();
        }
    }

    @Override
    public void onEmailLoginRequest() {
        TourVideoAuthFragment fragment = TourVideoAuthFragment.newInstance(R.layout.fragment_tour_auth_video,
                R.layout.fragment_tour_registration_video);
        // addToBackStack lets back return to the video fragment instead of leaving the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "asd")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        for (BackClickHandler handler : backClickHandlerList)
            if (handler.onBackClick())
                return;
        super.onBackPressed();
    }

    @Override
    public void addBackHandler(BackClickHandler handler) {
        backClickHandlerList.add(handler);
    }

    @Override
    public void removeBackClickHandler(BackClickHandler handler) {
        backClickHandlerList.remove(handler);
    }
}
