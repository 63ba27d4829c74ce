/*
 * Shows a tournament standings table in a RecyclerView: team rows, section headers, a tournament
 * title row, a legend and ad banner slots. An item's view type is both the layout inflated in
 * onCreateViewHolder and the key that picks the holder. onBindViewHolder repeats the same checks
 * to cast the holder and fill it. Team rows also receive the home and guest ids stored by
 * setHighlightTeams. Banner rows and unknown rows are handed to the Callback.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.LegendViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.MoPubBannerHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.SectionViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.table.TournamentTeamRow;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.MatchTournamentItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TournamentHeaderItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TournamentTeamItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ui.Views;

@Deprecated
public class TournamentTableAdapter extends TableAdapter {
    
    private final ImageLoader imageLoader;
    private final Callback callback;

    private long homeTeamId;
    private long guestTeamId;

    /**
     * Host hooks: bindAd receives the banner's container to fill, and bindHeader fills the root
     * view of any row type not bound here, banner rows included.
     */
    public interface Callback extends TournamentTeamRow.Callback {

        void bindAd(LinearLayout linearLayout);

        void bindHeader(View view, int viewType);
    }

    public TournamentTableAdapter(Callback callback, ImageLoader imageLoader) {

        this.imageLoader = imageLoader;
        this.callback = callback;

        setHasStableIds(false);
    }

    /**
     * Only rows bound after this call see the new ids, because the adapter sends no change
     * notification itself. Callers must refresh the list for rows already on screen to update.
     * Both ids stay 0 until first set.
     */
    public void setHighlightTeams(long homeTeamId, long guestTeamId) {
        this.homeTeamId = homeTeamId;
        this.guestTeamId = guestTeamId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is taken from the parent's context on each call, and viewType must be a
        // layout resource id.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == TournamentTeamItem.VIEW_TYPE) {
            return new TournamentTeamRow(itemView, callback, imageLoader);
        } else if (viewType == MatchTournamentItem.VIEW_TYPE) {
            return new TournamentViewHolder(itemView);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            return new LegendViewHolder(itemView);
        } else if (viewType == TournamentHeaderItem.VIEW_TYPE) {
            return new SectionViewHolder(itemView);
        } else if (viewType == MoPubBannerItem.VIEW_TYPE) {
            return new MoPubBannerHolder(itemView);
        } else {
            return new SimpleViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Item item = getItem(position);
        int viewType = item.getViewType();

        if (viewType == TournamentTeamItem.VIEW_TYPE) {
            bind((TournamentTeamRow)holder, (TournamentTeamItem)item);
        } else if (viewType == TournamentHeaderItem.VIEW_TYPE) {
            bind((SectionViewHolder)holder, (TournamentHeaderItem)item);
        } else if (viewType == MatchTournamentItem.VIEW_TYPE) {
            bind((TournamentViewHolder)holder, (MatchTournamentItem)item);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            bind((LegendViewHolder)holder, item);
        } else if (viewType == MoPubBannerItem.VIEW_TYPE) {
            // Banner rows get both callbacks in this order: bindAd fills the banner container
            // first, then bindHeader receives the whole row with the banner type.
            LinearLayout linearLayout = ((MoPubBannerHolder) holder).getBannerView();
            callback.bindAd(linearLayout);
            callback.bindHeader(holder.itemView, viewType);
        } else {
            callback.bindHeader(holder.itemView, viewType);
        }
    }

    private void bind(TournamentTeamRow holder, TournamentTeamItem item) {
        holder.bind(item, homeTeamId, guestTeamId);
    }

    /**
     * The logo is loaded through the shared ImageLoader and the name is set directly; both views
     * were looked up once, when the holder was created.
     */
    private void bind(TournamentViewHolder holder, MatchTournamentItem item) {
        imageLoader.loadTournamentLogo(item.logoUrl, holder.logoImage);
        holder.nameText.setText(item.name);
    }

    /**
     * Caches the logo and name views of the tournament title row, so the layout for
     * MatchTournamentItem.VIEW_TYPE must contain both ids.
     */
    private static class TournamentViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImage;
        TextView nameText;

        TournamentViewHolder(View itemView) {
            super(itemView);
            logoImage = Views.find(itemView, R.id.match_tournament_icon);
            nameText = Views.find(itemView, R.id.match_tournament_name);
        }
    }
}
