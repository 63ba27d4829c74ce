/*
 * Shows an endless list of news items for one category, loaded from a data source picked by a
 * string key. onCreate resolves the source, builds the FeedParams and an EndlessListDelegate that
 * calls back into reload, loadMore and handleClick, then starts the first load. The delegate
 * handles the view, ads and progress, and receives every result or error. Only one content request
 * runs at a time: each load cancels the one held in contentSubscription. Clicks open content
 * through a runner built with a copy of the params, and expanding comments sends an analytics
 * event.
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
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.list.NewsAdapter;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

import rx.Subscription;

import timber.log.Timber;

public class NewsListFragment extends BaseFragment {
	@Inject DataSourceProvider dataSourceProvider;
	@Inject IContentRunnerFactory runnerFactory;
	@Inject MainRouter router;
	@Inject UIPreferences uiPrefs;

	private IDataSource<Item, FeedParams> dataSource;
	private EndlessListDelegate delegate;
	/**
	 * These params are shared by all three loaders. load and reload reset their offsets, while
	 * loadMore sets a new offset before each fetch.
	 */
	private FeedParams params;
	/**
	 * Holds the only request in flight. Every loader and onDestroy unsubscribe it before anything
	 * else happens.
	 */
	private Subscription contentSubscription;
	private String dataSourceKey;

	/**
	 * The argument keys must match the ones onCreate reads back.
	 */
	public static NewsListFragment newInstance(long categoryId, String dataSourceKey) {
		Bundle args = new Bundle();
		args.putLong("arg_category_id", categoryId);
		args.putString("arg_data_source_key", dataSourceKey);
		NewsListFragment fragment = new NewsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getLong returns 0 when the key is absent, so a fragment built without arguments
		// for the category falls back to id 0.
		long categoryId = getArguments().getLong("arg_category_id");
		dataSourceKey = getArguments().getString("arg_data_source_key");
		dataSource = dataSourceProvider.getDataSource(dataSourceKey);

		params = new FeedParams().setCategoryId(categoryId);

		NewsAdapter adapter = new NewsAdapter();
		// Each comment expansion in the adapter becomes an analytics event through
		// trackCommentsExpand.
		adapter.setOnCommentsClickCallback(new OnCommentsClickCallback() {
			@Override
			public void onCommentsExpandEventSend(FeedItem item) {
				trackCommentsExpand(item.getId());
			}
		});
		// The delegate takes the three loaders and the click handler as callbacks. Ads follow the
		// inherited showAd flag, and the ad unit id comes from preferences.
		delegate = new EndlessListDelegate<>(adapter,
			this::reload,
			this::loadMore,
			this::handleClick)
			.setShowAd(showAd)
			.setAdUnitId(preferences.getNativeAdsBigId())
			.refreshProgressIndicator(categoryId)
			.setVideoAdLayout(R.layout.item_mopub_video)
			.setFbAdLayout(R.layout.item_mopub_small_fb)
			.setStaticAdLayout(R.layout.item_mopub_small)
			.setNeedToFixCoordinatorLayoutOverscrollIssue(true);
		// The delegate gets its activity here. Its view is attached later, in onCreateView.
		delegate.onCreate(getCompatActivity());

		// Any change to the title text size makes the delegate redraw; the subscription is created
		// here in onCreate, so it ends when the fragment is destroyed.
		uiPrefs.textSize.get(TextSizeFamily.TITLE)
			.compose(unsubscribeOnDestroy())
			.subscribe(sizeSp -> delegate.onTextSizeChanged());

		// The first load starts in onCreate rather than per view, so a rebuilt view does not fetch
		// the list again.
		load();
	}

	private void trackCommentsExpand(long id) {
		// "%1d" prints the id in decimal with a minimum width of 1. For id 57, the name is "57"
		// and the parameters are {"comment": {"expand": "57"}}.
		String eventName = String.format(Locale.US, "%1d", id);
		String eventParameters = String.format(Locale.US, "{\"comment\": {\"expand\": \"%1$d\"}}", id);

		// Both screen names are null, so the event is tied only to its category, name and
		// parameters, not to a screen.
		AnalyticsEvent event = new AnalyticsEvent()
			.setAppmetricaScreenName(null)
			.setGaScreenName(null)
			.setEventCategory("comment_expand")
			.setEventName(eventName)
			.setEventParameters(eventParameters);

		analytics.track(event);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		delegate.onCreateView(view);
		// The progress indicator is refreshed again once a view exists, using the category id
		// stored in params.
		delegate.refreshProgressIndicator(params.getCategoryId());
		return view;
	}

	/**
	 * The first page is fetched with the second getList argument set to false. The result goes to
	 * finishLoading, which means it replaces the list instead of being appended.
	 */
	private void load() {
		RxUtils.safeUnsubscribe(contentSubscription);
		params.resetOffsets();
		contentSubscription = dataSource.getList(params, false)
			.compose(waitSidebarClose())
			.subscribe(
				delegate::finishLoading,
				delegate::handleError
			);
	}

	/**
	 * This is the same as load except that getList gets true. It is run by the delegate's refresh
	 * callback.
	 */
	private void reload() {
		RxUtils.safeUnsubscribe(contentSubscription);
		params.resetOffsets();
		contentSubscription = dataSource.getList(params, true)
			.compose(waitSidebarClose())
			.subscribe(
				delegate::finishLoading,
				delegate::handleError
			);
	}

	/**
	 * The delegate supplies the offset. For example, with 20 items shown it may pass 20, which
	 * goes into params before the fetch. Results are appended through finishLoadingMore, and
	 * errors are reported with the flag set to true.
	 */
	private void loadMore(Item lastVisible, int offset) {
		RxUtils.safeUnsubscribe(contentSubscription);
		params.setOffset(offset);
		contentSubscription = dataSource.getList(params, false)
			.compose(waitSidebarClose())
			.subscribe(
				delegate::finishLoadingMore,
				e -> delegate.handleError(e, true)
			);
	}

	private void handleClick(Item item) {
		// A clone is used so that resetting the offset and setting the id do not change the list's
		// own paging state.
		FeedParams clone = params.createClone().resetOffsets().setId(item.getId());
		IRunner runner = runnerFactory.build(item, dataSourceKey, clone, true);
		// If the factory returns null, the tap only logs an error and nothing opens.
		if (runner != null) {
			runner.run(router);
		} else {
			Timber.e("can not open content: null runner is built by %s", runnerFactory.getClass().getSimpleName());
		}
	}

	@Override
	public int getTitleRes() {
		return R.string.sidebar_news;
	}

	@Override
	protected void inject(Injector injector) {
		injector.<FeedComponent>component().inject(this);
	}

	@Override
	public void onDestroyView() {
		delegate.onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The in-flight request is cancelled before the delegate is destroyed, so no result
		// arrives at a destroyed delegate.
		RxUtils.safeUnsubscribe(contentSubscription);
		delegate.onDestroy();
		super.onDestroy();
	}
}
