/*
 * Renders a player's per-match statistics in a RecyclerView: match rows, section rows styled as a
 * header or a total, a legend, and header rows for other view types. It uses the same
 * create-and-bind dispatch as the career adapter, with layouts inflated from the view type and
 * holders cast by the item's view type. Match holders receive only the onMatchClick handler rather
 * than the whole Callbacks. The header callback also gets the view type.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.player;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.LegendViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.RowViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.SectionViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.player.PlayerStatMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatMatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.SectionStyle;

@Deprecated
public class PlayerStatAdapter extends TableAdapter {

    /**
     * The bound method reference to onMatchClick is taken from this field when a match holder is
     * created, so the field must be non-null by then or a NullPointerException is thrown.
     */
    private final Callbacks callbacks;
    private final LayoutInflater inflater;
    private final RowViewHolder.TextStyle itemColumnsTextStyle;
    private final SectionStyle headerSectionStyle;
    private final SectionStyle totalSectionStyle;

    public PlayerStatAdapter(Context context, Callbacks callbacks) {
        this.inflater = LayoutInflater.from(context);
        this.callbacks = callbacks;
        setHasStableIds(false);
        itemColumnsTextStyle = buildColumnsTextStyle(context);
        headerSectionStyle = SectionStyle.buildHeaderSectionStyle(context);
        totalSectionStyle = SectionStyle.buildTotalSectionStyle(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource id to inflate.
        View itemView = inflater.inflate(viewType, parent, false);
        if (viewType == PlayerStatMatchItem.VIEW_TYPE || viewType == PlayerStatMatchItem.VIEW_TYPE_HOCKEY) {
            // The method reference captures the current callbacks object, and the holder sees only
            // the click handler that takes a match id.
            return new PlayerStatMatchViewHolder(itemView, itemColumnsTextStyle, callbacks::onMatchClick);
        } else if (viewType == PlayerStatSectionItem.VIEW_TYPE || viewType == PlayerStatSectionItem.VIEW_TYPE_HOCKEY) {
            return new SectionViewHolder(itemView);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            return new LegendViewHolder(itemView);
        }
        // View types not matched above get a plain holder that the else branch of onBindViewHolder
        // passes to callbacks.bindHeader.
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        int viewType = item.getViewType();
        if (viewType == PlayerStatMatchItem.VIEW_TYPE || viewType == PlayerStatMatchItem.VIEW_TYPE_HOCKEY) {
            // The private bind casts the item to PlayerStatMatchItem; the football and hockey
            // match types share the same holder.
            bind( (PlayerStatMatchViewHolder) holder, item);
        } else if (viewType == PlayerStatSectionItem.VIEW_TYPE || viewType == PlayerStatSectionItem.VIEW_TYPE_HOCKEY) {
            bind( (SectionViewHolder) holder, (TableSectionItem) item);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            bind((LegendViewHolder) holder, item);
        } else {
            // The view type is passed on so the callback can fill different header layouts.
            callbacks.bindHeader(holder.itemView, viewType);
        }
    }

    private void bind(PlayerStatMatchViewHolder holder, Item item) {
        holder.bind((PlayerStatMatchItem) item);
    }

    @Override
    protected void bind(SectionViewHolder holder, TableSectionItem item) {
        holder.apply(item.isTotal() ? totalSectionStyle : headerSectionStyle);
        holder.bind(item);
    }

    /**
     * Same selector colours as the career table, but with the text_primary size instead of
     * text_secondary.
     */
    private static RowViewHolder.TextStyle buildColumnsTextStyle(Context context) {
        ColorStateList textColors = ContextCompat.getColorStateList(context, R.color.column_text_selector);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_primary);
        return new RowViewHolder.TextStyle(textColors, textSize);
    }

    /**
     * onMatchClick receives the match id from a tapped row; bindHeader fills the views of every
     * view type with no branch of its own.
     */
    public interface Callbacks {
        void onMatchClick(long matchId);
        void bindHeader(View headerView, int viewType);
    }
}
