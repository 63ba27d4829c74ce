/*
 * Renders a match line-up table in a RecyclerView: player rows, team rows, section headers, a
 * legend, an ad banner, and header rows for any other view type. Each view type is inflated as a
 * layout resource and mapped to a holder class. onBindViewHolder repeats the same view-type tests
 * to cast the holder and item, so the two dispatch chains must stay in step. The single Callback
 * is handed to the player and team holders for their interactions. It also fills the ad container
 * and binds whatever view types have no branch of their own.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.LegendViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.MatchSetUpTeamViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.MoPubBannerHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.PlayerViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.PlayerViewHolderBase;
import ru.pelrorex.modules.match.legacy.ui.holders.SectionViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.LegacyMatchLineUpPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.LegacyMatchLineUpSectionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpTeamItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.SectionStyle;

public class LegacyMatchLineUpAdapter extends TableAdapter {

    private final LayoutInflater inflater;
    private final Callback callback;
    /**
     * Built once and applied when a section holder is created, since every section view type in
     * this adapter uses the same header style.
     */
    private final SectionStyle headerSectionStyle;

    public LegacyMatchLineUpAdapter(Context context, Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        setHasStableIds(false);
        headerSectionStyle = SectionStyle.buildHeaderSectionStyle(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource id to inflate.
        View itemView = inflater.inflate(viewType, parent, false);
        // The football, hockey goalkeeper and hockey player view types all share PlayerViewHolder
        // and differ only in their layout.
        if (   viewType == LegacyMatchLineUpPlayerItem.VIEW_TYPE_FOOTBALL
            || viewType == LegacyMatchLineUpPlayerItem.VIEW_TYPE_HOCKEY_GOALKEEPER
            || viewType == LegacyMatchLineUpPlayerItem.VIEW_TYPE_HOCKEY_PLAYER) {
            return new PlayerViewHolder(itemView, callback);
        } else if (viewType == MatchLineUpTeamItem.VIEW_TYPE) {
            return new MatchSetUpTeamViewHolder(itemView, callback);
        } else if (   viewType == LegacyMatchLineUpSectionItem.VIEW_TYPE_FOOTBALL
                   || viewType == LegacyMatchLineUpSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER
                   || viewType == LegacyMatchLineUpSectionItem.VIEW_TYPE_HOCKEY_PLAYER) {
            SectionViewHolder holder = new SectionViewHolder(itemView);
            // The style is set once at creation rather than on every bind, because no section row
            // here ever needs a different style.
            holder.apply(headerSectionStyle);
            return holder;
        } else if (viewType == LegendItem.VIEW_TYPE) {
            return new LegendViewHolder(itemView);
        } else if (viewType == MoPubBannerItem.VIEW_TYPE) {
            return new MoPubBannerHolder(itemView);
        }
        // Any view type not matched above gets a plain holder; the else branch of onBindViewHolder
        // then fills it through callback.bindHeader.
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch reads the item's own view type, and the casts below rely on the holder having
        // been created for that same type.
        Item item = getItem(position);
        int viewType = item.getViewType();
        if (   viewType == LegacyMatchLineUpPlayerItem.VIEW_TYPE_FOOTBALL
            || viewType == LegacyMatchLineUpPlayerItem.VIEW_TYPE_HOCKEY_PLAYER
            || viewType == LegacyMatchLineUpPlayerItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            bind( (PlayerViewHolder) holder, (LegacyMatchLineUpPlayerItem) item);
        } else if (viewType == MatchLineUpTeamItem.VIEW_TYPE) {
            bind( (MatchSetUpTeamViewHolder) holder, (MatchLineUpTeamItem) item);
        } else if (   viewType == LegacyMatchLineUpSectionItem.VIEW_TYPE_FOOTBALL
                   || viewType == LegacyMatchLineUpSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER
                   || viewType == LegacyMatchLineUpSectionItem.VIEW_TYPE_HOCKEY_PLAYER) {
            // The SectionViewHolder and LegendViewHolder overloads are not declared in this class,
            // so these calls go to the versions inherited from TableAdapter.
            bind( (SectionViewHolder) holder, (TableSectionItem) item);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            bind((LegendViewHolder) holder, item);
        } else if (viewType == MoPubBannerItem.VIEW_TYPE) {
            LinearLayout adContainer = ((MoPubBannerHolder) holder).getBannerView();
            // The adapter only hands over the banner's container; the callback decides what goes
            // into it.
            callback.bindAd(adContainer);
        } else {callback.bindHeader(holder.itemView, viewType);}

    }

    /**
     * Both branches set a background because holders are recycled; if only odd rows set one, an
     * even row reusing an odd row's holder would keep the odd background.
     */
    private void bind(PlayerViewHolder viewHolder, LegacyMatchLineUpPlayerItem item) {
        viewHolder.bind(item);
        if (item.isOdd()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_item_player_odd);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.item_list_selector);
        }
    }

    private void bind(MatchSetUpTeamViewHolder holder, MatchLineUpTeamItem item) {
        holder.bind(item);
    }

    /**
     * One object serves the player and team holders' callbacks as well as the ad and header
     * binding, so the host implements all of them together.
     */
    public interface Callback extends PlayerViewHolderBase.Callback, MatchSetUpTeamViewHolder.Callback {
        void bindAd(LinearLayout adContainer);

        void bindHeader(View itemView, int viewType);
    }

}
