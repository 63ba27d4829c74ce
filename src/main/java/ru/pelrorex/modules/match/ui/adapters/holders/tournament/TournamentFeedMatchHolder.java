/*
 * Binds one page of the tournament matches teaser. Logos go through the optional Callback, and
 * names and the tournament title are set directly. The match status then picks one of two
 * displays. A match not yet started, or one with no status, shows its kick-off time and hides the
 * penalty line. Any other status shows the score, plus the penalty score when either team won on
 * penalties.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentMatchPagerItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * One page of the tournament's matches teaser: both teams with their logos and the score, or the
 * kick-off time for a match not yet started.
 */
public class TournamentFeedMatchHolder extends BaseItemHolder<TournamentMatchPagerItem> {

    private final Callback callback;

    private TextView tournament;
    private ImageView team1Logo;
    private TextView team1Name;
    private ImageView team2Logo;
    private TextView team2Name;
    private TextView score;
    private TextView penaltyScore;

    /**
     * Each holder has its own formatter, created with the device's default locale at construction
     * time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public TournamentFeedMatchHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        tournament = Views.find(itemView, R.id.match_tournament);
        team1Logo = Views.find(itemView, R.id.team1_logo);
        team1Name = Views.find(itemView, R.id.team1_name);
        team2Logo = Views.find(itemView, R.id.team2_logo);
        team2Name = Views.find(itemView, R.id.team2_name);
        score = Views.find(itemView, R.id.score);
        penaltyScore = Views.find(itemView, R.id.penalty);
    }

    @Override
    public void bindData(TournamentMatchPagerItem item) {
        // With a null callback no logos are loaded, and the image views keep their current
        // content.
        if (callback != null) {
            callback.loadTeamLogo(item.getTeam1Logo(), team1Logo);
            callback.loadTeamLogo(item.getTeam2Logo(), team2Logo);
        }
        tournament.setText(item.getTournamentName());
        team1Name.setText(item.getTeam1Name());
        team2Name.setText(item.getTeam2Name());

        // A null status is handled the same as the two not-started statuses.
        if (item.getMatchStatus() == null || item.getMatchStatus() == MatchStatus.NOT_STARTED
                || item.getMatchStatus() == MatchStatus.GAME_NOT_STARTED) {
            // The item's time is passed to Date as milliseconds since the epoch and shown as hours
            // and minutes.
            score.setText(timeFormat.format(new Date(item.getTime())));
            penaltyScore.setVisibility(View.GONE);
        } else {
            // Locale.US keeps plain ASCII digits whatever the device locale, for example "2 - 2".
            score.setText(String.format(Locale.US, "%1$d - %2$d", item.getTeam1Score(), item.getTeam2Score()));
            // Penalties count only when a win flag equals exactly 1; for example, flags 0 and 1
            // with penalty scores 3 and 4 show "(3 - 4)" under the score.
            boolean penalties = item.getTeam1PenaltyWin() == 1 || item.getTeam2PenaltyWin() == 1;
            penaltyScore.setVisibility(penalties ? View.VISIBLE : View.GONE);
            if (penalties) {
                penaltyScore.setText(String.format(Locale.US, "(%1$d - %2$d)", item.getTeam1PenaltyScore(), item.getTeam2PenaltyScore()));
            }
        }
    }

    public interface Callback {
        void loadTeamLogo(String logo, ImageView image);
    }
}
