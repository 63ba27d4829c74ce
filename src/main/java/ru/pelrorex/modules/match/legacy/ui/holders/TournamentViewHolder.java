/*
 * Shows a tournament header row with its name, an optional live text and an expand or collapse
 * arrow, and forwards clicks to a MatchItemCallback. bindData keeps isClickable so onClick can
 * decide without the item: the arrow reports an expand click whatever the flag, while the name and
 * live text report a tournament click only for a clickable item. SharedInfo carries the two title
 * colors so they are resolved once and shared.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.BaseTournament;
import ru.pelrorex.modules.match.legacy.ui.items.center.TournamentItem;
import ru.pelrorex.modules.match.legacy.util.match.MatchItemCallback;
import ru.pelrorex.modules.utils.ui.Views;

public class TournamentViewHolder extends BaseItemHolder implements View.OnClickListener {

    private final SharedInfo info;

    private TextView titleText;
    private TextView liveText;
    private ImageView toggleButton;
    /**
     * Both arrow drawables are loaded once here and only swapped in bindData.
     */
    private Drawable expandIcon;
    private Drawable collapseIcon;

    /**
     * Written on each bind and read by onClick.
     */
    private boolean isClickable;

    private final MatchItemCallback callback;

    public TournamentViewHolder(View itemView, SharedInfo info, MatchItemCallback callback) {
        super(itemView);
        this.info = info;
        this.callback = callback;

        titleText = (TextView) Views.find(itemView, R.id.games_tournament_name);
        liveText = (TextView) Views.find(itemView, R.id.games_tournament_live_text);
        toggleButton = (ImageView) Views.find(itemView, R.id.games_toggle_button);
        Context context = itemView.getContext();
        expandIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_expand);
        collapseIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_collapse);

        titleText.setOnClickListener(this);
        liveText.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void bindData(Item data) {
        // The cast expects the adapter to bind only TournamentItem to this holder; any other Item
        // throws ClassCastException.
        TournamentItem item = (TournamentItem) data;
        BaseTournament tournament = item.getTournament();
        isClickable = item.isClickable();

        titleText.setText(tournament.getName());
        titleText.setTextColor(isClickable ? info.activeColor : info.defaultColor);

        CharSequence liveText = item.getLiveText();
        this.liveText.setText(liveText);
        // A null live text hides the view with GONE, so the row leaves no empty space for it.
        this.liveText.setVisibility(liveText != null ? View.VISIBLE : View.GONE);

        // The icon is the opposite of the current state: an expanded item gets collapseIcon, a
        // collapsed one expandIcon.
        toggleButton.setImageDrawable(item.isExpanded() ? collapseIcon : expandIcon);
    }

    /**
     * Clicks on the title or the live text fall to the else branch and do nothing unless the last
     * bound item was clickable.
     */
    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (v == toggleButton) {
            callback.onExpandButtonClick(position);
        } else if (isClickable) {
            callback.onTournamentClick(position);
        }
    }

    /**
     * Title colors resolved from a Context once and shared by holders: activeColor for clickable
     * tournaments, defaultColor for the rest.
     */
    public static class SharedInfo {
        public final int activeColor;
        public final int defaultColor;

        public SharedInfo(Context context) {
            activeColor = ContextCompat.getColor(context, R.color.accent);
            defaultColor = ContextCompat.getColor(context, R.color.text_black);
        }
    }
}
