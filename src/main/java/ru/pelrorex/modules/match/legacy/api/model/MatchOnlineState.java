/*
 * Mutable container for one match's live state: its goals, vote tally, event and live message
 * lists, the current user's vote, and a nested ViewState with display text for time, status,
 * venue, referee and a related game. Each field is filled by its setter and stays null, zero or
 * false until then. Getters and setters pass list and object references straight through, so a
 * list handed to a setter is the same instance a getter later returns, and changes made through
 * either reference are shared.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import java.util.List;

import ru.pelrorex.modules.match.legacy.entities.live.LiveMessage;

public class MatchOnlineState {
    private long matchId;
    /**
     * Declared as CharSequence rather than String, so formatted or spanned text can be stored as
     * is.
     */
    private CharSequence goalsByPeriod;

    private List<Goal> goals;

    private MatchVotes votes;

    private List<EventMessage> eventMessages;
    private List<LiveMessage> liveMessages;

    /**
     * Null until setUserVote is called; no format for the value is checked here.
     */
    private String userVote;

    private ViewState viewState;

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setGoalsByPeriod(CharSequence goalsByPeriod) {
        this.goalsByPeriod = goalsByPeriod;
    }

    public List<Goal> getGoals() {
        return goals;
    }

    public void setGoals(List<Goal> goals) {
        this.goals = goals;
    }

    public MatchVotes getVotes() {
        return votes;
    }

    public void setVotes(MatchVotes votes) {
        this.votes = votes;
    }

    public List<EventMessage> getEventMessages() {
        return eventMessages;
    }

    public void setEventMessages(List<EventMessage> eventMessages) {
        this.eventMessages = eventMessages;
    }

    public List<LiveMessage> getLiveMessages() {
        return liveMessages;
    }

    public void setLiveMessages(List<LiveMessage> liveMessages) {
        this.liveMessages = liveMessages;
    }

    public String getUserVote() {
        return userVote;
    }

    public void setUserVote(String userVote) {
        this.userVote = userVote;
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    /**
     * Holds the text shown for the match header; tournamentClickable defaults to false, so the
     * tournament stays not clickable unless setTournamentClickable(true) is called.
     */
    public static class ViewState {
        private String time;
        private String status;

        private CharSequence tvChannels;
        private CharSequence stadium;
        private CharSequence referee;
        private CharSequence sameStageGame;
        private boolean tournamentClickable;

        public String getTime() {
            return time;
        }

        public CharSequence getTvChannels() {
            return tvChannels;
        }

        public CharSequence getStadium() {
            return stadium;
        }

        public CharSequence getReferee() {
            return referee;
        }

        public CharSequence getSameStageGame() {
            return sameStageGame;
        }

        public boolean isTournamentClickable() {
            return tournamentClickable;
        }

        // setters
        public void setTime(String time) {
            this.time = time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStadium(CharSequence stadium) {
            this.stadium = stadium;
        }

        public void setReferee(CharSequence referee) {
            this.referee = referee;
        }

        public void setTournamentClickable(boolean tournamentClickable) {
            this.tournamentClickable = tournamentClickable;
        }
    }
}
