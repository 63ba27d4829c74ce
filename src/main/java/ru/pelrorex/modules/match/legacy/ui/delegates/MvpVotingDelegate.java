/*
 * Drives an MVP voting panel for one match. The host supplies the match id and kickoff time, the
 * enabled state and later the best and worst players, and the panel is shown, filled or hidden by
 * the time since kickoff. Voting opens 70 minutes after matchTime and ends 36 hours after it.
 * Before it opens, or while disabled or closed by the user, the panel isn't touched. Stored votes
 * from DbHelper decide between chosen names and plain buttons. When players are needed but
 * missing, the Callback is asked to load them, and setPlayers fills them in. The closed flag
 * survives recreation through the Bundle.
 */
package ru.pelrorex.modules.match.legacy.ui.delegates;

import android.os.Bundle;
import android.view.View;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.db.DbHelper;
import ru.pelrorex.modules.match.legacy.ui.view.match.MvpVotingPanel;
import ru.pelrorex.modules.storage.model.match.MvpVotes;
import ru.pelrorex.modules.utils.ui.Views;

public class MvpVotingDelegate {

    /**
     * This is the cached vote record, read from DbHelper by update and onUserVoted, and null when
     * nothing is stored.
     */
    protected MvpVotes votes;
    protected MvpPlayer bestPlayer;
    protected MvpPlayer worsePlayer;

    protected MvpVotingPanel panel;
    protected Analytics analytics;
    protected Callback callback;
    protected boolean closed;

    private boolean enabled;
    private boolean inited;

    private long matchId;
    private long matchTime;

    private MvpVotingPanel.Callback panelCallback = new MvpVotingPanel.Callback() {
        @Override
        public void onBestPlayerClick() {
            // With no votes cached the id is 0, which opens the pick screen unless voting is over.
            onPlayerClick(votes != null ? votes.getBestPlayerId() : 0, true);
        }

        @Override
        public void onWorsePlayerClick() {
            onPlayerClick(votes != null ? votes.getWorsePlayerId() : 0, false);
        }

        @Override
        public void onCloseButtonClick() {
            hidePanel();
            closed = true;
        }

        // After voting ends, the player screen opens even for id 0. Before that, a stored nonzero
        // vote opens that player, and no vote opens the picker.
        private void onPlayerClick(long id, boolean best) {
            if (callback == null) return;

            if (isVotingFinished()) {
                callback.startMvpActivity(id, best);
            } else if (id != 0) {
                callback.startMvpActivity(id, best);
            } else {
                callback.startPickMvpActivity(best);
            }
        }
    };

    @Inject
    public MvpVotingDelegate(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setMatchInfo(long matchId, long matchTime) {
        this.matchId = matchId;
        this.matchTime = matchTime;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The panel is filled here only if setEnabled has already set enabled to true and setMatchInfo
     * has supplied the times; otherwise setEnabled does it later.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        panel = Views.find(view, R.id.mvp_vote_panel);
        panel.setCallback(panelCallback);

        if (savedInstanceState != null) {
            closed = savedInstanceState.getBoolean("mvp_voting_delegate_closed", false);
        }

        // если на момент создания фрагмента уже можно голосовать
        // то надо показать панель с двумя кнопками или результатами в случае отправки данных
        if (isActive()) {
            update();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("mvp_voting_delegate_closed", closed);
    }

    public void onDestroyView() {
        panel.setCallback(null);
        panel = null;
    }

    /**
     * inited becomes true even when the panel stays inactive, so isInited reports only that the
     * enabled state was supplied at least once.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (isActive()) {
            update();
        }

        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * Once voting has finished, both players are needed to show results, and otherwise the panel
     * hides. While voting is open, the panel is shown, with chosen names only when votes are
     * cached.
     */
    public void setPlayers(MvpPlayer best, MvpPlayer worse) {
        this.bestPlayer = best;
        this.worsePlayer = worse;

        if (isActive()) {
            if (isVotingFinished()) {
                if (bestPlayer != null && worsePlayer != null) {
                    showResults();
                } else {
                    hidePanel();
                }
            } else {
                if (votes != null) {
                    updateButtons();
                }
                showPanel();
            }
        }
    }

    public void onUserVoted() {
        votes = DbHelper.getMvpVotes(matchId);
        if (votes != null) {
            updateButtons();
        }
    }

    public boolean isBestPlayerVisible() {
        return (votes != null && votes.getBestPlayerId()  != 0) || isVotingFinished();
    }

    public boolean isWorsePlayerVisible() {
        return (votes != null && votes.getWorsePlayerId() != 0) || isVotingFinished();
    }

    public MvpPlayer getBestPlayer() {
        return bestPlayer;
    }

    public MvpPlayer getWorsePlayer() {
        return worsePlayer;
    }

    protected void showPanel() {
        if (panel.getVisibility() != View.VISIBLE) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    protected void hidePanel() {
        if (panel.getVisibility() != View.GONE) {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Example: two hours after kickoff with votes stored but no players loaded, loadMvpPlayers is
     * requested and the panel is left as is until setPlayers arrives.
     */
    private void update() {
        if (votes == null) {
            votes = DbHelper.getMvpVotes(matchId);
        }

        if (isVotingFinished()) {
            if (bestPlayer != null && worsePlayer != null) {
                showResults();
            } else {
                if (callback != null) callback.loadMvpPlayers();
            }
        } else {
            if (votes != null) {
                if (bestPlayer != null && worsePlayer != null) {
                    updateButtons();
                    showPanel();
                } else {
                    if (callback != null) callback.loadMvpPlayers();
                }
            } else {
                showPanel();
            }
        }
    }

    private void updateButtons() {
        // Counts how many chosen names were shown; the background is removed only when both are.
        int validateCount = 0;
        if (votes.getBestPlayerId() != 0 && bestPlayer != null) {
            panel.showBestPlayer(bestPlayer.getName());
            validateCount++;
        }
        if (votes.getWorsePlayerId() != 0 && worsePlayer != null) {
            panel.showWorsePlayer(worsePlayer.getName());
            validateCount++;
        }

       if (validateCount >= 2) {
           panel.removeBackground();
       }
    }

    /**
     * Both players must be non-null here, and every caller checks this first.
     */
    private void showResults() {
        panel.showBestPlayer(bestPlayer.getName());
        panel.showWorsePlayer(worsePlayer.getName());
        panel.removeBackground();
        showPanel();
    }

    private boolean isActive() {
        return enabled && !closed && isVotingStarted();
    }

    private boolean isVotingStarted() {
        // With kickoff T, voting starts strictly after T + 4,200,000 ms (70 min) and finishes
        // strictly after T + 129,600,000 ms (36 h).
        return System.currentTimeMillis() > matchTime + TimeUnit.MINUTES.toMillis(70);
    }

    private boolean isVotingFinished() {
        return System.currentTimeMillis() > matchTime + TimeUnit.HOURS.toMillis(36);
    }

    public interface Callback {
        void startMvpActivity(long playerId, boolean best);
        void startPickMvpActivity(boolean best);
        void loadMvpPlayers();
    }
}
