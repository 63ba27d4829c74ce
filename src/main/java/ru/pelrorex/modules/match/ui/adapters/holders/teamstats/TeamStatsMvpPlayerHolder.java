/*
 * Binds a player card with photo, name, a stat label and a score. The Callback loads the photo
 * into the holder's image view, and the score text is shown as the item gives it.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsMvpPlayerItem;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamStatsMvpPlayerHolder extends BaseItemHolder<TeamStatsMvpPlayerItem> {

    private ImageView logoImage;
    private TextView name;
    private TextView statsLabel;
    private TextView score;

    private final Callback callback;

    public TeamStatsMvpPlayerHolder(View itemView, Callback callback) {
        super(itemView);

        this.callback = callback;

        logoImage = Views.find(itemView, R.id.player_logo);
        name = Views.find(itemView, R.id.player_name);
        statsLabel = Views.find(itemView, R.id.label_stats);
        score = Views.find(itemView, R.id.score);
    }

    @Override
    public void bindData(TeamStatsMvpPlayerItem item) {
        callback.loadPlayerLogo(item.getLogoUrl(), logoImage);
        name.setText(item.getPlayerName());
        // For a hockey sport id the fixed R.string.scores text replaces the item's own label;
        // every other sport shows getStatLabel.
        String label = Categories.isHockey(item.getSportId()) ?
                itemView.getResources().getString(R.string.scores)
                : item.getStatLabel();
        statsLabel.setText(label);
        score.setText(item.getScore());
    }

    /**
     * Implemented by whoever builds the holder; it receives the logo URL and the target image
     * view.
     */
    public interface Callback {
        void loadPlayerLogo(String url, ImageView imageView);
    }
}
