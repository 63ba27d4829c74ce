/*
 * Binds one season row of a career table and turns taps into team navigation. The constructor
 * finds the stat column views, styles them once and registers the holder as the row's click
 * listener. bind stores the season's team tag id alongside the texts, so that onClick can later
 * report it to the callback. Columns go through bindWithZeroDisabled, as in the other row holders.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.holders.RowViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerCareerSeasonItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * One season of a player's career: season, flag, team and numbers; a tap on the row opens the
 * team.
 */
public class PlayerCareerSeasonViewHolder extends RowViewHolder implements View.OnClickListener {

    private final Callback callback;
    private final TextView seasonText;
    private final ImageView flagImage;
    private final TextView teamText;
    private final RichTextView[] columnViews;
    /**
     * Overwritten on each bind and read on click; a value of zero or below means there is no team
     * to open, so the tap is ignored.
     */
    private long teamTagId;

    public PlayerCareerSeasonViewHolder(View itemView, Callback callback, TextStyle columnsStyle) {
        super(itemView);
        this.callback = callback;
        seasonText = Views.find(itemView, R.id.season_name);
        flagImage = Views.find(itemView, R.id.season_flag);
        teamText = Views.find(itemView, R.id.team_name);
        columnViews = findColumns(itemView);
        // The style does not depend on the item, so it is applied once here rather than on every
        // bind.
        applyStyle(columnViews, columnsStyle);
        itemView.setOnClickListener(this);
    }

    public void bind(PlayerCareerSeasonItem item) {
        teamTagId = item.getTeamTagId();
        seasonText.setText(item.getSeasonName());
        flagImage.setImageDrawable(item.getFlag());
        teamText.setText(item.getTeamName());
        bindWithZeroDisabled(columnViews, item.getValues());
    }

    @Override
    public void onClick(View v) {
        // The NO_POSITION check drops taps while the holder has no adapter position, such as
        // during removal; the id check drops seasons without a team.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && teamTagId > 0) {
            callback.onTeamClick(teamTagId);
        }
    }

    public interface Callback {
        void onTeamClick(long teamId);
    }
}
