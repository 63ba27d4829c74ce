/*
 * Drives a RecyclerView feed that mixes personal news, personal articles, user statuses and plain
 * articles, plus a footer row supplied by the endless-list base class. The chained setters store
 * callbacks that onCreateViewHolder copies into each new holder. Callbacks therefore have to be
 * set before the list first creates holders, because holders that already exist keep whatever
 * values they were given. On each bind, onBindViewHolder first reports the item to analytics. It
 * then sends status items through bindStatus, which adds the subscription state, and every other
 * item through bindFeed, which also adjusts the spacing between consecutive articles.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.RepostButtonView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.extended.analytics.Events;
import ru.pelrorex.modules.feed.extended.ui.holders.personalfeed.PersonalArticleHolder;
import ru.pelrorex.modules.feed.extended.ui.holders.personalfeed.PersonalNewsHolder;
import ru.pelrorex.modules.feed.ui.holders.ArticleHolder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.holder.StatusHolder;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.statuses.ui.views.StatusHeaderOptionsView;
import ru.pelrorex.modules.utils.DevUtils;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.text.StringUtils;

public class PersonalFeedAdapter extends EndlessItemAdapter<Item> {

    /**
     * Optional source of subscription states for status authors; while it is unset, bindStatus
     * gives every status the state -1.
     */
    private StatusFriendsManager friendsManager;

    private UIPreferences uiPrefs;
    private Analytics analytics;

    private RateView.RateCallback statusRateCallback;
    private RepostButtonView.RepostCallback repostCallback;
    private StatusHeaderOptionsView.SubscribeCallback subscribeCallback;
    private PersonalArticleHolder.Callback personalArticleCallback;

    private TCallback<Long> onUserTap;
    private TCallback<String> onUrlTap;
    private TCallback<String> onImageTap;
    private TCallback<Long> onReadMoreTap;
    private TCallback<RateInfoPanel.RateInfoItem> onCommentsTap;
    private TCallback<Long> onRepostedStatusTap;
    private TCallback<StatusAttachment> onAttachmentTap;

    public PersonalFeedAdapter setStatusRateCallback(RateView.RateCallback statusRateCallback) {
        this.statusRateCallback = statusRateCallback;
        return this;
    }

    public PersonalFeedAdapter setRepostCallback(RepostButtonView.RepostCallback repostCallback) {
        this.repostCallback = repostCallback;
        return this;
    }

    public PersonalFeedAdapter setSubscribeCallback(StatusHeaderOptionsView.SubscribeCallback subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
        return this;
    }

    public PersonalFeedAdapter setPersonalArticleCallback(PersonalArticleHolder.Callback personalArticleCallback) {
        this.personalArticleCallback = personalArticleCallback;
        return this;
    }

    public PersonalFeedAdapter setOnUserTap(TCallback<Long> onUserTap) {
        this.onUserTap = onUserTap;
        return this;
    }

    public PersonalFeedAdapter setOnUrlTap(TCallback<String> onUrlTap) {
        this.onUrlTap = onUrlTap;
        return this;
    }

    public PersonalFeedAdapter setOnImageTap(TCallback<String> onImageTap) {
        this.onImageTap = onImageTap;
        return this;
    }

    public PersonalFeedAdapter setOnReadMoreTap(TCallback<Long> onReadMoreTap) {
        this.onReadMoreTap = onReadMoreTap;
        return this;
    }

    public PersonalFeedAdapter setOnCommentsTap(TCallback<RateInfoPanel.RateInfoItem> onCommentsTap) {
        this.onCommentsTap = onCommentsTap;
        return this;
    }

    public PersonalFeedAdapter setOnRepostedStatusTap(TCallback<Long> onRepostedStatusTap) {
        this.onRepostedStatusTap = onRepostedStatusTap;
        return this;
    }

    public PersonalFeedAdapter setOnAttachmentTap(TCallback<StatusAttachment> onAttachmentTap) {
        this.onAttachmentTap = onAttachmentTap;
        return this;
    }

    public PersonalFeedAdapter setFriendsManager(StatusFriendsManager friendsManager) {
        this.friendsManager = friendsManager;
        return this;
    }

    /**
     * The UI preferences are passed only to personal article holders, and the analytics object is
     * used by trackVisibleItem on every bind.
     */
    public PersonalFeedAdapter(UIPreferences uiPrefs, Analytics analytics) {
        this.uiPrefs = uiPrefs;
        this.analytics = analytics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer view types are checked first because the base class builds the footer holder
        // itself, so no layout is inflated for it here.
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }
        // The view type doubles as the layout resource id, so each item type's getViewType value
        // must be a layout that can be inflated.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BaseItemHolder holder = null;
        if (viewType == FeedItem.VIEW_TYPE_PERSONAL_NEWS) {
            holder = new PersonalNewsHolder(v);
        } else if (viewType == FeedItem.VIEW_TYPE_PERSONAL_ARTICLE) {
            // Personal articles get the comments-counter tap, the status rate callback and the
            // article callback, but none of the status link, user or image taps.
            PersonalArticleHolder callbacksHolder = new PersonalArticleHolder(v, uiPrefs);
            holder = callbacksHolder;
            callbacksHolder.setOnCommentsCounterTap(onCommentsTap);
            callbacksHolder.setRateCallback(statusRateCallback);
            callbacksHolder.setCallback(personalArticleCallback);
        } else if (viewType == StatusItem.VIEW_TYPE) {
            // A status holder receives every status-related callback, so a callback left unset
            // reaches the holder as whatever the field held when the holder was created.
            StatusHolder statusHolder = new StatusHolder(v);
            holder = statusHolder;
            statusHolder.setOnUrlTap(onUrlTap);
            statusHolder.setOnUserTap(onUserTap);
            statusHolder.setOnImageTap(onImageTap);
            statusHolder.setOnCommentsTap(onCommentsTap);
            statusHolder.setOnReadMoreTap(onReadMoreTap);
            statusHolder.setRepostCallback(repostCallback);
            statusHolder.setOnAttachmentTap(onAttachmentTap);
            statusHolder.setRateCallback(statusRateCallback);
            statusHolder.setOnRepostedStatusTap(onRepostedStatusTap);
            statusHolder.setOnSubscribeTapCallback(subscribeCallback);
        } else {
            DevUtils.errorHere("Unexpected VIEW_TYPE_TEAM");
        }
        setOnItemClickListenerInViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Footer rows carry no item, so they are neither tracked nor bound.
        if (isFooterViewType(viewType)) return;
        Item item = getItem(position);
        // Tracking runs on every bind, so an item that scrolls away and is bound again is reported
        // again.
        trackVisibleItem(item);

        BaseItemHolder baseHolder = (BaseItemHolder) holder;
        // Status items are fully handled by bindStatus, and only the items it declines fall
        // through to bindFeed.
        if (bindStatus(baseHolder, item)) return;
        bindFeed(baseHolder, item, position);
    }

    private boolean bindStatus(BaseItemHolder holder, Item item) {
        if (item.getViewType() == StatusItem.VIEW_TYPE) {
            StatusHolder statusHolder = (StatusHolder) holder;
            StatusItem statusItem = (StatusItem) item;
            // The state is written onto the item itself before binding, so the holder reads it
            // from the StatusItem rather than asking the manager.
            int subscriptionState = friendsManager != null ?
                    friendsManager.getSubscriptionState(statusItem.getUserId()) :
                    -1;
            statusItem.setSubscriptionState(subscriptionState);
            statusHolder.bindData(statusItem);
            return true;
        }
        return false;
    }

    private void bindFeed(BaseItemHolder holder, Item item, int position) {
        holder.bindData(item);
        // Only plain articles get the spacer logic. For example, with articles at positions 3 and
        // 4 and a status at 5, position 3 sees an article next and shows its spacer, while
        // position 4 sees the status and hides it.
        if (item.getViewType() == FeedItem.VIEW_TYPE_ARTICLE) {
            ArticleHolder articleHolder = (ArticleHolder) holder;
            int nextType = getItemViewType(position + 1);
            if (nextType != FeedItem.VIEW_TYPE_ARTICLE) {
                articleHolder.hideBottomSpacer();
            } else {
                articleHolder.showBottomSpacer();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemsSize = getItems().size();
        // A position past the item count yields 0 instead of reading the list. With 5 items,
        // position 6 returns 0, while position 5 still goes through the footer check.
        if (itemsSize < position) {
            return 0;
        }
        return isFooter(position) ?
                getFooterViewType() :
                getItems().get(position).getViewType();
    }

    private void trackVisibleItem(Item item) {
        String eventValue = Events.formPersonalFeedEventValue(item);
        // Items for which Events builds no value are skipped, so only recognised feed entries
        // produce a "feed/view" event.
        if (StringUtils.notEmpty(eventValue)) {
            analytics.track("feed/view", eventValue, "feed");
        }
    }
}
