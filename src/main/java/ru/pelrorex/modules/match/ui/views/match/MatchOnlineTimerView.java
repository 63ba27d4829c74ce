/*
 * Counts down to a match's start. If the start is more than 24 hours away, it shows a rounded day
 * count. Otherwise a one-second CountDownTimer updates the hours, minutes and seconds fields until
 * they read 00. bind replaces any earlier timer before starting a new one, and releaseTimer stops
 * and detaches the current one. OneSecondTickTimer only forwards CountDownTimer events to a
 * callback that can be detached.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchOnlineTimerView extends LinearLayout {

    private TextView daysText;
    private ViewGroup timeLayout;
    private TextView hoursView;
    private TextView minutesView;
    private TextView secondsView;

    /**
     * Null when no countdown is running; replaced on each bind that starts one.
     */
    private OneSecondTickTimer oneSecondTickTimer;

    public MatchOnlineTimerView(Context context) {
        super(context);
        init(context);
    }

    public MatchOnlineTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchOnlineTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_match_online_timer, this);
        daysText = Views.find(this, R.id.match_online_time_days);
        timeLayout = Views.find(this, R.id.match_online_time_container);
        hoursView = Views.find(timeLayout, R.id.match_online_hours);
        minutesView = Views.find(timeLayout, R.id.match_online_minutes);
        secondsView = Views.find(timeLayout, R.id.match_online_seconds);
    }

    public void bind(MatchOnline matchOnline) {
        // Stops any previous countdown so that two timers never write to the same fields.
        releaseTimer();
        long timeLeft = matchOnline.getTime() - System.currentTimeMillis();
        long hoursLeft = TimeUnit.MILLISECONDS.toHours(timeLeft);
        // A countdown of exactly 24 hours or less starts the ticking timer. Example: 60 hours
        // gives 2.5 days, rounded to 3, and 30 hours gives 1.25, rounded to 1.
        if (hoursLeft > 24) {
            int days = Math.round(hoursLeft / 24f);
            setDaysText(days);
        } else {
            startTimer(timeLeft);
        }
    }

    public void releaseTimer() {
        if (oneSecondTickTimer != null) {
            // Drops the callback before cancelling, so the timer no longer holds this view's
            // anonymous callback.
            oneSecondTickTimer.release();
            oneSecondTickTimer.cancel();
            oneSecondTickTimer = null;
        }
    }

    private void startTimer(long timeLeft) {
        oneSecondTickTimer = new OneSecondTickTimer(new OneSecondTickTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated, so 1999 ms left shows as 1 second.
                setTime(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                hoursView.setText("00");
                minutesView.setText("00");
                secondsView.setText("00");
            }
        }, timeLeft);
        oneSecondTickTimer.start();
    }

    private void setDaysText(int days) {
        daysText.setVisibility(VISIBLE);
        timeLayout.setVisibility(GONE);
        daysText.setText(getResources().getQuantityString(R.plurals.days, days, days));
    }

    private void setTime(long seconds) {
        timeLayout.setVisibility(VISIBLE);
        daysText.setVisibility(GONE);
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds. Hours are not capped at 23,
        // although bind only starts the timer with about a day or less to go.
        int hours = (int) (seconds / 3600);
        int minutes = (int) (seconds % 3600 / 60);
        seconds = seconds % 60;
        hoursView.setText(StringUtils.twoDigitString(hours));
        minutesView.setText(StringUtils.twoDigitString(minutes));
        secondsView.setText(StringUtils.twoDigitString((int) seconds));
    }

    public static class OneSecondTickTimer extends CountDownTimer {
        private Callback callback;

        public OneSecondTickTimer(Callback callback, long millisInFuture) {
            // Ticks every second.
            super(millisInFuture, TimeUnit.SECONDS.toMillis(1));
            this.callback = callback;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            callback.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            callback.onFinish();
        }

        public void release() {
            callback = null;
        }

        public interface Callback {
            void onTick(long millisUntilFinished);
            void onFinish();
        }
    }
}
