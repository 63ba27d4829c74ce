/*
 * Renders a list of mixed item kinds: content title, time, authors, a WebView body, tags, source,
 * blog title and disclaimer, comments, news rows, section rows and ad slots. Each item's view type
 * doubles as the layout resource to inflate, and onCreateViewHolder maps that type to a
 * BaseItemHolder subclass. The chainable setters store callbacks and settings that are copied into
 * holders only when they are created, so configuration must finish before the list creates rows.
 * insertTagsBeforeTheNativeAd later places a tags row at the native-ad marker's index.
 */
package ru.pelrorex.modules.feed.ui.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.comments.ui.holders.CommentHolder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.api.util.UserAgent;
import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.holders.SimpleItemViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.ads.NativeAdMarkerItem;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.api.model.Tag;
import ru.pelrorex.modules.feed.ui.holders.FeedContentAdHolder;
import ru.pelrorex.modules.feed.ui.holders.NewsHolder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.holders.SectionButtonHolder;
import ru.pelrorex.modules.feed.ui.holders.SectionTitleHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentAuthorsHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentBlogDisclaimerHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentBlogTitleHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentPublishedByHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentSourceHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentTimeHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentTitleHolder;
import ru.pelrorex.modules.feed.ui.holders.content.FeedContentWebViewHolder;
import ru.pelrorex.modules.feed.ui.holders.content.OnBlogTitleClickCallback;
import ru.pelrorex.modules.feed.ui.holders.content.details.FeedDetailsTagsHolder;
import ru.pelrorex.modules.feed.ui.items.FeedContentAdItem;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentAuthorsItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogDisclaimerItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentPublishedByItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentSourceItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTimeItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentWebViewItem;
import ru.pelrorex.modules.feed.ui.items.content.details.FeedDetailsTagsItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;
import ru.pelrorex.modules.feed.util.ContentJS;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class FeedContentAdapter extends BaseItemAdapter<Item> {

    private UIPreferences uiPrefs;
    /**
     * Forwarded only to FeedContentWebViewHolder, along with the UI preferences, URL-tap callback,
     * user agent, JS interface and header-logging flag.
     */
    private String baseUrl;
    private ContentJS jsInterface;
    /**
     * Tag taps reach only FeedDetailsTagsHolder. URL taps go to both the web view holder and the
     * source holder.
     */
    private TCallback<Tag> onTagTap;
    private TCallback<String> onUrlTap;
    private OnBlogTitleClickCallback onBlogTitleTap;
    /**
     * Used by NewsHolder rows. Comment rows get the reply and rate callbacks instead.
     */
    private OnCommentsClickCallback onCommentsClick;
    private TCallback<CommentItem> commentReplyCallback;
    private RateView.RateCallback commentRateCallback;
    private UserAgent userAgent;
    /**
     * Stays false unless setLogWebViewHeaders is called, and only the web view holder reads it.
     */
    private boolean logWebViewHeaders;

    public FeedContentAdapter() {
        super();
    }

    /**
     * Every setter returns this, so configuration can be chained after the constructor.
     */
    public FeedContentAdapter setUiPrefs(UIPreferences uiPrefs) {
        this.uiPrefs = uiPrefs;
        return this;
    }

    public FeedContentAdapter setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public FeedContentAdapter setJsInterface(ContentJS jsInterface) {
        this.jsInterface = jsInterface;
        return this;
    }

    public FeedContentAdapter setOnTagTap(TCallback<Tag> onTagTap) {
        this.onTagTap = onTagTap;
        return this;
    }

    public FeedContentAdapter setOnUrlTap(TCallback<String> onUrlTap) {
        this.onUrlTap = onUrlTap;
        return this;
    }

    public FeedContentAdapter setOnBlogTitleTap(OnBlogTitleClickCallback onBlogTitleTap) {
        this.onBlogTitleTap = onBlogTitleTap;
        return this;
    }

    public FeedContentAdapter setOnCommentsClick(OnCommentsClickCallback onCommentsClick) {
        this.onCommentsClick = onCommentsClick;
        return this;
    }

    public FeedContentAdapter setCommentRateCallback(RateView.RateCallback commentRateCallback) {
        this.commentRateCallback = commentRateCallback;
        return this;
    }

    public FeedContentAdapter setCommentReplyCallback(TCallback<CommentItem> commentReplyCallback) {
        this.commentReplyCallback = commentReplyCallback;
        return this;
    }

    public FeedContentAdapter setUserAgent(UserAgent userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public FeedContentAdapter setLogWebViewHeaders(boolean logWebViewHeaders) {
        this.logWebViewHeaders = logWebViewHeaders;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // The view type is inflated as a layout id, so every VIEW_TYPE constant checked below must
        // name a layout resource. An unlisted type is still inflated here before the exception at
        // the end of the chain.
        View view = li.inflate(viewType, parent, false);

        BaseItemHolder baseItemHolder;
        // Each branch captures the current field values. A callback set later never reaches a
        // holder that already exists.
        if (viewType == FeedContentAdItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentAdHolder(view);
        } else if (viewType == FeedContentTimeItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentTimeHolder(view);
        } else if (viewType == CommentItem.VIEW_TYPE) {
            baseItemHolder = new CommentHolder(view, commentReplyCallback, commentRateCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_NEWS) {
            baseItemHolder = new NewsHolder(view, onCommentsClick);
        } else if (viewType == SectionTitleItem.VIEW_TYPE) {
            baseItemHolder = new SectionTitleHolder(view);
        } else if (viewType == SectionButtonItem.VIEW_TYPE) {
            baseItemHolder = new SectionButtonHolder(view);
        } else if (viewType == FeedDetailsTagsItem.VIEW_TYPE) {
            baseItemHolder = new FeedDetailsTagsHolder(view);
            ((FeedDetailsTagsHolder) baseItemHolder).setOnTagTap(onTagTap);
        } else if (viewType == FeedContentTitleItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentTitleHolder(view);
        } else if (viewType == FeedContentWebViewItem.VIEW_TYPE) {
            // The web view holder receives the full set of settings. Changing any of them
            // afterwards does not affect holders already created.
            baseItemHolder = new FeedContentWebViewHolder(view);
            ((FeedContentWebViewHolder) baseItemHolder).setUiPrefs(uiPrefs);
            ((FeedContentWebViewHolder) baseItemHolder).setBaseUrl(baseUrl);
            ((FeedContentWebViewHolder) baseItemHolder).setOnUrlTap(onUrlTap);
            ((FeedContentWebViewHolder) baseItemHolder).setUserAgent(userAgent);
            ((FeedContentWebViewHolder) baseItemHolder).setJsInterface(jsInterface);
            ((FeedContentWebViewHolder) baseItemHolder).setLogHeaders(logWebViewHeaders);
        } else if (viewType == FeedContentAuthorsItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentAuthorsHolder(view);
        } else if (viewType == FeedContentPublishedByItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentPublishedByHolder(view);
        } else if (viewType == FeedContentSourceItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentSourceHolder(view);
            ((FeedContentSourceHolder) baseItemHolder).setOnUrlTap(onUrlTap);
        } else if (viewType == FeedContentBlogTitleItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentBlogTitleHolder(view, onBlogTitleTap);
        } else if (viewType == NativeAdMarkerItem.VIEW_TYPE) {
            // The ad marker row has no item-specific holder, so the generic one is used.
            baseItemHolder = new SimpleItemViewHolder(view);
        } else if (viewType == FeedContentBlogDisclaimerItem.VIEW_TYPE) {
            baseItemHolder = new FeedContentBlogDisclaimerHolder(view, onBlogTitleTap);
        } else {
            // An unknown type stops with an exception rather than producing an empty row.
            throw new IllegalStateException("Can not create view holder, unsupported view type: " + viewType);
        }

        // Click wiring is common to every branch, so it runs once after the chain.
        setOnItemClickListenerInViewHolder(baseItemHolder);
        return baseItemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without a holder there is nothing to bind.
        if (holder == null) {
            return;
        }

        BaseItemHolder baseItemHolder = (BaseItemHolder) holder;
        // Every holder built above is a BaseItemHolder, so one bindData call serves all view
        // types.
        baseItemHolder.bindData(getItem(position));
    }

    /**
     * getPosition looks the marker up by its view type. A negative result means there is no
     * marker, and then the tags item is not added at all. With the marker at index 7, addItem
     * receives index 7.
     */
    public void insertTagsBeforeTheNativeAd(FeedDetailsTagsItem tagsItem) {
        int nativeAdMarkerPosition = getPosition(NativeAdMarkerItem.VIEW_TYPE);
        if (nativeAdMarkerPosition >= 0) {
            addItem(tagsItem, nativeAdMarkerPosition);
        }
    }
}
