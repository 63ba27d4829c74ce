/*
 * Binds a bookmaker's three odds into text views and keeps the match URL from the latest bind. A
 * click listener set once in the constructor hands that URL to the callback to open in a browser.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchBetting;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchBettingItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A bookmaker's odds on the match (home win, draw, guest win); a tap opens the bookmaker's page of
 * the match in the browser. The two bookmakers' layouts share this holder.
 */
public class MatchBettingViewHolder extends BaseItemHolder<MatchBettingItem> {

    private final Callback callback;

    private TextView homeCoef;
    private TextView drawCoef;
    private TextView guestCoef;

    /**
     * Replaced on each bind and read by the click listener; it is null before the first bind or
     * when the betting has no URL, and then taps are ignored.
     */
    private String matchUrl;

    public MatchBettingViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        homeCoef = Views.find(itemView, R.id.betting_home_coef);
        drawCoef = Views.find(itemView, R.id.betting_draw_coef);
        guestCoef = Views.find(itemView, R.id.betting_guest_coef);

        // One listener for the whole row, attached once; it always uses the URL of the item bound
        // last.
        itemView.setOnClickListener(v -> {
            if (this.callback != null && matchUrl != null) {
                this.callback.openUrlInBrowser(matchUrl);
            }
        });
    }

    @Override
    public void bindData(MatchBettingItem item) {
        MatchBetting betting = item.getMatchBetting();
        matchUrl = betting.getMatchUrl();
        // The odds are shown exactly as the strings the betting object returns, with no number
        // formatting.
        homeCoef.setText(betting.getHomeTeamCoef());
        drawCoef.setText(betting.getDrawCoef());
        guestCoef.setText(betting.getGuestTeamCoef());
    }

    public interface Callback {
        void openUrlInBrowser(String url);
    }
}
