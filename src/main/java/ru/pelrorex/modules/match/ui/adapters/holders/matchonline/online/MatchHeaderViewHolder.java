/*
 * Hosts the match header row. The binding finds the header view, which is given the callback once
 * at construction and then re-bound with the item's MatchOnline on each bindData. release lets the
 * owner free the header view's resources.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchHeaderItem;
import ru.pelrorex.modules.match.ui.views.match.MatchHeaderView;

public class MatchHeaderViewHolder extends BaseItemHolder<MatchHeaderItem> {

    MatchHeaderView matchHeaderView;

    public MatchHeaderViewHolder(View itemView, MatchHeaderView.Callback callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        matchHeaderView.setCallback(callback);
    }

    @Override
    public void bindData(MatchHeaderItem item) {
        matchHeaderView.bind(item.getMatchOnline());
    }

    public void release() {
        // The null check covers a call made after unbind has cleared the field.
        if (matchHeaderView != null) {
            matchHeaderView.release();
        }
    }

}
