/*
 * Decides whether and what a match MVP-vote panel shows, mixing the user's locally stored vote
 * with the best and worst players reported by the server. The host calls setMatchInfo, then
 * onCreateView to bind the panel and read the persisted closed flag for that match, then refresh,
 * setEnabled and setServerPlayers as data arrives. Each of those re-renders through update only
 * while isActive holds. Panel clicks come back through panelCallback, which routes to the host
 * Callback either to view a chosen player or to pick one, and a close click persists a closed flag
 * so later views of the match stay quiet.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.lineup;

import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.ui.views.match.MvpVotePanel;
import ru.pelrorex.modules.storage.model.match.MatchMvpVote;
import ru.pelrorex.modules.storage.model.match.MatchMvpVote_Table;
import ru.pelrorex.modules.storage.model.match.MatchVotePanelClosedInfo;
import ru.pelrorex.modules.storage.model.match.MatchVotePanelClosedInfo_Table;
import ru.pelrorex.modules.utils.ui.Views;

import static ru.pelrorex.modules.utils.text.StringUtils.emptyOrNull;

public class MvpVotePanelDelegate {

    private final Analytics analytics;

    /**
     * The user's own vote for this match as loaded by refresh; null when none is stored, which
     * userVoted and the click handlers treat as no vote.
     */
    private MatchMvpVote matchMvpVote;
    /**
     * Server picks are used only after voting has finished, and only for a side the user left
     * empty.
     */
    private MvpPlayer serverBestPlayer;
    private MvpPlayer serverWorstPlayer;

    private boolean enabled;
    private long matchTime;
    private long matchId;
    /**
     * True once the user closed the panel, now or in an earlier view of the same match; it makes
     * isActive false, so no further updates render.
     */
    private boolean closed;
    /**
     * When set, the close button is hidden, the stored closed flag is ignored and the panel is not
     * hidden after a full vote.
     */
    private boolean alwaysShow;

    protected Callback callback;

    private MvpVotePanel panel;

    @Inject
    public MvpVotePanelDelegate(Analytics analytics) {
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
     * The closed record is looked up by matchId, so setMatchInfo must be called first; otherwise
     * the query uses whatever id is set, 0 by default.
     */
    public void onCreateView(View view, boolean alwaysShow) {
        panel = Views.find(view, R.id.mvp_vote_panel);
        panel.setCallback(panelCallback);
        this.alwaysShow = alwaysShow;

        if (alwaysShow) {
            closed = false;
            panel.hideCloseButton();
        } else {
            MatchVotePanelClosedInfo info = SQLite.select()
                    .from(MatchVotePanelClosedInfo.class)
                    .where(MatchVotePanelClosedInfo_Table.matchId.eq(matchId))
                    .querySingle();
            // A missing record counts as not closed.
            closed = info != null && info.isClosed();
        }
    }

    public void onDestroyView() {
        callback = null;
        panel.setCallback(null);
        panel = null;
    }

    /**
     * Reloads the user's vote from storage and re-renders; a matchId of 0 means match info was
     * never set, so nothing is queried.
     */
    public void refresh() {
        if (matchId != 0) {
            matchMvpVote = SQLite.select()
                    .from(MatchMvpVote.class)
                    .where(MatchMvpVote_Table.matchId.eq(matchId))
                    .querySingle();
            if (isActive()) {
                update();
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (isActive()) {
            update();
        }
    }

    public void setServerPlayers(MvpPlayer bestPlayer, MvpPlayer worstPlayer) {
        serverBestPlayer = bestPlayer;
        serverWorstPlayer = worstPlayer;

        if (isActive()) {
            update();
        }
    }

    private void showPanel() {
        if (panel.getVisibility() != View.VISIBLE) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    private void hidePanel() {
        if (panel.getVisibility() != View.GONE) {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Renders into panel, so it relies on onCreateView having bound it.
     */
    private void update() {
        // After voting ends, each side shows the user's non-empty choice and otherwise the
        // server's, and the panel appears only when it reports full data; before that, only the
        // user's names are filled and the panel is shown even if empty.
        if (isVotingFinished()) {
            // если проголосовал и наш и серверный показываем наш
            // если проголосовал только наш показываем наш
            // если проголосовал только сервер показываем серверный
            // если не проголосовал ничего, показываем ничего
            if (!showUserVotedBestPlayer()) {
                showServerBestPlayer();
            }

            if (!showUserVotedWorstPlayer()) {
                showServerWorstPlayer();
            }

            if (panel.hasFullData()) {
                showPanel();
            }
        } else {
            showUserVotedBestPlayer();
            showUserVotedWorstPlayer();

            showPanel();
        }

        // Without alwaysShow, a user who chose both players gets the panel hidden, whichever
        // branch ran above.
        if (!alwaysShow && userVotedBoth()) {
            hidePanel();
        }
    }

    private void showServerBestPlayer() {
        if (serverBestPlayer != null) {
            panel.showBestPlayer(serverBestPlayer.getName());
        }
    }

    private void showServerWorstPlayer() {
        if (serverWorstPlayer != null) {
            panel.showWorstPlayer(serverWorstPlayer.getName());
        }
    }

    /**
     * Returns true only when a non-empty stored name was shown, which lets update fall back to the
     * server player otherwise.
     */
    private boolean showUserVotedBestPlayer() {
        if (userVoted()) {
            String bestPlayerName = matchMvpVote.getBestPlayerName();
            if (!emptyOrNull(bestPlayerName)) {
                panel.showBestPlayer(bestPlayerName);
                return true;
            }
        }

        return false;
    }

    private boolean showUserVotedWorstPlayer() {
        if (userVoted()) {
            String worstPlayerName = matchMvpVote.getWorstPlayerName();
            if (!emptyOrNull(worstPlayerName)) {
                panel.showWorstPlayer(worstPlayerName);
                return true;
            }
        }

        return false;
    }

    /**
     * Example: with matchTime at 0 ms the panel can be active from 4,500,001 ms (just past 75
     * minutes) on, provided it is enabled and not closed.
     */
    public boolean isActive() {
        return enabled && !closed && isVotingStarted();
    }

    public boolean isVisible() {
        return panel.getVisibility() == View.VISIBLE;
    }

    private boolean userVoted() {
        return matchMvpVote != null;
    }

    private boolean userVotedBoth() {
        return userVoted() && !emptyOrNull(matchMvpVote.getBestPlayerName())
                && !emptyOrNull(matchMvpVote.getWorstPlayerName());
    }

    private boolean isVotingStarted() {
        // 75 minutes is 4,500,000 ms past matchTime; the comparison is strict, so exactly that
        // instant does not count as started.
        return System.currentTimeMillis() > matchTime + TimeUnit.MINUTES.toMillis(75);
    }

    private boolean isVotingFinished() {
        // 24 hours is 86,400,000 ms past matchTime; from then on server picks may fill empty sides
        // and clicks always open the player view.
        return System.currentTimeMillis() > matchTime + TimeUnit.HOURS.toMillis(24);
    }

    private MvpVotePanel.Callback panelCallback = new MvpVotePanel.Callback() {

        @Override
        public void onBestPlayerClick() {
            // With no stored vote the id is 0, which onPlayerClick reads as no choice.
            long bestPlayerId = matchMvpVote != null ? matchMvpVote.getBestPlayerId() : 0;
            onPlayerClick(bestPlayerId, true);
        }

        @Override
        public void onWorsePlayerClick() {
            long worstPlayerId = matchMvpVote != null ? matchMvpVote.getWorstPlayerId() : 0;
            onPlayerClick(worstPlayerId, false);
        }

        @Override
        public void onCloseButtonClick() {
            if (!alwaysShow) {
                hidePanel();
            }
            callback.onPanelClosed();

            // The closed flag is saved per match with the current time, so the next onCreateView
            // for this match starts closed unless alwaysShow is set.
            MatchVotePanelClosedInfo info = new MatchVotePanelClosedInfo();
            info.setClosed(true);
            info.setMatchId(matchId);
            info.setTimeStamp(System.currentTimeMillis());
            info.save();

            // Once closed is set, isActive is false, so later refresh, setEnabled and
            // setServerPlayers calls no longer touch the panel.
            closed = true;
        }

        // Does nothing once onDestroyView has cleared callback. After voting has finished the
        // player view opens even for id 0; before that, id 0 sends the user to pick a player
        // instead.
        private void onPlayerClick(long playerId, boolean best) {
            if (callback == null) {
                return;
            }

            if (isVotingFinished()) {
                callback.startMvpActivity(playerId, best);
            } else {
                if (playerId != 0) {
                    callback.startMvpActivity(playerId, best);
                } else {
                    callback.startPickMvpActivity(best);
                }
            }
        }
    };

    /**
     * Implemented by the host to navigate; best tells which side, best or worst, was clicked.
     */
    public interface Callback {
        void startMvpActivity(long playerId, boolean best);

        void startPickMvpActivity(boolean best);

        void onPanelClosed();
    }
}
