package ru.pelrorex.modules.core.ui.util;

import com.google.android.material.appbar.AppBarLayout;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Tells screens how far the scrolling app bar currently pushes the content down, so views pinned
 * to the bottom of a screen (e.g. a footer) can lift themselves by that many pixels and stay
 * visible. Toolbar activities feed it from their app bar; the value is shared by all instances.
 */
public class AppBarScrollingManager implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Static, so a new instance doesn't reset it; it keeps the last reported overlap.
     */
    private static final BehaviorSubject<Integer> scrollSubject = BehaviorSubject.create(0);

    /**
     * Emits the current overlap at once, then each change.
     */
    public Observable<Integer> onScroll() {
        // Repeated offsets are dropped, so subscribers react only to a real change.
        return scrollSubject.distinctUntilChanged();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset runs from 0 (fully shown) to -totalScrollRange (scrolled away), e.g. a 56px
        // toolbar half scrolled away gives 56 + (-28) = 28.
        scrollSubject.onNext(appBarLayout.getTotalScrollRange() + verticalOffset);
    }
}
