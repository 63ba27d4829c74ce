/*
 * Fills the match info card from a MatchInfoItem. Team names are shown with the loser in grey and
 * a penalty winner starred, followed by several optional text lines taken from the view state,
 * each hidden when its text is null. When goals are present they go to a GoalsBoard, which is
 * inflated from a ViewStub the first time it is needed and reused afterwards. Taps on the
 * tournament and same-stage-game texts reach the Callback through onClick, which tells them apart
 * by view id; the same Callback also serves the goals board.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Goal;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.legacy.ui.view.match.GoalView;
import ru.pelrorex.modules.match.legacy.ui.view.match.GoalsBoard;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchInfoItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchInfoViewHolder extends SingleItemViewHolder<MatchInfoItem> implements View.OnClickListener {

    /**
     * These views are package-private so MatchInfoViewHolder_ViewBinding can assign and clear
     * them.
     */
    TextView teamNames;
    TextView sameStageGameText;
    TextView matchTime;
    TextView tvChannels;
    TextView tournamentText;
    TextView stadiumText;
    TextView refereeText;

    private final Callback callback;

    /**
     * This stays null until the first bind that has goals, and the reference is then reused
     * because the stub can be inflated only once.
     */
    private GoalsBoard goalsBoard;

    public MatchInfoViewHolder(View itemView, Callback callback) {
        super(itemView);
        // Views must be bound before the listeners below are attached to them.
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        tournamentText.setOnClickListener(this);
        sameStageGameText.setOnClickListener(this);
    }

    @Override
    public void bind(MatchInfoItem item) {
        Context context = itemView.getContext();
        MatchOnline match = item.getMatchOnline();
        MatchOnlineState matchState = item.getMatchOnlineState();
        MatchOnlineState.ViewState viewState = matchState.getViewState();

        bindTeamNames(match);

        // A clickable tournament is shown in the accent color. Otherwise the text is black, and
        // both its listener and its background are removed so it shows no tap feedback.
        boolean tournamentClickable = viewState.isTournamentClickable();
        tournamentText.setTextColor(ContextCompat.getColor(context, tournamentClickable ? R.color.accent : R.color.text_black));
        if (!tournamentClickable) {
            tournamentText.setOnClickListener(null);
            tournamentText.setBackground(null);
        }

        // Each line goes through bindText, so a null value from the view state hides that line
        // instead of showing it blank.
        bindText(sameStageGameText, viewState.getSameStageGame());
        bindText(matchTime, viewState.getTime());
        bindText(tvChannels, viewState.getTvChannels());
        bindText(tournamentText, match.getTournament().getName());
        // For hockey categories, a stadium text that contains "Стадион" has that word replaced by
        // "Арена". Other categories, and texts without the word, are shown unchanged.
        String stadiumName = Categories.isHockey(item.getMatchOnline().dto.getCategoryId())
                && viewState.getStadium().toString().contains("Стадион") ?
                viewState.getStadium().toString().replace("Стадион", "Арена") :
                viewState.getStadium().toString();
        bindText(stadiumText, stadiumName);
        bindText(refereeText, viewState.getReferee());

        List<Goal> goals = matchState.getGoals();
        // A null or empty goal list leaves the board untouched, and it stays uninflated if no
        // earlier bind created it.
        if (!CollectionUtils.emptyOrNull(goals)) {
            if (goalsBoard == null) {
                // inflate swaps the stub in the hierarchy for the GoalsBoard layout and returns
                // it; the stub id no longer resolves afterwards, which is why the result is
                // cached.
                goalsBoard = (GoalsBoard) ((ViewStub) Views.find(itemView, R.id.match_online_goals_view_stub)).inflate();
                goalsBoard.setCallback(callback);
            }

            goalsBoard.scatter(goals);
        }
    }

    @Override
    public void onClick(View view) {
        // A null callback turns both taps into no-ops.
        if (callback == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.match_online_tournament) {
            callback.onTournamentClicked();
        } else if (id == R.id.match_online_same_stage_game) {
            callback.onPreviousMatchClicked();
        }
    }

    /**
     * A null text hides the view with GONE so it takes no space. Non-null text, even an empty
     * string, makes the view visible.
     */
    private static void bindText(TextView textView, CharSequence text) {
        if (text != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Окрашивает серым название проигравшей команды и добавляет (*) в конце
     * названия победившей команды, если она выиграла по пенальти
     */
    private void bindTeamNames(MatchOnline match) {
        Winner winner = match.getWinner();
        boolean isPenaltyCase = match.isPenaltyWin();
        String homeTeamName = match.getHomeTeam().getName();
        // For example, a home win on penalties turns name "A" into "A*", and the guest name is
        // then greyed below.
        homeTeamName = winner == Winner.HOME && isPenaltyCase ? (homeTeamName + "*") : homeTeamName;
        // One span object can serve both names because winner matches at most one of the two grey
        // branches. A draw or any other winner value greys neither name.
        ForegroundColorSpan colorSpanGray = new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.gray_9E));
        Spannable homeTeamNameSpannable = new SpannableString(homeTeamName);
        if (winner == Winner.GUEST) {
            homeTeamNameSpannable.setSpan(colorSpanGray, 0, homeTeamName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // setText replaces the previous content, so rebinding does not pile up names; the appends
        // that follow build on it.
        teamNames.setText(homeTeamNameSpannable);

        teamNames.append(" - ");

        String guestTeamName = match.getGuestTeam().getName();
        guestTeamName = winner == Winner.GUEST && isPenaltyCase ? (guestTeamName + "*") : guestTeamName;
        Spannable guestTeamNameSpannable = new SpannableString(guestTeamName);
        if (winner == Winner.HOME) {
            guestTeamNameSpannable.setSpan(colorSpanGray, 0, guestTeamNameSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        teamNames.append(guestTeamNameSpannable);
    }

    /**
     * This extends GoalView.Callback so one object can handle both these taps and the goals board.
     */
    public interface Callback extends GoalView.Callback {

        void onTournamentClicked();

        void onPreviousMatchClicked();

    }

}
