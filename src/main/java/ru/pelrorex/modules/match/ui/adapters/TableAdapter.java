/*
 * Creates and binds the rows of a standings table: tournament headers, team or tournament rows,
 * footers and banner ad slots. Each view type is also the layout resource inflated for it. Banner
 * rows skip the base binding and go to the callback's bindAd, while every other row binds through
 * the base adapter. Table rows and the banner path share the same callback.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.holders.MoPubBannerHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.ui.adapters.holders.teamtable.TableHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamtable.TableTournamentFooterHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamtable.TableTournamentHeaderHolder;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentFooterItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentHeaderItem;

public class TableAdapter extends BaseItemAdapter<Item> {
    private final LayoutInflater inflater;
    /**
     * Left null by the single-argument constructor. A list holding banner items therefore needs
     * the two-argument constructor, because binding a banner calls bindAd on this field.
     */
    private TableAdapterCallback callback;

    public TableAdapter(Context context, TableAdapterCallback callback) {
        super();
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    public TableAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        BaseItemHolder holder;

        // Three header variants share one holder class and differ only in the inflated layout.
        if (viewType == TableTournamentHeaderItem.VIEW_TYPE_HEADER_SIMPLE ||
                viewType == TableTournamentHeaderItem.VIEW_TYPE_HEADER ||
                viewType == TableTournamentHeaderItem.VIEW_TYPE_HEADER_KHL_NHL) {
            holder = new TableTournamentHeaderHolder(view);

        } else if(viewType == TableItem.VIEW_TYPE_TEAM ||
                viewType == TableItem.VIEW_TYPE_TOURNAMENT ||
                viewType == TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL) {
            holder = new TableHolder(view, callback);
            // Only table rows are clickable; headers, footers and banners get no item click
            // listener.
            setOnItemClickListenerInViewHolder(holder);

        } else if(viewType == TableTournamentFooterItem.VIEW_TYPE ||
                viewType == TableTournamentFooterItem.VIEW_TYPE_KHL_NHL) {
                holder = new TableTournamentFooterHolder(view);

        } else if (viewType == MoPubBannerItem.VIEW_TYPE) {
            holder = new MoPubBannerHolder(view);

        } else {
            throw new IllegalStateException();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tests the item's view type rather than the holder class. The cast below holds because
        // onCreateViewHolder builds a MoPubBannerHolder for exactly this type.
        if (getItem(position).getViewType() == MoPubBannerItem.VIEW_TYPE) {
            LinearLayout bannerView = ((MoPubBannerHolder) holder).getBannerView();
            // The banner's container goes to the callback on every bind, including when a recycled
            // holder is reused for another banner position.
            callback.bindAd(bannerView);

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Adds ad binding to the row callback, so a single object serves both TableHolder rows and
     * banner rows.
     */
    public interface TableAdapterCallback extends TableHolder.Callback {
        public void bindAd(LinearLayout bannerView);
    }
}
