/*
 * Renders a player's career table in a RecyclerView: season rows, section rows styled as a header
 * or a total, a legend, a two-line player info row, and header rows for other view types. Each
 * view type is inflated as a layout resource. The onCreateViewHolder and onBindViewHolder chains
 * must match, because bind casts the holder based on the item's view type. The column text style
 * and both section styles are built once in the constructor and shared by every holder that uses
 * them.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.player;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.LegendViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.RowViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.SectionViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.player.PlayerCareerSeasonViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerCareerSeasonItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerCareerSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerInfoItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.SectionStyle;
import ru.pelrorex.modules.utils.ui.Views;

public class PlayerCareerAdapter extends TableAdapter {

    private final Callback callback;
    private final LayoutInflater inflater;
    /**
     * Shared by every season holder; combines the column_text_selector colours with the secondary
     * text size.
     */
    private final RowViewHolder.TextStyle itemColumnsTextStyle;
    private final SectionStyle headerSectionStyle;
    /**
     * Picked per item in the section bind, in place of headerSectionStyle, when the item reports
     * isTotal().
     */
    private final SectionStyle totalSectionStyle;

    public PlayerCareerAdapter(Context context, Callback callback) {
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        setHasStableIds(false);
        itemColumnsTextStyle = buildColumnsTextStyle(context);
        headerSectionStyle = SectionStyle.buildHeaderSectionStyle(context);
        totalSectionStyle = SectionStyle.buildTotalSectionStyle(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource id to inflate.
        View itemView = inflater.inflate(viewType, parent, false);
        if (   viewType == PlayerCareerSeasonItem.VIEW_TYPE
            || viewType == PlayerCareerSeasonItem.VIEW_TYPE_HOCKEY
            || viewType == PlayerCareerSeasonItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            return new PlayerCareerSeasonViewHolder(itemView, callback, itemColumnsTextStyle);
        } else if (   viewType == PlayerCareerSectionItem.VIEW_TYPE
                   || viewType == PlayerCareerSectionItem.VIEW_TYPE_HOCKEY
                   || viewType == PlayerCareerSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            return new SectionViewHolder(itemView);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            return new LegendViewHolder(itemView);
        }
        // Player info rows have no holder class of their own and end up here; their two text views
        // are looked up on each bind.
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        int viewType = item.getViewType();
        if (   viewType == PlayerCareerSeasonItem.VIEW_TYPE
            || viewType == PlayerCareerSeasonItem.VIEW_TYPE_HOCKEY
            || viewType == PlayerCareerSeasonItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            // The cast to PlayerCareerSeasonItem happens inside the private bind, which accepts a
            // plain Item.
            bind( (PlayerCareerSeasonViewHolder) holder, item);
        } else if (viewType == PlayerInfoItem.VIEW_TYPE) {
            bind(holder, (PlayerInfoItem) item);
        } else if (   viewType == PlayerCareerSectionItem.VIEW_TYPE
                   || viewType == PlayerCareerSectionItem.VIEW_TYPE_HOCKEY
                   || viewType == PlayerCareerSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            bind( (SectionViewHolder) holder, (TableSectionItem) item);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            bind((LegendViewHolder) holder, item);
        } else {
            // Unlike the line-up and stat adapters, the header callback here receives only the
            // view and not the view type.
            callback.bindHeader(holder.itemView);
        }
    }

    private void bind(PlayerCareerSeasonViewHolder holder, Item item) {
        holder.bind( (PlayerCareerSeasonItem) item);
    }

    private void bind(RecyclerView.ViewHolder holder, PlayerInfoItem item) {
        // Views.find runs on every bind because SimpleViewHolder keeps no references to child
        // views; text1 and text2 must exist in the player info layout.
        TextView textView = Views.find(holder.itemView, R.id.text1);
        textView.setText(item.firstLine);
        textView = Views.find(holder.itemView, R.id.text2);
        textView.setText(item.secondLine);
    }

    /**
     * The style is applied on every bind rather than at creation, because the same view type
     * carries both header and total items. For example, a holder first bound to a total row and
     * then reused for a header row gets headerSectionStyle again.
     */
    @Override
    protected void bind(SectionViewHolder holder, TableSectionItem item) {
        holder.apply(item.isTotal() ? totalSectionStyle : headerSectionStyle);
        holder.bind(item);
    }

    /**
     * Reads the colour selector and the text_secondary dimension from the given context; it is
     * static and called once from the constructor.
     */
    private static RowViewHolder.TextStyle buildColumnsTextStyle(Context context) {
        ColorStateList textColor = ContextCompat.getColorStateList(context, R.color.column_text_selector);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_secondary);
        return new RowViewHolder.TextStyle(textColor, textSize);
    }

    /**
     * Extends the season holder's callback, so the same object handles season rows and header
     * binding.
     */
    public interface Callback extends PlayerCareerSeasonViewHolder.Callback {
        void bindHeader(View itemView);
    }
}
