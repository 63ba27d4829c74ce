/*
 * Loads three switches from the push manager's preferences: pushes at all, breaking news and
 * comment replies. The two topic switches are greyed out while the master switch is off. Pressing
 * next writes all three checked states back, asks the manager to update the push settings, and
 * then hands control to the host. The switch fields are set in viewCreated, so the next handler
 * depends on the view having been created first.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.di.TourComponent;

/**
 * Tour step with the push settings: pushes at all, breaking news and replies to the user's
 * comments. "Next" keeps the choice and sends it to the push server.
 */
public class TourPushFragment extends TourFragment {

    /**
     * These are null until viewCreated binds them, and only the next button handler reads them
     * afterwards.
     */
    private CompoundButton pushesEnabled;
    private CompoundButton breakingNews;
    private CompoundButton commentReply;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_push, container, false);
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        pushesEnabled = view.findViewById(R.id.tour_push_enabled);
        breakingNews = view.findViewById(R.id.tour_push_breaking_news);
        commentReply = view.findViewById(R.id.tour_push_comment_reply);

        PushPreferences prefs = pushManager.getPreferences();
        pushesEnabled.setChecked(prefs.arePushesEnabled());
        breakingNews.setChecked(prefs.areBreakingNewsEnabled());
        commentReply.setChecked(prefs.isCommentReplyEnabled());
        // Applied by hand because the setChecked calls above run before the listener is attached,
        // so the listener never sees the initial value.
        updateDependentSwitches(prefs.arePushesEnabled());
        pushesEnabled.setOnCheckedChangeListener((button, checked) -> updateDependentSwitches(checked));

        setTitle(R.string.tour_push_title);
        setSubtitle(R.string.tour_push_subtitle);
        view.findViewById(R.id.next_button).setOnClickListener(v -> onNextButtonClicked());
    }

    /**
     * Breaking news and replies only come while pushes are on.
     */
    private void updateDependentSwitches(boolean pushes) {
        // Only the enabled state changes and the checked values stay. Turning pushes off and on
        // again restores the earlier topic choices.
        breakingNews.setEnabled(pushes);
        commentReply.setEnabled(pushes);
    }

    private void onNextButtonClicked() {
        // Reads isChecked even on disabled switches. With pushes off, breaking news can therefore
        // still be stored as true.
        PushPreferences prefs = pushManager.getPreferences();
        prefs.setPushesEnabled(pushesEnabled.isChecked());
        prefs.setBreakingNewsEnabled(breakingNews.isChecked());
        prefs.setCommentReplyEnabled(commentReply.isChecked());
        // Runs after all three setters, so the update sees the complete new choice.
        pushManager.updatePushSettings(true);

        // TourFragment sets the handler only when the host implements NextButtonHandler and clears
        // it on detach, hence the null check.
        if (nextButtonHandler != null) {
            nextButtonHandler.handleNextButtonClick();
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }
}
