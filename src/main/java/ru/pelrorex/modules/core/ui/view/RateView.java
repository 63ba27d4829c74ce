/*
 * Shows an item's rate with plus and minus buttons and hands each press to a caller-supplied
 * RateCallback together with a completion object. A press calls ViewUtils.showHide with the
 * progress bar first. Both completion outcomes call it with the counter first, the same state init
 * sets up. On success the counter text is rebuilt from the new rate through RateHelper; on error
 * it keeps its old text.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.R2;
import ru.pelrorex.modules.core.rate.RateHelper;
import ru.pelrorex.modules.core.ui.items.RateableItem;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class RateView extends LinearLayout {

    private RateableItem itemToRate;

    private RateCallback rateCallback;

    @BindView(R2.id.counter)
    TextView counter;

    @BindView(R2.id.progress)
    ProgressBar progress;

    @BindView(R2.id.plus)
    ImageView plus;

    @BindView(R2.id.minus)
    ImageView minus;

    /**
     * One completion instance is shared by both buttons and every request, so it holds no record
     * of which button was pressed.
     */
    private final CompletionCallback callback = new CompletionCallback() {
        @Override
        public void onSuccess(int newRate) {
            setRate(newRate);
            ViewUtils.showHide(counter, progress);
        }

        @Override
        public void onError() {
            ViewUtils.showHide(counter, progress);
        }
    };

    public RateView(Context context) {
        super(context);
        init(context);
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_rate, this);
        ButterKnife.bind(this);

        // Starts in the same counter-first state that a finished request returns to.
        ViewUtils.showHide(counter, progress);

        plus.setOnClickListener(v -> {
            // Presses do nothing until both a callback and an item are set, so the progress-first
            // state is never entered without a callback able to end it.
            if (rateCallback == null || itemToRate == null) {
                return;
            }

            ViewUtils.showHide(progress, counter);
            rateCallback.onPlusClicked(itemToRate, callback);
        });

        minus.setOnClickListener(v -> {
            if (rateCallback == null || itemToRate == null) {
                return;
            }

            ViewUtils.showHide(progress, counter);
            rateCallback.onMinusClicked(itemToRate, callback);
        });
    }

    public void setRate(int rate) {
        // RateHelper builds the styled text from the number; setRateSequence instead takes
        // ready-made text, as RateInfoPanel.setItem passes the item's own rate text.
        CharSequence rateSequence = RateHelper.createSpannableRate(getContext(), rate,false);
        counter.setText(rateSequence);
    }

    public void setRateSequence(CharSequence sequence) {
        counter.setText(sequence);
    }

    public void setItemToRate(RateableItem itemToRate) {
        this.itemToRate = itemToRate;
    }

    public void setRateCallback(RateCallback rateCallback) {
        this.rateCallback = rateCallback;
    }

    /**
     * Only a call to onSuccess or onError on the passed completion object brings the view back to
     * the counter-first state after a press.
     */
    public interface RateCallback {

        void onPlusClicked(RateableItem item, CompletionCallback callback);

        void onMinusClicked(RateableItem item, CompletionCallback callback);

    }

    public interface CompletionCallback {

        void onSuccess(int newRate);

        void onError();

    }

}
