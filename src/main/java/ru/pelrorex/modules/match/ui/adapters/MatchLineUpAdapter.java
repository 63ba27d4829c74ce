/*
 * Backs a team line-up list: view types are layout ids mapped to holders, and the callback given
 * to the constructor is shared by the holders that need one. Football-ground rows are not bound
 * through the base adapter; the callback binds their raw view instead.
 * clearAllExceptFootballGroundItem strips the list down to its ground items so new content can be
 * added around them.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.holders.SimpleItemViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.MoPubBannerViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup.MatchLineUpPlayerViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup.MatchLineUpTeamViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup.MatchLineUpUnusedSubsViewHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpFootballGroundItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpPlayerItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpReserveSection;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpSectionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpTeamItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpUnusedSubsItem;
import ru.pelrorex.modules.utils.DevUtils;

public class MatchLineUpAdapter extends BaseItemAdapter<Item> {

    public interface Callback extends
            MatchLineUpTeamViewHolder.Callback,
            MatchLineUpUnusedSubsViewHolder.Callback,
            MoPubBannerViewHolder.MoPubBannerCallback {
        /**
         * Called on every bind of a football-ground row with that row's inflated view, in place of
         * normal item binding.
         */
        void bindFootballGround(View itemView);
    }

    private final Callback callback;

    public MatchLineUpAdapter(Callback callback) {
        this.callback = callback;
        setNewItems(new ArrayList<Item>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, @LayoutRes int viewType) {
        // Inflates from the parent's context on each call instead of keeping an inflater.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);

        BaseItemHolder viewHolder = null;
        if (viewType == MatchLineUpUnusedSubsItem.VIEW_TYPE) {
            viewHolder = new MatchLineUpUnusedSubsViewHolder(itemView, callback);

        } else if (viewType == MatchLineUpTeamItem.VIEW_TYPE) {
            viewHolder = new MatchLineUpTeamViewHolder(itemView, callback);

        } else if (viewType == MatchLineUpPlayerItem.VIEW_TYPE) {
            viewHolder = new MatchLineUpPlayerViewHolder(itemView);
            // Player rows are the only rows here that get the item click listener.
            setOnItemClickListenerInViewHolder(viewHolder);

        } else if (viewType == MoPubBannerItem.VIEW_TYPE) {
            viewHolder = new MoPubBannerViewHolder(itemView, callback);

        } else if (viewType == MatchLineUpFootballGroundItem.VIEW_TYPE ||
                viewType == MatchLineUpSectionItem.VIEW_TYPE ||
                viewType == MatchLineUpReserveSection.VIEW_TYPE) {
            viewHolder = new SimpleItemViewHolder(itemView);
        } else {
            DevUtils.errorHere("Unexpected view type");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ground rows go to the callback and skip super's binding; every other type is bound by
        // the base adapter.
        int viewType = getItemViewType(position);
        if (viewType == MatchLineUpFootballGroundItem.VIEW_TYPE) {
            callback.bindFootballGround(viewHolder.itemView);
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    public void clearAllExceptFootballGroundItem() {
        // Walks backwards so that removing index i never shifts an index not yet visited. Example:
        // [ground, a, b] removes b at 2, then a at 1, and keeps ground at 0. Each match is removed
        // with its own one-item call.
        for (int i = getItems().size() - 1; i >= 0; i--) {
            if (!(getItems().get(i) instanceof MatchLineUpFootballGroundItem)) {
                removeItems(i, 1);
            }
        }
    }

}
