/*
 * Binds a RecyclerView table of MVP players plus spacer rows and forwards a tapped player's id to
 * a Callback. onCreateViewHolder inflates the view type as a layout resource and picks a holder by
 * it: a basic player row, a full row that adds a name icon and a rating view, or a spacer.
 * onBindViewHolder fills both player holders through the shared bind, which the full holder
 * extends. Each holder remembers the bound player's id for its click handler.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SpaceViewHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.items.match.MvpPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.view.match.MvpRatingView;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ResourcesUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MvpAdapter extends TableAdapter {

    private final Callback callback;
    private final ImageLoader loader;

    public MvpAdapter(Callback callback, ImageLoader loader) {
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view type doubles as the layout resource id, so inflation happens before the type is
        // checked.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == MvpPlayerItem.VIEW_TYPE)
            return new ViewHolder(view, callback);
        if (viewType == MvpPlayerItem.VIEW_TYPE_FULL)
            return new FullViewHolder(view, callback);
        // Every other view type becomes a spacer row with 4 dp of spacing.
        return new SpaceViewHolder(view, ResourcesUtils.dpToPx(context, 4f));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Spacer rows need no binding; both player holders share the ViewHolder cast because
        // FullViewHolder extends it, and the call dispatches to its override.
        if (viewType == MvpPlayerItem.VIEW_TYPE || viewType == MvpPlayerItem.VIEW_TYPE_FULL)
            ((ViewHolder) holder).bind((MvpPlayerItem) getItem(position), loader);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView numberView;
        protected ImageView logoView;
        protected TextView nameView;
        protected TextView ampluaView;
        protected TextView teamView;
        protected TextView goalsView;
        protected TextView assistsView;

        private final Callback callback;
        /**
         * Stays -1 until the first bind, and onClick ignores taps while it is negative.
         */
        private long playerId = -1;

        public ViewHolder(View itemView, Callback callback) {
            super(itemView);
            this.callback = callback;
            numberView = Views.find(itemView, R.id.player_number);
            logoView = Views.find(itemView, R.id.player_logo);
            nameView = Views.find(itemView, R.id.player_name);
            ampluaView = Views.find(itemView, R.id.player_amplua);
            teamView = Views.find(itemView, R.id.player_team);
            // The generic column0 and column1 cells carry goals and assists.
            goalsView = Views.find(itemView, R.id.column0);
            assistsView = Views.find(itemView, R.id.column1);
            itemView.setOnClickListener(this);
        }

        public void bind(MvpPlayerItem item, ImageLoader loader) {
            MvpPlayer player = item.getPlayer();
            playerId = player.getId();
            numberView.setText(item.getNumber());
            // The photo is loaded into the logo view through the adapter's image loader.
            loader.loadSmallPlayerLogo(player.getPhoto(), logoView);
            nameView.setText(player.getName());
            // Amplua text comes from a string resource id supplied by the item.
            ampluaView.setText(item.getAmplua().getNameResId());
            teamView.setText(player.getTeamName());
            goalsView.setText(item.getGoals());
            assistsView.setText(item.getAssists());
        }

        @Override
        public void onClick(View v) {
            if (playerId >= 0)
                callback.onPlayerClick(playerId);
        }
    }

    static class FullViewHolder extends ViewHolder {

        private MvpRatingView ratingView;

        public FullViewHolder(View itemView, Callback callback) {
            super(itemView, callback);
            ratingView = Views.find(itemView, R.id.player_rating);
        }

        @Override
        public void bind(MvpPlayerItem item, ImageLoader loader) {
            super.bind(item, loader);
            // Puts the item's icon to the right of the name; a 0 resource id in any slot means no
            // drawable there.
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getNameIconResId(), 0);
            // Passes the rating together with whether it is the user's own choice.
            ratingView.setRating(item.getRating(), item.isUserChoice());
        }
    }

    /**
     * Receives the id of the player whose row was tapped.
     */
    public interface Callback {

        void onPlayerClick(long playerId);
    }
}
