/*
 * Shows a paged list of feed items for one tag, driven by an EndlessListDelegate. onCreate looks
 * up the data source by key, builds TagFeedParams from the tag id in the arguments, and wires the
 * adapter and delegate with reload, loadMore and handleClick as callbacks. onViewCreated starts
 * the first load. load, reload and loadMore all replace contentSubscription, cancelling the
 * previous request first, so only the latest request's results reach the delegate. In section mode
 * every result waits for the sidebar to close before it is delivered.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.fragments.CanBeSection;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.analytics.Screen;
import ru.pelrorex.modules.feed.cache.params.TagFeedParams;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.list.TagFeedAdapter;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

import rx.Subscription;

public class TagFeedFragment extends BaseFragment implements CanBeSection {

    /**
     * The four injected fields are filled by TagFeedFragment_MembersInjector through the inject
     * override below, and dataSourceProvider and uiPrefs are already used in onCreate.
     */
    @Inject MainRouter router;
    @Inject UIPreferences uiPrefs;
    @Inject IContentRunnerFactory runnerFactory;
    @Inject DataSourceProvider dataSourceProvider;

    private EndlessListDelegate delegate;
    private IDataSource<Item, TagFeedParams> dataSource;
    /**
     * Shared paging state: load and reload reset its offsets, and loadMore overwrites the offset
     * and last-item fields before each request.
     */
    protected TagFeedParams params;
    /**
     * Holds the single in-flight list request; it is cancelled before each new request and in
     * onDestroy.
     */
    private Subscription contentSubscription;

    /**
     * Builds the non-section variant, so isSection returns false.
     */
    public static TagFeedFragment newInstance(long tagId) {
        return newInstance(tagId, false);
    }

    public static TagFeedFragment newInstance(long tagId, boolean isSection) {
        final Bundle args = new Bundle();
        args.putLong("arg_tag_id", tagId);
        args.putBoolean("arg_section", isSection);

        final TagFeedFragment fragment = new TagFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a retained instance, onCreate does not run again after a configuration change, so
        // params, dataSource and delegate survive it; only the view is rebuilt, and onViewCreated
        // then loads again.
        setRetainInstance(true);

        // The cast is unchecked and relies on the provider returning a source of Item and
        // TagFeedParams for this key. handleClick passes the same key to the content runner.
        dataSource = (IDataSource<Item, TagFeedParams>) dataSourceProvider.getDataSource("tag_feed_source_key");

        // A fragment built without the tag argument gets tag id -1.
        final long tagId = getArguments().getLong("arg_tag_id", -1);
        params = new TagFeedParams(tagId).setMainOnly(0);

        final TagFeedAdapter feedAdapter = new TagFeedAdapter(uiPrefs)
                .setOnCommentsClickCallback(new OnCommentsClickCallback() {
                    @Override
                    public void onCommentsExpandEventSend(FeedItem item) {
                        trackCommentsExpand(item.getId());
                    }
                });
        // The delegate owns the list UI and calls back into reload, loadMore and handleClick.
        // showAd and preferences come from the base class.
        delegate = new EndlessListDelegate<>(feedAdapter, this::reload, this::loadMore, this::handleClick)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setStaticAdLayout(R.layout.item_mopub_big_card_view)
                .setFbAdLayout(R.layout.item_mopub_big_card_view_fb)
                .setVideoAdLayout(R.layout.item_mopub_video_card_view)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);
        // The delegate receives the activity here, before onCreateView hands it the inflated view.
        delegate.onCreate(getCompatActivity());

        // Text size changes redraw the list; the subscription ends when the fragment is destroyed.
        uiPrefs.textSize.get(TextSizeFamily.TITLE)
                .compose(unsubscribeOnDestroy())
                .subscribe(size -> delegate.onTextSizeChanged());
    }

    /**
     * Sends one comment-expand analytics event in which the id passed in is used for the screen
     * names, the event name and the JSON parameters. For example, id 42 gives event name "42" and
     * parameters {"comment": {"expand": "42"}}.
     */
    public void trackCommentsExpand(long id) {
        final String gaLabel = String.format(Locale.US, "%1d", id);
        final String amParams = String.format(Locale.US, "{\"comment\": {\"expand\": \"%1$d\"}}", id);
        final AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(Screen.TAG_FEED.getAmScreenName(String.valueOf(id)))
                .setGaScreenName(Screen.TAG_FEED.getGaScreenName(String.valueOf(id)))
                .setEventCategory("comment_expand")
                .setEventName(gaLabel)
                .setEventParameters(amParams);
        analytics.track(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_list, container, false);
        // The delegate must attach to the inflated list layout before the view is returned.
        delegate.onCreateView(view);

        // As a section, the toolbar may scroll away and casts no elevation; as a standalone
        // screen, it stays fixed with elevation.
        if (isSection()){
            getToolbarActivity().restrictElevation();
            getToolbarActivity().allowToolbarScroll();
        } else {
            getToolbarActivity().allowElevation();
            getToolbarActivity().restrictToolbarScroll();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads once the view exists, so finishLoading always has a list to fill, including after
        // a retained-instance view rebuild.
        load();
    }

    private void load() {
        // Cancels any pending request so a slower earlier response cannot overwrite this one.
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();
        contentSubscription = dataSource
                .getList(params, false)
                .compose(isSection() ? waitSidebarClose() : RxUtils.doNotTouch())
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    private void reload() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();
        contentSubscription = dataSource
                .getList(params, true)
                .compose(isSection() ? waitSidebarClose() : RxUtils.doNotTouch())
                .subscribe(delegate::finishReloading, delegate::handleError);
    }

    /**
     * Pages forward from the last shown item: the offset together with that item's id and
     * timestamp form the cursor for the next request.
     */
    private void loadMore(Item lastItem, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.setOffset(offset);
        params.setLastItemId(lastItem.getId());
        params.setLastItemTimestamp(lastItem.getTimestamp());
        contentSubscription = dataSource
                .getList(params, false)
                .compose(isSection() ? waitSidebarClose() : RxUtils.doNotTouch())
                .subscribe(delegate::finishLoadingMore, e -> delegate.handleError(e, true));
    }

    private void handleClick(Item item) {
        // Only FeedItem clicks open content; clicks on other item types, such as ads, are ignored.
        if (item instanceof FeedItem) {
            final FeedItem feedItem = (FeedItem) item;
            // Works on a clone with reset offsets, so opening an item leaves the fragment's own
            // paging params untouched. The local name shadows the field.
            final TagFeedParams params = this.params.createClone().resetOffsets()
                    .setId(item.getId())
                    .setPostId(feedItem.getFeed().getPostId());
            runnerFactory.build(item, "tag_feed_source_key", params, true).run(router);
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((FeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // The delegate releases its view references before the base class tears down the view.
        delegate.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request so no result is delivered to the delegate after it is
        // destroyed.
        RxUtils.safeUnsubscribe(contentSubscription);
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isSection() {
        // Returns false when the fragment has no arguments or lacks the section flag.
        return getArguments() != null && getArguments().getBoolean("arg_section", false);
    }
}
