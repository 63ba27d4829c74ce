/*
 * Shows the news feed for the player's tag as an endless list with ads. PlayerInfo updates drive
 * loading: update builds TagFeedParams from the tag id and loadFeed fetches the first page.
 * EndlessListDelegate then calls reloadFeed to refresh, loadMoreFeed for further pages and
 * handleClick for taps. Only one data-source subscription is held at a time: each load
 * unsubscribes the previous one first, and onDestroy drops the last. A tapped feed item opens
 * through a runner built from a clone of the current params.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.cache.params.TagFeedParams;
import ru.pelrorex.modules.feed.ui.adapter.list.TagFeedAdapter;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;

import rx.Subscription;

import timber.log.Timber;

public class PlayerFeedFragment extends PlayerFragmentBase implements Observer {
    @Inject UIPreferences uiPrefs;
    @Inject IContentRunnerFactory runnerFactory;
    @Inject DataSourceProvider dataSourceProvider;
    @Inject MainRouter router;

    /**
     * Looked up by "tag_feed_source_key", the same key that handleClick passes to the runner
     * factory.
     */
    private IDataSource<Item, TagFeedParams> dataSource;
    /**
     * The single in-flight feed request, replaced by every load method.
     */
    private Subscription contentSubscription;
    private TagFeedAdapter adapter;
    private EndlessListDelegate delegate;
    private TagFeedParams params;
    private PlayerInfo playerInfo;

    @Override
    public int getTabId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_feed;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the delegate, params and subscription across configuration
        // changes. The base's swipe-to-refresh, zero and error views are turned off, and errors go
        // to the delegate's handleError.
        setRetainInstance(true);
        setHasSwipeToRefresh(false);
        setHasZeroView(false);
        setHasErrorView(false);

        dataSource = dataSourceProvider.getDataSource("tag_feed_source_key");

        // The three method references give the delegate its refresh, load-more and click handlers.
        // The comments-expand callback does nothing.
        delegate = new EndlessListDelegate<>(new TagFeedAdapter(uiPrefs)
                .setOnCommentsClickCallback(new OnCommentsClickCallback() {
                    @Override
                    public void onCommentsExpandEventSend(FeedItem feedModel) {
                        // empty
                    }
                }), this::reloadFeed, this::loadMoreFeed, this::handleClick)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setStaticAdLayout(R.layout.item_mopub_big)
                .setFbAdLayout(R.layout.item_mopub_big_fb)
                .setVideoAdLayout(R.layout.item_mopub_video)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);
        // Called before the text-size subscription, which calls into the delegate.
        delegate.onCreate(getCompatActivity());

        // Each title text-size change lets the delegate update its rows. unsubscribeOnDestroy ends
        // this subscription when the fragment is destroyed.
        uiPrefs.textSize.get(TextSizeFamily.TITLE)
            .compose(unsubscribeOnDestroy())
            .subscribe(ts -> delegate.onTextSizeChanged());

        getPlayerInfo().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Replaces the base layout with fragment_list and gives the root to the delegate instead
        // of calling setupRecyclerView.
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        delegate.onCreateView(root);
        return root;
    }

    /**
     * Overridden with no body, so no superclass onViewCreated logic runs for this tab.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // empty
    }

    @Override
    public void onDestroyView() {
        // The delegate lets go of its views before the base class tears down the view.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops the pending request and stops observing before the delegate is destroyed, so no
        // load can start or finish into a destroyed delegate.
        RxUtils.safeUnsubscribe(contentSubscription);
        getPlayerInfo().deleteObserver(this);
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void executeRequest(boolean forceUpdate) {
        // empty
    }

    /**
     * Differs from reloadFeed only by passing false instead of true as getList's second argument.
     */
    private void loadFeed() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();
        contentSubscription = dataSource.getList(params, false)
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    private void reloadFeed() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();
        contentSubscription = dataSource.getList(params, true)
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    /**
     * Continues from the last shown item by setting its id, timestamp and the delegate's offset.
     * Errors are reported with the extra flag true, marking them as load-more failures.
     */
    private void loadMoreFeed(Item lastItem, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.setOffset(offset);
        params.setLastItemId(lastItem.getId());
        params.setLastItemTimestamp(lastItem.getTimestamp());
        contentSubscription = dataSource.getList(params, false)
                .subscribe(delegate::finishLoadingMore, e -> delegate.handleError(e, true));
    }

    @Override
    public void update(Observable observable, Object playerInfo) {
        // Every notification builds fresh params for the tag, discarding earlier offsets, and
        // restarts from the first page.
        this.playerInfo = (PlayerInfo) playerInfo;
        params = new TagFeedParams(this.playerInfo.getTagId());
        loadFeed();
    }

    private void handleClick(Item item) {
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            // Works on a clone so the list's own params keep their paging offsets. The clone gets
            // reset offsets plus the item id and post id.
            TagFeedParams feedParams = params.createClone()
                    .resetOffsets()
                    .setId(item.getId())
                    .setPostId(feedItem.getFeed().getPostId());
            IRunner runner = runnerFactory.build(item, "tag_feed_source_key", feedParams, true);

            // When the factory returns no runner, the tap only logs an error.
            if (runner != null) {
                runner.run(router);
            } else {
                Timber.e("can not open content: null runner is built by %s", runnerFactory.getClass().getSimpleName());
            }
        }
    }
}
