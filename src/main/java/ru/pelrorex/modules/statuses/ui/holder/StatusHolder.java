/*
 * Binds one status row in a list to its StatusView. The constructor looks up that view through
 * ButterKnife, bindData hands the whole StatusItem to it, and each setter passes one tap, rate,
 * repost or subscribe listener to the same view. Every setter returns the holder, so a caller can
 * chain the setup calls. The holder keeps no state other than the reference to the bound view.
 */
package ru.pelrorex.modules.statuses.ui.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.RepostButtonView;
import ru.pelrorex.modules.statuses.R2;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.statuses.ui.views.StatusHeaderOptionsView;
import ru.pelrorex.modules.statuses.ui.views.StatusView;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class StatusHolder extends BaseItemHolder<StatusItem> {

    /**
     * Filled in by ButterKnife.bind in the constructor, and null until then.
     */
    @BindView(R2.id.status_status_view)
    StatusView statusView;

    public StatusHolder(View itemView) {
        super(itemView);

        // This must run before bindData or any setter, because every one of them dereferences
        // statusView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StatusItem item) {
        // The holder does no mapping of its own, so the view reads every field it needs straight
        // from the item.
        statusView.bindData(item);
    }

    /**
     * Returning this allows chains such as new StatusHolder(v).setOnUserTap(a).setOnUrlTap(b).
     */
    public StatusHolder setOnUserTap(TCallback<Long> onUserTap) {
        statusView.setOnUserTap(onUserTap);
        return this;
    }

    public StatusHolder setOnUrlTap(TCallback<String> onUrlTap) {
        statusView.setOnUrlTap(onUrlTap);
        return this;
    }

    public StatusHolder setOnImageTap(TCallback<String> callback) {
        statusView.setOnImageTap(callback);
        return this;
    }

    /**
     * The view method has a different name, setOnCommentsCounterTap, and its callback receives a
     * RateInfoPanel.RateInfoItem, which is an interface that StatusItem implements.
     */
    public StatusHolder setOnCommentsTap(TCallback<RateInfoPanel.RateInfoItem> callback) {
        statusView.setOnCommentsCounterTap(callback);
        return this;
    }

    public StatusHolder setOnReadMoreTap(TCallback<Long> onReadMoreTap) {
        statusView.setOnReadMoreTap(onReadMoreTap);
        return this;
    }

    public StatusHolder setRateCallback(RateView.RateCallback rateCallback) {
        statusView.setRateCallback(rateCallback);
        return this;
    }

    public StatusHolder setOnRepostedStatusTap(TCallback<Long> callback) {
        statusView.setOnRepostedStatusTap(callback);
        return this;
    }

    public StatusHolder setOnAttachmentTap(TCallback<StatusAttachment> callback) {
        statusView.setOnAttachmentTap(callback);
        return this;
    }

    public StatusHolder setRepostCallback(RepostButtonView.RepostCallback callback) {
        statusView.setRepostCallback(callback);
        return this;
    }

    /**
     * This is the only setter whose listener type comes from StatusHeaderOptionsView and not from
     * a core view or TCallback.
     */
    public StatusHolder setOnSubscribeTapCallback(StatusHeaderOptionsView.SubscribeCallback callback) {
        statusView.setOnSubscribeTapCallback(callback);
        return this;
    }
}
