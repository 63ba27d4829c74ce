/*
 * Adapts a tag feed of news, articles, posts, a team header and match cards to RecyclerView, on
 * top of EndlessItemAdapter, which supplies the items and the footer row. Each item's view type is
 * also its layout resource. Callbacks set through the chaining setters are handed to holders when
 * the holders are created, so they must be set before the list creates its views; holders created
 * earlier keep the old value. Binding a news, article, post or personal document row also sends a
 * view event to Analytics.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.ui.holders.ArticleHolder;
import ru.pelrorex.modules.feed.ui.holders.NewsHolder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.holders.PostHolder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.ui.adapters.holders.teamfeed.FeedMatchHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamfeed.HeaderTeamFeedHolder;
import ru.pelrorex.modules.match.ui.items.teamfeed.FeedMatchItem;
import ru.pelrorex.modules.match.ui.items.teamfeed.HeaderTeamFeedItem;

public class MatchesTagFeedAdapter extends EndlessItemAdapter<Item> {

    private final UIPreferences uiPrefs;
    private final Analytics analytics;
    /**
     * Screen names for analytics events, derived once from the title through Screen.MAIN_FEED.
     */
    private final String gaScreen;
    private final String appmetricaScreen;

    private RateView.RateCallback rateCallback;
    private FeedMatchHolder.Callback matchCallback;
    private HeaderTeamFeedHolder.Callback callback;
    private OnCommentsClickCallback onCommentsClickCallback;

    public MatchesTagFeedAdapter(UIPreferences uiPrefs, Analytics analytics, String screenTitle) {
        this.uiPrefs = uiPrefs;
        this.analytics = analytics;
        gaScreen = Screen.MAIN_FEED.getGaScreenName(screenTitle);
        appmetricaScreen = Screen.MAIN_FEED.getAppmetricaScreenName(screenTitle);
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows are created by the base class before any inflation.
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BaseItemHolder h = null;
        // The holder is chosen by view type and gets the callbacks it uses. Every holder is then
        // wired to the adapter's item click listener.
        if (viewType == FeedItem.VIEW_TYPE_NEWS) {
            h = new NewsHolder(v, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_ARTICLE) {
            h = new ArticleHolder(v, uiPrefs, rateCallback, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_POST) {
            h = new PostHolder(v, rateCallback, onCommentsClickCallback);
        } else if (viewType == HeaderTeamFeedItem.HEADER_VIEW_TYPE) {
            h = new HeaderTeamFeedHolder(v, callback);
        } else if (viewType == FeedMatchItem.VIEW_TYPE) {
            h = new FeedMatchHolder(v, matchCallback);
        }
        setOnItemClickListenerInViewHolder(h);
        return h;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            return;
        }
        Item item = getItem(position);
        // track views of feed documents only
        if (item.getViewType() == FeedItem.VIEW_TYPE_ARTICLE || item.getViewType() == FeedItem.VIEW_TYPE_NEWS
                || item.getViewType() == FeedItem.VIEW_TYPE_POST || item.getViewType() == FeedItem.VIEW_TYPE_PERSONAL_ARTICLE
                || item.getViewType() == FeedItem.VIEW_TYPE_PERSONAL_NEWS) {
            // Builds the event from the item's document type name and id. For example, type T and
            // id 42 give category "view/T", name "42" and parameters "view": {"T": "42"}.
            // Locale.US keeps the formatting independent of the device locale.
            String type = item.getDocType().name();
            AnalyticsEvent event = new AnalyticsEvent()
                    .setAppmetricaScreenName(appmetricaScreen).setGaScreenName(gaScreen)
                    .setEventCategory(String.format(Locale.US, "view/%s", type))
                    .setEventName(String.valueOf(item.getId()))
                    .setEventParameters(String.format(Locale.US, "\"view\": {\"%1$s\": \"%2$s\"}", type, String.valueOf(item.getId())));
            // Sent on every bind, so a row scrolled back into view is tracked again.
            analytics.track(event);
        }
        ((BaseItemHolder) holder).bindData(item);
        // An article row hides its bottom spacer when the next row is not an article and shows it
        // otherwise. Consecutive articles keep their spacing, and the last one in a run does not.
        if (item.getViewType() == FeedItem.VIEW_TYPE_ARTICLE) {
            ArticleHolder articleHolder = (ArticleHolder) holder;
            if (getItemViewType(position + 1) != FeedItem.VIEW_TYPE_ARTICLE) {
                //последний по списку
                articleHolder.hideBottomSpacer();
            } else {
                articleHolder.showBottomSpacer();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list size yield 0 without reading the list. Otherwise the result is
        // the footer type or the item's own type, which onCreateViewHolder then inflates as a
        // layout.
        if (getItems().size() < position) {
            return 0;
        }
        return isFooter(position) ? getFooterViewType() : getItems().get(position).getViewType();
    }

    /**
     * Each setter returns the adapter for chaining and affects only holders created after the
     * call.
     */
    public MatchesTagFeedAdapter setRateCallback(RateView.RateCallback rateCallback) {
        this.rateCallback = rateCallback;
        return this;
    }

    public MatchesTagFeedAdapter setMatchCallback(FeedMatchHolder.Callback matchCallback) {
        this.matchCallback = matchCallback;
        return this;
    }

    public MatchesTagFeedAdapter setCallback(HeaderTeamFeedHolder.Callback callback) {
        this.callback = callback;
        return this;
    }

    public MatchesTagFeedAdapter setOnCommentsClickCallback(OnCommentsClickCallback onCommentsClickCallback) {
        this.onCommentsClickCallback = onCommentsClickCallback;
        return this;
    }

}
