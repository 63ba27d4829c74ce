/*
 * Shows one feed entry as a list: onCreate wires the adapter and its delegates, then load asks the
 * data source found under dataSourceKey for the item, turns it into rows, appends a native ad
 * marker and only then calls loadDetails. Tag details go into the adapter just before that marker,
 * and every other detail is appended after it through the list delegate. The loaded FeedItem is
 * kept in a field so that comment replies, screen tracking and the title use its doc type, with
 * the params' doc type as the fallback until it arrives. Both request subscriptions are cancelled
 * on every reload and in onDestroy. The rate, comments and list delegates follow the fragment's
 * lifecycle in step, and a null listDelegate marks an onCreate that stopped early.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.comments.ui.delegates.CommentsDelegate;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.api.util.UserAgent;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.content.AbstractContentFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.ads.NativeAdMarkerItem;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.UrlOpenResolver;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.analytics.Screen;
import ru.pelrorex.modules.feed.cache.FeedDetailsSource;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.list.FeedContentAdapter;
import ru.pelrorex.modules.feed.ui.builders.FeedContentItemsBuilder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.ui.items.content.details.FeedDetailsTagsItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;
import ru.pelrorex.modules.feed.util.ContentJS;
import ru.pelrorex.modules.feed.util.FeedHelper;

import rx.Subscription;

import timber.log.Timber;

/**
 * One news item, article or blog post: its time, title, HTML body and credits, then its tags, top
 * comments and related news once the details arrive. The item comes from the data source named by
 * the key the fragment was built with.
 */
public class FeedContentFragment extends AbstractContentFragment {

    /**
     * Filled by inject(), which casts the injector's component to FeedComponent.
     */
    @Inject DataSourceProvider dataSourceProvider;
    @Inject FeedDetailsSource detailsSource;
    @Inject FeedContentItemsBuilder contentItemsBuilder;
    @Inject UIPreferences uiPrefs;
    @Inject ILocaleHolder localeHolder;
    @Inject UserAgent userAgent;
    @Inject RateDelegate rateDelegate;
    @Inject CommentsDelegate commentsDelegate;
    @Inject IAppLinkHandler appLinkHandler;
    @Inject UrlOpenResolver urlResolver;
    @Inject IContentRunnerFactory runnerFactory;
    @Inject MainRouter router;

    private FeedContentAdapter adapter;
    private ListDelegate<Item> listDelegate;
    private ContentJS jsInterface;
    private FeedItem feedItem;
    /**
     * Kept so that a reload or onDestroy can cancel a request still in flight before anything else
     * happens.
     */
    private Subscription contentSubscription;
    private Subscription detailsSubscription;

    /**
     * The key and params go to setParams; onCreate later reads them as dataSourceKey and params
     * and gives up when either one is null.
     */
    public static FeedContentFragment newInstance(String dataSourceKey, ItemParams params) {
        FeedContentFragment fragment = new FeedContentFragment();
        setParams(fragment, dataSourceKey, params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AbstractContentFragment finishes the screen when its arguments are wrong.
        if (dataSourceKey == null || params == null) {
            // Nothing is built after this return, so listDelegate stays null; onDestroyView and
            // onDestroy test it before touching any delegate.
            return;
        }

        // Passed to the adapter for the content's web views and destroyed in onDestroy.
        jsInterface = new ContentJS(getActivity());
        adapter = new FeedContentAdapter()
                .setUiPrefs(uiPrefs)
                .setBaseUrl(localeHolder.getBaseUrl())
                .setJsInterface(jsInterface)
                .setUserAgent(userAgent)
                .setLogWebViewHeaders(config.isDebug())
                .setOnTagTap(tag -> FeedHelper.openTag(appLinkHandler, tag))
                .setOnUrlTap(url -> urlResolver.openUrl(url, null))
                .setOnBlogTitleTap((blogId, blogName) -> ContainerActivity.start(getActivity(), R.string.title_blog, BlogFragment.newInstance(blogId, blogName)))
                .setOnCommentsClick(new OnCommentsClickCallback() {
                    // Expanding comments sends nothing from this screen.
                    @Override
                    public void onCommentsExpandEventSend(FeedItem item) {}
                })
                .setCommentReplyCallback(item -> commentsDelegate.replyToFeedComment(item, getDocType()))
                .setCommentRateCallback(rateDelegate.onRate);

        // The list's refresh action calls load(true) so the source is asked again rather than
        // served from earlier results; row taps go to onItemPress.
        listDelegate = new ListDelegate<>(adapter, () -> load(true), this::onItemPress)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);
        // Each delegate is created here, gets its view in onCreateView and is released in
        // onDestroyView and onDestroy.
        listDelegate.onCreate(getCompatActivity());
        rateDelegate.onCreate(getCompatActivity());
        commentsDelegate.onCreate(getCompatActivity());

        // A change to the content text size makes the list redraw; unsubscribeOnDestroy ends this
        // subscription with the fragment.
        uiPrefs.textSize.get(TextSizeFamily.CONTENT)
                .compose(unsubscribeOnDestroy())
                .subscribe(size -> listDelegate.onTextSizeChanged());

        load(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_content, container, false);
        listDelegate.onCreateView(view, savedInstanceState);
        rateDelegate.onCreateView(view);
        commentsDelegate.onCreateView(view);
        return view;
    }

    /**
     * Loads the item, shows its content with a native ad marker after it, then adds the details:
     * the tags go above the marker, everything else below.
     */
    @SuppressWarnings("unchecked")
    private void load(boolean reload) {
        // Cancelling both requests first keeps a slower response from an earlier load from landing
        // after this one.
        RxUtils.safeUnsubscribe(contentSubscription, detailsSubscription);
        IDataSource<Item, ItemParams> dataSource = (IDataSource<Item, ItemParams>) dataSourceProvider.getDataSource(dataSourceKey);
        // Results that are not FeedItem are dropped, and feedItem is stored before the rows are
        // built so getDocType already sees the loaded type.
        contentSubscription = dataSource.getItem(params, reload)
                .filter(item -> item instanceof FeedItem)
                .cast(FeedItem.class)
                .doOnNext(item -> feedItem = item)
                .flatMap(item -> contentItemsBuilder.buildContentItems(item).compose(RxUtils.applySchedulers()))
                .subscribe(items -> {
                    // Copied into a new list so the marker can be added without changing the
                    // builder's list.
                    List<Item> content = new ArrayList<>(items);
                    // The marker is the anchor that insertTagsBeforeTheNativeAd later places tags
                    // in front of.
                    content.add(new NativeAdMarkerItem());
                    listDelegate.finishLoading(content);
                    contentItemLoadingSubject.onNext(feedItem);
                    // Details are requested only after the content rows are shown. For content
                    // [time, title, body, credits, ad] and details [tags, comments, related], the
                    // tags end up before ad, while comments and related follow it.
                    loadDetails(reload);
                }, listDelegate::handleError);
    }

    private void loadDetails(boolean reload) {
        detailsSubscription = detailsSource.getList(params, reload)
                .subscribe(details -> {
                    // Sized for the worst case, where none of the details are tags.
                    List<Item> rest = new ArrayList<>(details.size());
                    for (Item detail : details) {
                        if (detail instanceof FeedDetailsTagsItem) {
                            adapter.insertTagsBeforeTheNativeAd((FeedDetailsTagsItem) detail);
                        } else {
                            rest.add(detail);
                        }
                    }
                    // Called even when every detail was a tag, which leaves an empty list to
                    // append.
                    listDelegate.finishLoadingMore(rest);
                }, throwable -> Timber.e(throwable, "can not load details of %s %d", getDocType(), params.getId()));
    }

    private DocType getDocType() {
        // Before the item arrives, and for entries that never pass the FeedItem filter, the type
        // comes from the params the fragment was built with.
        return feedItem != null ? feedItem.getDocType() : params.getDocType();
    }

    private void onItemPress(Item item) {
        // Section buttons of any type other than COMMENT are ignored.
        if (item instanceof SectionButtonItem) {
            SectionButtonItem button = (SectionButtonItem) item;
            if (button.getButtonDocType() == DocType.COMMENT) {
                FeedCommentsActivity.start(getActivity(), button.getObjectId(), button.getObjectDocType(), false);
            }
        } else if (item instanceof FeedItem) {
            // Related items are news and open one by one from the news source.
            FeedParams relatedParams = (FeedParams) new FeedParams().setId(item.getId()).setDocType(DocType.NEWS);
            // The factory may return null, in which case the tap does nothing.
            IRunner runner = runnerFactory.build(item, "news_single_source", relatedParams, false);
            if (runner != null) {
                runner.run(router);
            }
        }
    }

    @Override
    public void trackScreen() {
        DocType docType = getDocType();
        // MATERIAL is tracked as "article"; every other type is tracked under its own name, so
        // NEWS gives NEWS's name.
        String type = docType == DocType.MATERIAL ? "article" : docType.name;
        String id = String.valueOf(params.getId());
        // The same screen names are handed to the rate delegate so its rating events report this
        // screen.
        rateDelegate.setGaScreen(Screen.FEED_CONTENT.getGaScreenName(type, id)).setAppmetricaScreen(Screen.FEED_CONTENT.getAmScreenName(type, id));
        analytics.trackScreen(Screen.FEED_CONTENT.getGaScreenName(type, id), Screen.FEED_CONTENT.getAmScreenName(type, id));
    }

    @Override
    public void refreshFragmentState() {
        // No title is set while the fragment has no activity.
        if (getActivity() != null) {
            getActivity().setTitle(FeedHelper.getContentTitle(getActivity(), getDocType()));
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((FeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Skipped when onCreate returned early and no delegate was set up.
        if (listDelegate != null) {
            listDelegate.onDestroyView();
            rateDelegate.onDestroyView();
            commentsDelegate.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled before the delegates they deliver to are torn down.
        RxUtils.safeUnsubscribe(contentSubscription, detailsSubscription);
        if (listDelegate != null) {
            listDelegate.onDestroy();
            rateDelegate.onDestroy();
            commentsDelegate.onDestroy();
        }
        if (jsInterface != null) {
            jsInterface.destroy();
        }
        super.onDestroy();
    }
}
