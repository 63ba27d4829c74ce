/*
 * Binds a tournament feed's header card. The logo is loaded through Callback, and the name is set
 * directly. The country line joins the non-empty country names from the item's flags, and it is
 * hidden when none remain. The last winner line is hidden when the item has no winner text.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.tournament;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentHeaderItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Header card of a tournament's feed: logo, name, countries and the last winner when known.
 */
public class TournamentHeaderViewHolder extends BaseItemHolder<TournamentHeaderItem> {

    private final Callback callback;

    private ImageView logo;
    private TextView name;
    private TextView country;
    private TextView lastWinner;

    public TournamentHeaderViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        logo = Views.find(itemView, R.id.tournament_logo);
        name = Views.find(itemView, R.id.tournament_name);
        country = Views.find(itemView, R.id.tournament_country);
        lastWinner = Views.find(itemView, R.id.tournament_last_winner);
    }

    @Override
    public void bindData(TournamentHeaderItem item) {
        callback.loadLogo(logo, item.getLogo());
        name.setText(item.getTournamentName());

        // Gathered into a new list on every bind, so nothing carries over from a previous item.
        List<String> countries = new ArrayList<>();
        if (item.getFlag() != null) {
            for (TournamentInfo.Flag flag : item.getFlag()) {
                // Flags with a null or empty country name are dropped; for example "Spain", "",
                // "France" becomes "Spain, France".
                if (!TextUtils.isEmpty(flag.getFlagCountry())) {
                    countries.add(flag.getFlagCountry());
                }
            }
        }
        // An empty list joins to an empty string, and the next line hides the view as well.
        country.setText(TextUtils.join(", ", countries));
        country.setVisibility(countries.isEmpty() ? View.GONE : View.VISIBLE);

        lastWinner.setText(item.getLastWinner());
        // Hidden for both a null and an empty winner.
        lastWinner.setVisibility(TextUtils.isEmpty(item.getLastWinner()) ? View.GONE : View.VISIBLE);
    }

    public interface Callback {
        void loadLogo(ImageView view, String logo);
    }
}
