/*
 * Match header with both team logos, two last-results rows and an online status view, filled by
 * ButterKnife from its own inflated layout. The owner sets a callback that loads the logo images
 * and receives logo taps, which arrive through the generated binding's listeners. bind can be
 * repeated. release detaches the status view and drops the callback, after which taps and logo
 * loads are skipped.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;

public class MatchHeaderView extends LinearLayout {

    ImageView homeTeamLogo;
    ImageView guestTeamLogo;
    LastMatchResultsView homeLastMatches;
    LastMatchResultsView guestLastMatches;
    MatchOnlineStatusView statusView;
    View divider;

    private Callback callback;

    public MatchHeaderView(Context context) {
        super(context);
        init(context);
    }

    public MatchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_match_header, this);
        ButterKnife.bind(this, this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A logo is requested only while its view has no drawable, so repeated binds keep the loaded
     * image. If the callback is missing during a bind, loading waits for a later bind made after
     * setCallback.
     */
    public void bind(MatchOnline match) {
        if (callback != null) {
            if (homeTeamLogo.getDrawable() == null) {
                callback.loadTeamLogo(homeTeamLogo, match.getHomeTeam().getLogoUrl());
            }
            if (guestTeamLogo.getDrawable() == null) {
                callback.loadTeamLogo(guestTeamLogo, match.getGuestTeam().getLogoUrl());
            }
        }

        statusView.bind(match);

        // Both last-results rows are hidden on every bind, whatever the match holds.
        homeLastMatches.setVisibility(GONE);
        guestLastMatches.setVisibility(GONE);
    }

    public void release() {
        statusView.release();
        this.callback = null;
    }

    /**
     * Called from the binding's click listener; taps before setCallback or after release are
     * ignored.
     */
    void onHomeTeamClicked() {
        if (callback != null) {
            callback.onHomeTeamClicked();
        }
    }

    void onnGuestTeamClicked() {
        if (callback != null) {
            callback.onGuestTeamClicked();
        }
    }

    public ImageView getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public ImageView getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public LastMatchResultsView getHomeLastMatches() {
        return homeLastMatches;
    }

    public LastMatchResultsView getGuestLastMatches() {
        return guestLastMatches;
    }

    public MatchOnlineStatusView getStatusView() {
        return statusView;
    }

    public View getDivider() {
        return divider;
    }

    public interface Callback {

        void loadTeamLogo(ImageView imageView, String source);

        void onHomeTeamClicked();

        void onGuestTeamClicked();
    }
}
