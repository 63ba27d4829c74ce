/*
 * Creates holders for a player's career list, which mixes per-sport section rows with career rows.
 * onCreateViewHolder inflates the view type as a layout resource and routes it. The header, footer
 * and summary types of each of the five section item classes go to the matching sport section
 * holder. The five career row types all share PlayerCareerHolder, the only holder that gets the
 * callback and an item click listener. Unknown view types throw.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer.PlayerCareerBasketballSectionHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer.PlayerCareerFootballGkSectionHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer.PlayerCareerFootballSectionHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer.PlayerCareerHockeyGkSectionHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer.PlayerCareerHockeySectionHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer.PlayerCareerHolder;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerBasketballSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerFootballGkSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerFootballSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerHockeyGkSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerHockeySectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerItem;

public class PlayerCareerRecyclerAdapter extends BaseItemAdapter<Item> {

    /**
     * Built from the constructor's context and reused for every inflation.
     */
    private final LayoutInflater inflater;

    /**
     * Passed only to PlayerCareerHolder instances; section holders never see it.
     */
    private PlayerCareerHolder.Callback callback;

    public PlayerCareerRecyclerAdapter(Context context, PlayerCareerHolder.Callback callback) {
        super();
        inflater = LayoutInflater.from(context);
        this.callback = callback;

        // Item ids are not declared stable, so RecyclerView cannot use ids to match items across
        // data changes.
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout resource id, so every constant tested below must name a
        // layout.
        View view = inflater.inflate(viewType, parent, false);
        BaseItemHolder holder;

        // Branches are tested in order, so if two item classes ever used the same layout id, the
        // earlier branch would claim it.
        if (viewType == PlayerCareerFootballSectionItem.VIEW_TYPE_HEADER ||
                viewType == PlayerCareerFootballSectionItem.VIEW_TYPE_FOOTER ||
                viewType == PlayerCareerFootballSectionItem.VIEW_TYPE_SUMMARY) {

            holder = new PlayerCareerFootballSectionHolder(view);

        } else if (viewType == PlayerCareerBasketballSectionItem.VIEW_TYPE_HEADER ||
                viewType == PlayerCareerBasketballSectionItem.VIEW_TYPE_SUMMARY ||
                viewType == PlayerCareerBasketballSectionItem.VIEW_TYPE_FOOTER) {

            holder = new PlayerCareerBasketballSectionHolder(view);

        } else if (viewType == PlayerCareerHockeySectionItem.VIEW_TYPE_HEADER ||
                viewType == PlayerCareerHockeySectionItem.VIEW_TYPE_SUMMARY ||
                viewType == PlayerCareerHockeySectionItem.VIEW_TYPE_FOOTER) {

            holder = new PlayerCareerHockeySectionHolder(view);

        } else if (viewType == PlayerCareerFootballGkSectionItem.VIEW_TYPE_HEADER ||
                viewType == PlayerCareerFootballGkSectionItem.VIEW_TYPE_SUMMARY ||
                viewType == PlayerCareerFootballGkSectionItem.VIEW_TYPE_FOOTER) {

            holder = new PlayerCareerFootballGkSectionHolder(view);

        } else if (viewType == PlayerCareerHockeyGkSectionItem.VIEW_TYPE_HEADER ||
                viewType == PlayerCareerHockeyGkSectionItem.VIEW_TYPE_SUMMARY ||
                viewType == PlayerCareerHockeyGkSectionItem.VIEW_TYPE_FOOTER) {

            holder = new PlayerCareerHockeyGkSectionHolder(view);

        } else if (viewType == PlayerCareerItem.VIEW_TYPE_HOCKEY ||
                viewType == PlayerCareerItem.VIEW_TYPE_BASKETBALL ||
                viewType == PlayerCareerItem.VIEW_TYPE_FOOTBALL ||
                viewType == PlayerCareerItem.VIEW_TYPE_FOOTBALL_GK ||
                viewType == PlayerCareerItem.VIEW_TYPE_HOCKEY_GK) {
            // One holder class serves hockey, basketball, football and both goalkeeper row types;
            // only the inflated layout differs between them.
            holder = new PlayerCareerHolder(view, callback);
            // Only career rows are clickable; section headers, summaries and footers get no item
            // click listener.
            setOnItemClickListenerInViewHolder(holder);

        } else {
            // An unmatched view type stops holder creation here with an exception.
            throw new IllegalStateException();
        }
        return holder;
    }
}
