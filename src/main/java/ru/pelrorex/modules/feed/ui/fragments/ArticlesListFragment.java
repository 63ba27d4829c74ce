/*
 * Shows an endless list of feed items for one category, read from a data source chosen by key.
 * onCreate reads the arguments, looks up the data source, builds the FeedParams and wires an
 * ArticlesAdapter into an EndlessListDelegate, with reload, loadMore and handleClick as its
 * callbacks, then starts the first load; the view is attached to the delegate later, in
 * onCreateView. Every load shares one params object and one contentSubscription, and cancels the
 * previous request before changing offsets, so only the newest result reaches the delegate. A
 * click on a feed item opens it through a runner built from a copy of the params.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.list.ArticlesAdapter;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

import rx.Subscription;

import timber.log.Timber;

public class ArticlesListFragment extends BaseFragment {

    @Inject
    MainRouter router;

    @Inject
    UIPreferences uiPrefs;

    @Inject
    RateDelegate rateDelegate;

    @Inject
    DataSourceProvider dataSourceProvider;

    @Inject
    IContentRunnerFactory runnerFactory;

    private EndlessListDelegate delegate;
    private IDataSource<Item,FeedParams> dataSource;
    /**
     * The key selects the data source and is also handed to the runner factory when an item opens.
     */
    private String dataSourceKey;
    /**
     * Created once in onCreate and changed by each load; handleClick works on a clone so the list
     * offsets stay intact.
     */
    private FeedParams params;
    private Subscription contentSubscription;

    public static ArticlesListFragment newInstance(long categoryId, String source) {
        Bundle bundle = new Bundle();
        // These argument keys must match the ones onCreate reads back.
        bundle.putLong("arg_category_id", categoryId);
        bundle.putString("arg_data_source_key", source);

        ArticlesListFragment fragment = new ArticlesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long categoryId = getArguments().getLong("arg_category_id");
        dataSourceKey = getArguments().getString("arg_data_source_key");
        rateDelegate.onCreate(getCompatActivity());
        dataSource = dataSourceProvider.getDataSource(dataSourceKey);
        params = new FeedParams().setCategoryId(categoryId);
        ArticlesAdapter adapter = new ArticlesAdapter(uiPrefs)
                .setRateCallback(rateDelegate.onRate)
                .setOnCommentsClickCallback(new OnCommentsClickCallback() {
                    @Override
                    public void onCommentsExpandEventSend(FeedItem item) {
                        //nothing
                    }
                });
        // The delegate calls reload, loadMore and handleClick itself; this fragment only starts
        // the very first load.
        delegate = new EndlessListDelegate<>(adapter, this::reload, this::loadMore, this::handleClick)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .refreshProgressIndicator(categoryId)
                .setVideoAdLayout(R.layout.item_mopub_video)
                .setFbAdLayout(R.layout.item_mopub_article_fb)
                .setStaticAdLayout(R.layout.item_mopub_article)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);
        delegate.onCreate(getCompatActivity());
        // Any change to the title text size makes the delegate redraw its items. The subscription
        // ends with the fragment.
        uiPrefs.textSize.get(TextSizeFamily.TITLE).compose(unsubscribeOnDestroy()).subscribe(s -> delegate.onTextSizeChanged());
        // Starting the first load in onCreate means a rebuilt view does not fetch the list again.
        load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        delegate.onCreateView(view);
        // Called again here with the category id, now that the delegate has its view.
        delegate.refreshProgressIndicator(params.getCategoryId());
        rateDelegate.onCreateView(view);
        return view;
    }

    /**
     * Differs from reload only in passing false instead of true as the second argument of getList.
     */
    private void load() {
        RxUtils.safeUnsubscribe(contentSubscription);
        // Offsets are reset so the request starts from the beginning, not from the offset loadMore
        // left behind.
        params.resetOffsets();
        contentSubscription = dataSource.getList(params, false)
                .compose(waitSidebarClose())
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    private void reload() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();
        contentSubscription = dataSource.getList(params, true)
                .compose(waitSidebarClose())
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    /**
     * The delegate supplies the offset, for example 20 once twenty items are shown; that value
     * goes into the shared params for the next page request.
     */
    private void loadMore(Item lastItem, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.setOffset(offset);
        contentSubscription = dataSource.getList(params, false)
                .compose(waitSidebarClose())
                .subscribe(delegate::finishLoadingMore, e -> delegate.handleError(e, true));
    }

    private void handleClick(Item item) {
        // Clicks on anything other than a FeedItem are ignored.
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;

            //тут нужно готовить дополнительные параметры, которые нужны статье,
            //но не нужны списку. Пока это только PostId
            final FeedParams paramsClone = params.createClone()
                    .resetOffsets()
                    .setId(item.getId())
                    .setPostId(feedItem.getFeed().getPostId());

            // The clone, with its offsets reset and the item and post ids set, goes to the runner
            // along with the same data source key the list uses.
            final IRunner runner = runnerFactory.build(item, dataSourceKey, paramsClone, true);
            if (runner != null) {
                runner.run(router);
            } else {
                // With a null runner nothing opens; only the factory's class name is logged.
                Timber.e("can not open content: null runner is built by %s", runnerFactory.getClass().getSimpleName());
            }
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_articles;
    }

    @Override
    protected void inject(Injector injector) {
        ((FeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Releases view-bound state only; the loaded data and the pending request stay for the
        // next view.
        delegate.onDestroyView();
        rateDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The pending request is cancelled here, when the fragment itself goes away, not when its
        // view does.
        RxUtils.safeUnsubscribe(contentSubscription);
        delegate.onDestroy();
        rateDelegate.onDestroy();
        super.onDestroy();
    }
}
