/*
 * Runs the onboarding tour as a ViewPager whose pages depend on the variant TourVersionManager
 * picked. Pages change by swipe or through the next and back paths, which animate with a longer
 * duration set on the pager's scroller via reflection and reset once the page settles. Back
 * presses go first to registered handlers, then step to the previous page, and leave the activity
 * only on the first page. After the last page the video variant moves on to TourVideoAuthActivity,
 * and choosing a variant in the debug dialog recreates the activity.
 */
package ru.pelrorex.modules.tour.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.R2;
import ru.pelrorex.modules.tour.analytics.Screens;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.managers.TourVersionManager;
import ru.pelrorex.modules.tour.managers.TourVersionManager.TourVersion;
import ru.pelrorex.modules.tour.ui.adapter.pager.TourPagerAdapter;
import ru.pelrorex.modules.tour.ui.fragments.TourFragment;
import ru.pelrorex.modules.tour.ui.fragments.dialogs.TourVersionDialogFragment;
import ru.pelrorex.modules.tour.ui.util.CanDelegateBack;
import ru.pelrorex.modules.tour.ui.util.NextButtonHandler;
import ru.pelrorex.modules.tour.ui.util.ViewPagerCustomScroller;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.DevUtils;

/**
 * Tour screen. Its pages depend on the {@link TourVersion} chosen by {@link TourVersionManager};
 * debug builds show a dialog to pick the version.
 */
public class TourActivity extends BaseActivity implements CanDelegateBack, NextButtonHandler, TourVersionDialogFragment.TourVersionListener {

    @BindView(R2.id.pager)
    ViewPager pager;

    /**
     * Handlers are asked in the order they were added.
     */
    private List<BackClickHandler> backClickHandlerList = new ArrayList<>();
    private TourPagerAdapter adapter;
    /**
     * Stays null when the reflective lookup fails; every use checks for null and the pager then
     * keeps its own scroll speed.
     */
    private Field viewPagerScrollerField;
    private TourVersion tourVersion;
    /**
     * Set when a slowed scroll starts and cleared when the page settles, so the duration is reset
     * once per slowed scroll.
     */
    private boolean pageScrolling;

    @Inject
    TourVersionManager tourVersionManager;

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        ButterKnife.bind(this);
        // Must run before initPager, which passes the variant to the adapter.
        tourVersion = tourVersionManager.getTourVersion();
        initPager();
        // Only on a fresh start, so recreation, including the one from onTourVersionChanged, does
        // not show the dialog again.
        if (savedInstanceState == null) {
            showTourVersionDialogIfNeed();
        }
    }

    /**
     * Replaces the ViewPager's scroller via reflection so page changes can be slowed down.
     */
    private void initPager() {
        try {
            // If ViewPager's private "mScroller" field is absent or inaccessible, the exception is
            // swallowed and the pager keeps its default scroller.
            viewPagerScrollerField = ViewPager.class.getDeclaredField("mScroller");
            viewPagerScrollerField.setAccessible(true);
            viewPagerScrollerField.set(pager, new ViewPagerCustomScroller(this));
        } catch (Exception ignored) {
        }

        adapter = new TourPagerAdapter(getSupportFragmentManager(), tourVersion);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager has come to rest on a page; resetting here stops
                // later swipes from using the slowed duration.
                if (positionOffset == 0 && pageScrolling && viewPagerScrollerField != null) {
                    pageScrolling = false;
                    try {
                        ViewPagerCustomScroller mScroller = (ViewPagerCustomScroller) viewPagerScrollerField.get(pager);
                        mScroller.resetDurationToDefault();
                        viewPagerScrollerField.set(pager, mScroller);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                handlePageChange(position);
            }
        });
    }

    private void showTourVersionDialogIfNeed() {
        if (AndroidUtils.isDebuggable(this)) {
            TourVersionDialogFragment.show(getSupportFragmentManager());
        }
    }

    private void handlePageChange(int position) {
        // Finds each page fragment by the tag the adapter builds and tells every TourFragment
        // whether it is now current; pages not yet created are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = TourPagerAdapter.makeFragmentName(pager.getId(), i);
            Fragment page = getSupportFragmentManager().findFragmentByTag(name);
            if (page == null || !(page instanceof TourFragment)) continue;
            ((TourFragment) page).setSelected(i == position);
        }
    }

    @Override
    public void onBackPressed() {
        // The first handler that returns true consumes the press.
        for (BackClickHandler handler : backClickHandlerList)
            if (handler.onBackClick())
                return;
        if (!showPreviousTourScreen()) {
            super.onBackPressed();
        }
    }

    @Override
    public void handleNextButtonClick() {
        showNextTourScreen();
    }

    /**
     * Moves the pager to the next tour screen; after the last page of the video tour opens the video screen
     */
    private void showNextTourScreen() {
        int currentPosition = pager.getCurrentItem();
        if (currentPosition < adapter.getCount() - 1) {
            // If there are more tabs, move to the next tab
            int nextPosition = currentPosition + 1;
            // Specify that ViewPager update should be animated
            showPageWithSlowedScrolling(nextPosition);
        } else {
            // On the last page only the video variant has somewhere to go. With 3 pages at
            // position 2, it opens the video screen named for position 3 and closes this activity.
            if (tourVersion == TourVersion.VIDEO) {
                int nextPosition = currentPosition + 1;
                TourVideoAuthActivity.start(this, Screens.tourScreenWithPosition(nextPosition));
                finish();
            } else {
                DevUtils.errorHere("Should never happen");
            }
        }
    }

    private boolean showPreviousTourScreen() {
        int currentPosition = pager.getCurrentItem();
        if (currentPosition > 0) {
            showPageWithSlowedScrolling(currentPosition - 1);
            return true;
        } else {
            return false;
        }
    }

    private void showPageWithSlowedScrolling(int position) {
        if (viewPagerScrollerField != null) {
            try {
                ViewPagerCustomScroller mScroller = (ViewPagerCustomScroller) viewPagerScrollerField.get(pager);
                // 600 ms is the slowed duration, and it stays in effect until onPageScrolled
                // resets it.
                mScroller.setCustomDuration(600);
                viewPagerScrollerField.set(pager, mScroller);
            } catch (Exception ignored) {
            }
        }
        // The flag is set before setCurrentItem so the listener, which fires during the scroll,
        // can reset the duration when the scroll ends.
        pageScrolling = true;
        pager.setCurrentItem(position, true);
    }

    @Override
    public void addBackHandler(BackClickHandler handler) {
        backClickHandlerList.add(handler);
    }

    @Override
    public void removeBackClickHandler(BackClickHandler handler) {
        backClickHandlerList.remove(handler);
    }

    @Override
    public void onTourVersionChanged() {
        // Recreation rebuilds the activity, so onCreate reads the newly stored variant and makes a
        // new adapter.
        recreate();
    }
}
