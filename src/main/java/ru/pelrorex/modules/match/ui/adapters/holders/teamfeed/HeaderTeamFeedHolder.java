/*
 * Binds a team's feed header: the big logo through the callback, the team name, and optional lines
 * for the latin name, country and coach. The optional lines go through setOptional, which both
 * sets the text and hides the view when the text is empty.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamfeed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamfeed.HeaderTeamFeedItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Header card of a team's feed. The latin names and the coach lines collapse when absent.
 */
public class HeaderTeamFeedHolder extends BaseItemHolder<HeaderTeamFeedItem> {

    private final Callback callback;

    private ImageView logo;
    private TextView teamName;
    private TextView teamNameLatin;
    private TextView country;
    private TextView trainerName;
    private TextView trainerNameLatin;

    public HeaderTeamFeedHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        logo = Views.find(itemView, R.id.team_logo);
        teamName = Views.find(itemView, R.id.team_name);
        teamNameLatin = Views.find(itemView, R.id.team_name_latin);
        country = Views.find(itemView, R.id.team_country);
        trainerName = Views.find(itemView, R.id.trainer_name);
        trainerNameLatin = Views.find(itemView, R.id.trainer_name_latin);
    }

    @Override
    public void bindData(HeaderTeamFeedItem item) {
        // The callback is used without a null check, so the holder needs one.
        callback.loadTeamLogo(item.getBigLogo(), logo);
        teamName.setText(item.getTeamName());
        setOptional(teamNameLatin, item.getTeamNameLatin());
        setOptional(country, item.getFlagCountry());
        // The coach name is wrapped in the pattern only when present; a null name passes null and
        // hides the line.
        setOptional(trainerName, item.getTrainerName() == null ? null
                : itemView.getResources().getString(R.string.pattern_team_trainer, item.getTrainerName()));
        setOptional(trainerNameLatin, item.getTrainerNameLatin());
    }

    /**
     * Sets the text and collapses the view for null or empty text. For example, a missing latin
     * name leaves no blank gap under the team name.
     */
    private static void setOptional(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public interface Callback {
        void loadTeamLogo(String url, ImageView logo);
    }
}
