/*
 * Runs the tournament app's three-page tour in a ViewPager: teams on page 0, push settings on page
 * 1 and sign-in on page 2. The activity serves as NextButtonHandler and CanDelegateBack for the
 * pages, which reach it through TourFragment.onAttach. Its own next button shows only on page 0.
 * Back is offered to registered handlers first, then moves the pager one page back, and on page 0
 * goes to the superclass.
 */
package ru.pelrorex.modules.tour.ui.tournament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.ui.fragments.TourFragment;
import ru.pelrorex.modules.tour.ui.util.CanDelegateBack;
import ru.pelrorex.modules.tour.ui.util.NextButtonHandler;

/**
 * The tour of a tournament app: the favourite team among the tournament's teams, the push
 * settings, then signing in, which ends the tour. The first step has no button of its own, so the
 * screen shows "next" under it.
 */
public class TourActivityTournament extends BaseActivity implements NextButtonHandler, CanDelegateBack {

    /**
     * Must match the cases in getItem: 0, 1, and the default branch for 2.
     */
    private static final int PAGES_COUNT = 3;

    /**
     * Filled by TourFragment.onAttach and emptied on detach. Pages the FragmentPagerAdapter has
     * created stay attached, so handlers of pages other than the current one are registered too.
     * They are asked in the order they were registered.
     */
    private final List<BackClickHandler> backClickHandlerList = new ArrayList<>();
    private ViewPager pager;
    private View nextButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, TourActivityTournament.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_tournament);
        pager = findViewById(R.id.pager);
        nextButton = findViewById(R.id.next_button);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new TourTeamsFragment();
                    case 1:
                        // Only pages 1 and 2 get a position argument, which
                        // TourFragment.setSelected reads for analytics.
                        return TourFragment.withPosition(new TourPushTournamentFragment(), position);
                    default:
                        return TourFragment.withPosition(TourAuthTournamentFragment.newInstance(), position);
                }
            }

            @Override
            public int getCount() {
                return PAGES_COUNT;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton(position);
            }
        });
        nextButton.setOnClickListener(v -> handleNextButtonClick());
        // onPageSelected does not fire for the page shown first, so the button's visibility is set
        // once here.
        updateNextButton(pager.getCurrentItem());
    }

    private void updateNextButton(int position) {
        // Only the teams page uses this button. The push page has its own next button, and the
        // sign-in page ends the tour itself.
        nextButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleNextButtonClick() {
        // For example, on page 1 next is 2 and the pager moves to sign-in. On page 2 next is 3,
        // which is not below 3, so the click does nothing.
        int next = pager.getCurrentItem() + 1;
        if (next < PAGES_COUNT) {
            pager.setCurrentItem(next, true);
        }
    }

    @Override
    public void onBackPressed() {
        // The first handler that returns true consumes the press. TourFragment's default
        // onBackClick returns false.
        for (BackClickHandler handler : backClickHandlerList)
            if (handler.onBackClick())
                return;
        // For example, back on page 2 goes to page 1, and only on page 0 does the press reach the
        // superclass.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void addBackHandler(BackClickHandler handler) {
        // The list allows duplicates, and remove drops one equal entry. Each TourFragment adds and
        // removes the same final handler instance, so the calls pair up.
        backClickHandlerList.add(handler);
    }

    @Override
    public void removeBackClickHandler(BackClickHandler handler) {
        backClickHandlerList.remove(handler);
    }

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }
}
