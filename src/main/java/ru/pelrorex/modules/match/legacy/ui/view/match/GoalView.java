/*
 * Builds the row for one goal in the online match view: the minute, the scorer's name and one line
 * per assistant. A different layout is used for home and guest goals. The goal is fixed at
 * construction and exposed as a final field, which GoalsBoard compares to decide whether this view
 * can be reused. A tap sends the goal's tag id to the optional callback as a player id.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Goal;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class GoalView extends RelativeLayout implements View.OnClickListener {

    private final Callback callback;
    private TextView minuteText;
    private TextView playerText;
    private ViewGroup assistantGroup;
    public final Goal goal;

    public GoalView(Context context, @Nullable Callback callback, Goal goal) {
        super(context);

        this.callback = callback;
        this.goal = goal;

        // Guest and home goals use separate layouts, and both must define the minute, player and
        // assistants ids looked up below.
        inflate(context, goal.isGuestTeam() ? R.layout.view_match_online_goal_guest : R.layout.view_match_online_goal_home, this);

        minuteText = Views.find(this, R.id.goal_view_minute);
        playerText = Views.find(this, R.id.goal_view_player);
        assistantGroup = Views.find(this, R.id.goal_view_assistants);

        setOnClickListener(this);

        scatter(goal);
    }

    private void scatter(Goal goal) {
        // The single space goes after the minute for a guest goal and before it for a home goal.
        String minute = goal.isGuestTeam()
                ? StringUtils.formatMinutes(new StringBuilder(6), goal.getMinute()).append(' ').toString()
                : StringUtils.formatMinutes(new StringBuilder(6).append(' '), goal.getMinute()).toString();
        minuteText.setText(minute);

        // The penalty branch appends the "(п)" suffix and skips formatAutogoal, so a goal flagged
        // both penalty and autogoal shows only the penalty suffix.
        if (goal.isPenalty()) {
            String playerName = String.format(Locale.US, "%1$s (п)", goal.getPlayerName());
            playerText.setText(playerName);
        } else {
            playerText.setText(StringUtils.formatAutogoal(goal.getPlayerName(), goal.isAutogoal()));
        }

        String[] assistants = goal.getAssistants();
        // Each assistant name gets its own inflated TextView. Inflating with attachToRoot false
        // and then calling addView keeps the group's layout params on the child.
        if (assistants.length > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (String text : assistants) {
                TextView assistantText = (TextView) inflater.inflate(R.layout.view_goal_assistant, assistantGroup, false);
                assistantText.setText(text);
                assistantGroup.addView(assistantText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The goal's tag id is passed on as the player id.
            callback.onPlayerClick(goal.getTagId());
        }
    }

    public interface Callback {

        void onPlayerClick(long playerId);
    }
}
