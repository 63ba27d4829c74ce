/*
 * Shows the index feed for one category as a list of news, articles, video galleries, polls,
 * matches, trends and native ads. onCreate resolves the category from the arguments, builds the
 * adapter and ListDelegate, starts the poll, ad and rate delegates, and starts the first load.
 * Because the instance is retained, this setup runs once, while onCreateView and onDestroyView
 * attach and release each new view. load and reload both fetch through IndexFeedSource, compute
 * MoPub ad slots from where section titles fall in the result, and then hand the list to
 * ListDelegate. Taps go to content runners, section screens, the match center switch or the
 * app-link handler.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mopub.nativeads.MoPubNativeAdPositioning;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.sidebar.SidebarSwitcherHolder;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.NativeAdDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.fragments.CanBeSection;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.ads.NativeAdMarkerItem;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedSource;
import ru.pelrorex.modules.feed.extended.di.components.ExtendedFeedComponent;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.feed.extended.ui.activities.IndexVideoGalleryActivity;
import ru.pelrorex.modules.feed.extended.ui.adapters.IndexFeedAdapter;
import ru.pelrorex.modules.feed.extended.ui.delegates.PollsDelegate;
import ru.pelrorex.modules.feed.extended.ui.items.TrendItem;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexVideoGalleryItem;
import ru.pelrorex.modules.feed.extended.ui.items.polls.PollVariantItem;
import ru.pelrorex.modules.feed.ui.fragments.ArticlesFragment;
import ru.pelrorex.modules.feed.ui.fragments.NewsFragment;
import ru.pelrorex.modules.feed.ui.fragments.TribuneFragment;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionHeaderItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Subscription;

import timber.log.Timber;

public class IndexFeedFragment extends BaseFragment implements CanBeSection {

    @Inject
    MainRouter router;
    @Inject
    UIPreferences uiPrefs;
    @Inject
    RateDelegate rateDelegate;
    @Inject
    IndexFeedSource dataSource;
    @Inject
    PollsDelegate pollsDelegate;
    @Inject
    NativeAdDelegate adsDelegate;
    @Inject
    IAppLinkHandler appLinkHandler;
    @Inject
    CategoriesManager categoriesManager;
    @Inject
    SidebarSwitcherHolder sidebarSwitcherHolder;
    @Inject
    IContentRunnerFactory runnerFactory;

    /**
     * adapter, listDelegate and params are built in onCreate and outlive each view because the
     * instance is retained. contentSubscription holds the one feed request currently feeding the
     * list.
     */
    private IndexFeedAdapter adapter;
    private ListDelegate<Item> listDelegate;
    private Subscription contentSubscription;
    private FeedParams params;

    /**
     * Index for all categories, not offered as a section. IndexFragment uses it when it has no
     * category.
     */
    public static IndexFeedFragment newInstance() {
        return newInstance(Categories.ALL.id, false);
    }

    /**
     * The arguments are read back in onCreate (category_id) and in isSection (can_be_section).
     */
    public static IndexFeedFragment newInstance(long categoryId, boolean canBeSection) {
        IndexFeedFragment fragment = new IndexFeedFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", categoryId);
        args.putBoolean("can_be_section", canBeSection);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, its adapter and its loaded data across configuration changes, so
        // onCreate and load run once rather than on each rotation.
        setRetainInstance(true);

        // A missing argument yields -1. If CategoriesManager has no category for the id, the
        // exception below stops creation instead of building params without a category.
        long categoryId = getArguments().getLong("category_id", -1);
        Category category = categoriesManager.byId(categoryId);

        if (category == null) {
            throw new IllegalStateException("category with id " + categoryId + " not found");
        }

        params = new FeedParams(category);

        // The adapter callbacks point back at this fragment. Only the match click is handled
        // inline, opening MatchActivity with the item's id.
        adapter = new IndexFeedAdapter(uiPrefs)
                .setOnVideoClick(this::onVideoClick)
                .setOnPollVariantSelect(this::onPollVoteRequest)
                .setOnMatchClick(item -> MatchActivity.start(getActivity(), item.getId()))
                .setRateCallback(rateDelegate.onRate)
                .setOnAllItemsClick(this::onAllItemsClick);

        // reload becomes the list's refresh callback and onItemPress its tap callback. The three
        // ad layouts cover the static, Fb and video ad kinds.
        listDelegate = new ListDelegate<Item>(adapter, this::reload, this::onItemPress)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setStaticAdLayout(R.layout.item_mopub_big)
                .setFbAdLayout(R.layout.item_mopub_big_fb)
                .setVideoAdLayout(R.layout.item_mopub_video)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);
        // The delegates get the activity here, before onCreateView hands them a view.
        listDelegate.onCreate(getCompatActivity());
        listDelegate.refreshProgressIndicator(categoryId);

        pollsDelegate.onCreate(getCompatActivity());
        adsDelegate.onCreate(getCompatActivity());
        rateDelegate.onCreate(getCompatActivity());

        // The subscription runs in onCreate, once per retained instance, so it lasts until the
        // fragment is destroyed and every later view sees text size changes.
        uiPrefs.textSize.get(TextSizeFamily.TITLE)
                .compose(unsubscribeOnDestroy())
                .subscribe(textSize -> listDelegate.onTextSizeChanged());

        // Loading starts in onCreate rather than in onCreateView, so a recreated view does not
        // start a new request.
        load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        // Each new view goes to the four delegates in the same order that onDestroyView later
        // releases them.
        adsDelegate.onCreateView(view);
        listDelegate.onCreateView(view);
        pollsDelegate.onCreateView(view);
        rateDelegate.onCreateView(view);

        return view;
    }

    /**
     * load passes false to getList and reload passes true. Both first drop the previous
     * subscription, so an older, slower response cannot call finishLoading after a newer one.
     * Errors go to listDelegate.handleError.
     */
    private void load() {
        RxUtils.safeUnsubscribe(contentSubscription);
        contentSubscription = dataSource.getList(params, false)
                .compose(waitSidebarClose())
                .subscribe(items -> {
                    // Ad positions are computed before finishLoading because setAdsPositioning
                    // appends marker items to this same list, so the delegate receives them too.
                    setAdsPositioning(items);
                    listDelegate.finishLoading(items);
                }, listDelegate::handleError);
    }

    private void reload() {
        RxUtils.safeUnsubscribe(contentSubscription);
        contentSubscription = dataSource.getList(params, true)
                .compose(waitSidebarClose())
                .subscribe(items -> {
                    setAdsPositioning(items);
                    listDelegate.finishLoading(items);
                }, listDelegate::handleError);
    }

    // setting positioning after data is loaded
    private void setAdsPositioning(List<Item> items) {
        // Builds fixed ad slots from section titles. Example: for items [title, news, news, title,
        // gallery], newsIndex is 1 and articleIndex is -1, so 1 is used; item 0 is a
        // SectionTitleItem, giving slot 0+0=0. The gallery is at 4 and item 3 is a title, giving
        // slot 3+1=4. Two markers then grow the list from 5 to 7 items, so the last slot is
        // 7-1+2=8.
        MoPubNativeAdPositioning.MoPubClientPositioning positioning = MoPubNativeAdPositioning.clientPositioning();

        int newsIndex = CollectionUtils.indexOf(items, item -> item.getViewType() == FeedItem.VIEW_TYPE_NEWS);
        int articleIndex = CollectionUtils.indexOf(items, item -> item.getViewType() == FeedItem.VIEW_TYPE_ARTICLE);

        // The later of the first news item and the first article is used; for example, news at 1
        // and articles at 6 gives 6. If both are absent, both are -1 and no slot is added.
        addAdPositionBeforeSectionTitle(positioning, articleIndex >= newsIndex ? articleIndex : newsIndex, 0, items);

        int videoOrTribuneIndex = CollectionUtils.indexOf(items, item -> item.getViewType() == IndexVideoGalleryItem.VIEW_TYPE);
        // Without a video gallery, the first post item takes its place. If neither exists, the
        // index stays -1 and the call below adds nothing.
        if (videoOrTribuneIndex == -1) {
            videoOrTribuneIndex = CollectionUtils.indexOf(items, item -> item.getViewType() == FeedItem.VIEW_TYPE_POST);
        }

        // Offset 1 puts this slot one past its title's index, while the first call used the
        // title's own index.
        addAdPositionBeforeSectionTitle(positioning, videoOrTribuneIndex, 1, items);

        items.add(new NativeAdMarkerItem());
        items.add(new NativeAdMarkerItem());
        positioning.addFixedPosition(items.size() - 1 + 2);

        listDelegate.setClientPositioning(positioning);
    }

    private void addAdPositionBeforeSectionTitle(MoPubNativeAdPositioning.MoPubClientPositioning positioning,
                                                 int index, int offset, List<Item> items) {
        // Only a SectionTitleItem directly before the found item gets a slot. An index of 0 or -1
        // gives a negative title position, so nothing is added and items.get is never called out
        // of range.
        int titlePosition = index - 1;

        if (titlePosition >= 0 && items.get(titlePosition).getViewType() == SectionTitleItem.VIEW_TYPE) {
            positioning.addFixedPosition(titlePosition + offset);
        }
    }

    /**
     * FeedItems open through a content runner, while section headers and trends navigate
     * elsewhere. Any other item type is ignored.
     */
    private void onItemPress(Item item) {
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            // Changes go to a clone, so the fragment's own params, which load and reload reuse,
            // keep their offsets and ids.
            FeedParams params = this.params.createClone()
                    .resetOffsets()
                    .setId(feedItem.getId())
                    .setPostId(feedItem.getFeed().getPostId());


            // runnerFactory may return null for an item it cannot open. That case is only logged
            // and nothing opens.
            IRunner runner = runnerFactory.build(item, "index_feed_source", params, true);
            if (runner != null) {
                runner.run(router);
            } else {
                Timber.e("can not open content: no runner is built by content factory %s", runnerFactory.getClass().getSimpleName());
            }
        } else if (item instanceof SectionHeaderItem) {
            // A null button doc type, or one not listed below, does nothing. MATCH switches the
            // sidebar only once its holder is initialised.
            DocType docType = ((SectionHeaderItem) item).getButtonDocType();

            if (docType != null) {
                switch (docType) {
                    case NEWS:
                        ContainerActivity.start(getActivity(), R.string.sidebar_news, NewsFragment.newInstance(params.getCategoryId(), false));
                        break;
                    case MATERIAL:
                        ContainerActivity.start(getActivity(), R.string.sidebar_articles, ArticlesFragment.newInstance(params.getCategoryId(), false));
                        break;
                    case BLOG_POST:
                        ContainerActivity.start(getActivity(), R.string.sidebar_tribune, TribuneFragment.newInstance(params.getCategoryId(), false));
                        break;
                    case MATCH:
                        if (sidebarSwitcherHolder.isInit()) {
                            sidebarSwitcherHolder.get().switchByName("match_center");
                        }
                        break;
                }
            }
        } else if (item instanceof TrendItem) {
            // Trend taps go to the app-link handler with only the trend's applink string.
            String applink = ((TrendItem) item).getTrend().getApplink();
            appLinkHandler.handleAppLink(new AppLink(applink, null));
        }
    }

    /**
     * Same routing as for a tapped SectionHeaderItem. Here the doc type comes straight from the
     * adapter's all-items callback.
     */
    private void onAllItemsClick(DocType docType) {
        if (docType != null) {
            switch (docType) {
                case NEWS:
                    ContainerActivity.start(getActivity(), R.string.sidebar_news, NewsFragment.newInstance(params.getCategoryId(), false));
                    break;
                case MATERIAL:
                    ContainerActivity.start(getActivity(), R.string.sidebar_articles, ArticlesFragment.newInstance(params.getCategoryId(), false));
                    break;
                case BLOG_POST:
                    ContainerActivity.start(getActivity(), R.string.sidebar_tribune, TribuneFragment.newInstance(params.getCategoryId(), false));
                    break;
                case MATCH:
                    if (sidebarSwitcherHolder.isInit()) {
                        sidebarSwitcherHolder.get().switchByName("match_center");
                    }
                    break;
            }
        }
    }

    private void onVideoClick(IndexVideoGallery gallery, int position) {
        IndexVideoGalleryActivity.start(getActivity(), gallery, position);
    }

    /**
     * The adapter redraws the poll state at once, and pollsDelegate is then given updatePollState
     * as its callback for later updates.
     */
    private void onPollVoteRequest(PollVariantItem item) {
        adapter.updatePollState(item.getPollItem());
        pollsDelegate.vote(item, adapter::updatePollState);
    }

    @StringRes
    @Override
    public int getTitleRes() {
        return R.string.sidebar_index;
    }

    @Override
    public boolean isSection() {
        // Null arguments and a missing flag both mean this fragment is not a section.
        return getArguments() != null && getArguments().getBoolean("can_be_section", false);
    }

    @Override
    protected void inject(Injector injector) {
        ((ExtendedFeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {

        // View-bound state is released in the same delegate order used in onCreateView, before the
        // base class tears the view down.
        adsDelegate.onDestroyView();
        listDelegate.onDestroyView();
        pollsDelegate.onDestroyView();
        rateDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The content subscription is dropped here, not in onDestroyView, because the request
        // started in onCreate belongs to the fragment, not to a view.
        adsDelegate.onDestroy();
        listDelegate.onDestroy();
        pollsDelegate.onDestroy();
        rateDelegate.onDestroy();
        RxUtils.safeUnsubscribe(contentSubscription);
        super.onDestroy();
    }
}
