/*
 * Footer bar for a comments screen that shows a comment counter and an optional rating widget, and
 * can slide itself out of view and back. The rating widget starts hidden with the counter pane
 * centred, and only becomes visible through setRateCallback or showRate; hideRate and reset return
 * to the centred layout. switchVisibility animates translationY between zero and the footer's
 * height. It also detaches the CoordinatorLayout behavior while the footer is hidden and attaches
 * a fresh SlideBottomBehaviour once it is fully shown again.
 */
package ru.pelrorex.modules.comments.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.ui.util.CommentsUtils;
import ru.pelrorex.modules.core.ui.items.RateableItem;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.behavior.SlideBottomBehaviour;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class CommentsFooter extends LinearLayout {
    /**
     * Package-private, not private, so the ButterKnife binding created in init can assign these
     * views.
     */
    RichTextView counter;
    LinearLayout commentsPane;
    RateView rateView;

    /**
     * Starts false, so a first switchVisibility(true) does nothing until the footer has been
     * hidden once.
     */
    private boolean hidden;

    /**
     * Holds the running slide animation so that a new switch can cancel it before starting the
     * opposite one.
     */
    private ValueAnimator visibilityAnimator;

    public CommentsFooter(Context context) {
        super(context);
        init(context);
    }

    public CommentsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_comments_footer, this);
        ButterKnife.bind(this, view);

        // The layout preview stops after inflation and skips the rate setup.
        if (isInEditMode()) {
            return;
        }

        initWithoutRate();
    }

    /**
     * With the rating hidden, the counter pane is centred; initWithRate aligns it to the start to
     * make room for the rating.
     */
    private void initWithoutRate() {
        ViewUtils.hide(rateView);
        commentsPane.setGravity(Gravity.CENTER);
    }

    private void initWithRate() {
        ViewUtils.show(rateView);
        commentsPane.setGravity(Gravity.START);
    }

    public void setCommentsCount(int count, boolean highlightNew) {
        // Passes an empty prefix, so the text is only the count, with new comments highlighted
        // when highlightNew is true.
        CharSequence text = CommentsUtils.makeTextWithCommentCount(getContext(), "", count, highlightNew);
        counter.setText(text);
    }

    /**
     * The item must be non-null; its current rate is shown first, then it is registered as the
     * target of further rating.
     */
    public void setRateableItem(RateableItem item) {
        rateView.setRate(item.getRate());
        rateView.setItemToRate(item);
    }

    public void setShowCommentsCallback(ACallback callback) {
        commentsPane.setOnClickListener(v -> callback.handle());
    }

    /**
     * Registering a callback also makes the rating visible, so calling this undoes an earlier
     * hideRate.
     */
    public void setRateCallback(RateView.RateCallback callback) {
        rateView.setRateCallback(callback);
        initWithRate();
    }

    public void hideRate() {
        initWithoutRate();
        requestLayout();
    }


    public void showRate() {
        initWithRate();
        requestLayout();
    }

    public void reset() {
        counter.setText("");
        initWithoutRate();
    }


    /**
     * Acts only on a real change of state: repeated calls with the same flag are ignored, because
     * hidden already matches the request.
     */
    public void switchVisibility(boolean makeVisible) {
        if (hidden && makeVisible) {
            hidden = false;

            // Cancels any half-finished hide, so the show animation starts from wherever that hide
            // left translationY.
            if (visibilityAnimator != null) {
                visibilityAnimator.cancel();
            }
            ValueAnimator animator = ValueAnimator.ofFloat(getTranslationY(), 0f);
            animator.setDuration(700L);
            animator.setInterpolator(new DecelerateInterpolator(3));
            animator.addUpdateListener(anim -> {
                Float pos = (Float) anim.getAnimatedValue();
                setTranslationY(pos);
                // The last animated value equals the end value 0, so the behavior is reattached
                // only once the footer has fully returned.
                if (pos == 0L) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    if (params instanceof CoordinatorLayout.LayoutParams) {
                        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
                        coordinatorParams.setBehavior(new SlideBottomBehaviour());
                    }
                }
            });
            animator.start();
            visibilityAnimator = animator;
        } else if (!hidden && !makeVisible) {
            hidden = true;

            // Drops the behavior before sliding out, so it no longer acts on the footer while it
            // is hidden.
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
                coordinatorParams.setBehavior(null);
            }
            if (visibilityAnimator != null) {
                visibilityAnimator.cancel();
            }
            // Slides down by the footer's layout height from the current offset: for a height of
            // 120 and an offset of 0 it animates from 0 to 120.
            ValueAnimator animator = ValueAnimator.ofFloat(getTranslationY() + 0, getLayoutParams().height + getTranslationY());
            animator.setDuration(700l);
            animator.setInterpolator(new DecelerateInterpolator(3));
            animator.addUpdateListener(anim -> {
                Float pos = (Float) anim.getAnimatedValue();
                setTranslationY(pos);
            });
            animator.start();
            visibilityAnimator = animator;
        }

    }
}
