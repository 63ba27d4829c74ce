/*
 * Shows a paged feed for the tournament's tag inside a tab, loading pages through a shared data
 * source and rendering them with an endless list delegate. onCreate builds the paging params,
 * adapter and delegate, then starts the first load. After that, the delegate calls back into
 * reloadFeed, loadMoreFeed and handleClick. All three loaders share contentSubscription and the
 * single params object. Each one cancels the previous request before starting another, so only one
 * request at a time reports to the delegate.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;

import rx.Subscription;

import timber.log.Timber;

@Deprecated
public class TournamentFeedFragment extends TournamentFragmentBase {

    @Inject MainRouter router;
    @Inject IContentRunnerFactory runnerFactory;
    @Inject UIPreferences uiPrefs;
    @Inject DataSourceProvider dataSourceProvider;

    private IDataSource<Item, TagFeedParams> dataSource;

    private Subscription contentSubscription;

    private TagFeedAdapter adapter;
    private EndlessListDelegate delegate;
    private TagFeedParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance means onCreate, and with it the first loadFeed, runs once across
        // configuration changes; the adapter, delegate and subscription survive while the views
        // are rebuilt.
        setRetainInstance(true);

        setHasSwipeToRefresh(false);
        setHasZeroView(false);
        setHasErrorView(false);

        // getTagId reads the host activity's callback, which onAttach sets before onCreate runs.
        params = new TagFeedParams(getTagId());
        // The same key is passed to runnerFactory.build in handleClick, so content opened from
        // this list is tied to the same source.
        dataSource = dataSourceProvider.getDataSource("tag_feed_source_key");

        adapter = new TagFeedAdapter(uiPrefs)
                .setOnCommentsClickCallback(new OnCommentsClickCallback() {
                    @Override public void onCommentsExpandEventSend(FeedItem item) {}
                });

        // The delegate receives reloadFeed, loadMoreFeed and handleClick as callbacks; showAd and
        // preferences are inherited from the base classes.
        delegate = new EndlessListDelegate<>(adapter,
                this::reloadFeed,
                this::loadMoreFeed,
                this::handleClick)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setStaticAdLayout(R.layout.item_mopub_big)
                .setFbAdLayout(R.layout.item_mopub_big_fb)
                .setVideoAdLayout(R.layout.item_mopub_video)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);

        delegate.onCreate(getCompatActivity());

        // Each emission of the title text size makes the delegate re-apply sizes;
        // unsubscribeOnDestroy ties this subscription to the fragment's lifetime.
        uiPrefs.textSize.get(TextSizeFamily.TITLE)
                .compose(unsubscribeOnDestroy())
                .subscribe(integer -> delegate.onTextSizeChanged());

        loadFeed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the base class's layout and setupRecyclerView path: the delegate binds itself
        // to fragment_list instead.
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        delegate.onCreateView(view);

        return view;
    }

    /**
     * Cancels any in-flight request and resets the paging offsets so the request starts from the
     * first page.
     */
    private void loadFeed() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();

        contentSubscription = dataSource.getList(params, false)
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    /**
     * Same as loadFeed except that true is passed to getList; both report results through
     * finishLoading.
     */
    private void reloadFeed() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();

        contentSubscription = dataSource.getList(params, true)
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    /**
     * Records the offset and the last shown item's id and timestamp in the shared params, then
     * reports through finishLoadingMore; errors go to handleError with true, separating them from
     * first-page failures.
     */
    private void loadMoreFeed(Item lastItem, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.setOffset(offset);
        params.setLastItemId(lastItem.getId());
        params.setLastItemTimestamp(lastItem.getTimestamp());

        contentSubscription = dataSource.getList(params, false)
                .subscribe(delegate::finishLoadingMore, e -> delegate.handleError(e, true));
    }

    private void handleClick(Item item) {
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            // A clone leaves the fragment's own paging state untouched; the copy resets its
            // offsets and points at the clicked item and its post.
            TagFeedParams newParams = this.params.createClone()
                    .resetOffsets()
                    .setId(item.getId())
                    .setPostId(feedItem.getFeed().getPostId());

            IRunner runner = runnerFactory.build(item, "tag_feed_source_key", newParams, true);
            // build can return null; that case is only logged and the tap does nothing.
            if (runner != null) {
                runner.run(router);
            } else {
                Timber.e("can not open content: null runner is built by %s",
                        runnerFactory.getClass().getSimpleName());
            }
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    protected void executeRequest(boolean force) {}

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getTabId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_feed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // The delegate releases its views before the base class tears down.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps a late result from reaching the delegate after it is destroyed.
        RxUtils.safeUnsubscribe(contentSubscription);
        delegate.onDestroy();
        super.onDestroy();
    }
}
