/*
 * Binds one team's standings row for any of the three row layouts. The constructor finds every
 * column view by id. A layout without a column yields a null field, and bindData leaves that
 * column out. setNumber holds the null checks for the numeric columns. The team logo goes through
 * the optional Callback, so the holder itself never loads images.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamtable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;

/**
 * One team's standings row. The three row layouts share this holder; a column that a layout
 * lacks (draws, overtime wins and losses, goals) is simply not bound.
 */
public class TableHolder extends BaseItemHolder<TableItem> {

    /**
     * May be null; bindData then skips logo loading.
     */
    private final Callback callback;

    private View colorMarker;
    private TextView place;
    private ImageView teamLogo;
    private TextView teamName;
    private TextView gamesPlayed;
    private TextView gamesWon;
    private TextView gamesWonOt;
    private TextView gamesDraw;
    private TextView gamesLostOt;
    private TextView gamesLost;
    private TextView goals;
    private TextView points;

    public TableHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        // findViewById returns null for ids the inflated layout lacks, so any of these fields can
        // be null, depending on which row layout is used.
        colorMarker = itemView.findViewById(R.id.color_marker);
        place = itemView.findViewById(R.id.place);
        teamLogo = itemView.findViewById(R.id.team_logo);
        teamName = itemView.findViewById(R.id.team_name);
        gamesPlayed = itemView.findViewById(R.id.games_played);
        gamesWon = itemView.findViewById(R.id.games_won);
        gamesWonOt = itemView.findViewById(R.id.games_won_ot);
        gamesDraw = itemView.findViewById(R.id.games_draw);
        gamesLostOt = itemView.findViewById(R.id.games_lost_ot);
        gamesLost = itemView.findViewById(R.id.games_lost);
        goals = itemView.findViewById(R.id.goals);
        points = itemView.findViewById(R.id.points);
    }

    @Override
    public void bindData(TableItem item) {
        // The item's colour is already a colour value and is applied as-is.
        colorMarker.setBackgroundColor(item.getColor());
        // Converted to a string first, because setText(int) would treat the number as a string
        // resource id.
        place.setText(String.valueOf(item.getPlace()));
        teamName.setText(item.getTeamName());
        // Without a callback (lists built with the plain TableAdapter constructor) no logo is loaded.
        if (callback != null && item.getTeamLogo() != null) {
            callback.loadTeamLogo(item.getTeamLogo(), teamLogo);
        }
        setNumber(gamesPlayed, item.getGamesPlayed());
        setNumber(gamesWon, item.getGamesWon());
        setNumber(gamesWonOt, item.getGamesWinsOtTotal());
        setNumber(gamesDraw, item.getGamesDraw());
        setNumber(gamesLostOt, item.getGamesLostOtTotal());
        setNumber(gamesLost, item.getGamesLost());
        // Goals need their own null check because they are formatted through a string resource
        // from two numbers, for example 45 scored and 30 conceded, rather than through setNumber.
        if (goals != null) {
            goals.setText(itemView.getResources().getString(R.string.pattern_table_goals,
                    item.getGoals(), item.getConcededGoals()));
        }
        setNumber(points, item.getPoints());
    }

    /**
     * Writes the number as text only when the column exists in this layout; a null view means the
     * column is absent and nothing happens.
     */
    private static void setNumber(TextView view, int value) {
        if (view != null) {
            view.setText(String.valueOf(value));
        }
    }

    /**
     * Implemented by the list's owner to load a logo from a URL into the given image view.
     */
    public interface Callback {
        void loadTeamLogo(String logoUrl, ImageView imageView);
    }
}
