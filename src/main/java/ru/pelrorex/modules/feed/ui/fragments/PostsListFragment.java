/*
 * Shows an endless list of posts, either for one blog by name or for one category, with per-item
 * rating. The two factories fill different arguments, and onCreate reads all of them with -1 as
 * the default, so whichever set is missing gets a default value. Loading, paging and click
 * handling follow one pattern: one request at a time in contentSubscription, mutable PostsParams,
 * and an EndlessListDelegate that receives the results. A RateDelegate gets the same lifecycle
 * calls as the list delegate. onResume reports a blog screen built from blogId.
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
import ru.pelrorex.modules.feed.analytics.Screen;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.cache.params.PostsParams;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.list.PostsAdapter;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

import rx.Subscription;

import timber.log.Timber;

public class PostsListFragment extends BaseFragment {
	@Inject DataSourceProvider dataSourceProvider;
	@Inject RateDelegate rateDelegate;
	@Inject IContentRunnerFactory runnerFactory;
	@Inject MainRouter router;
	@Inject UIPreferences uiPrefs;

	private IDataSource<Item, PostsParams> dataSource;
	private EndlessListDelegate delegate;
	private PostsParams params;
	private Subscription contentSubscription;
	private String dataSourceKey;
	/**
	 * This is -1 when the fragment comes from the category factory. onResume then reports "-1" as
	 * the blog id.
	 */
	private long blogId;
	/**
	 * The text-size subscription is kept here because it is not tied to unsubscribeOnDestroy.
	 * onDestroy ends it explicitly.
	 */
	private Subscription textSizeSubscription;

	/**
	 * The blog factory sets no category id, so onCreate falls back to -1 for it.
	 */
	public static PostsListFragment newInstance(String blog, String dataSourceKey, long blogId) {
		Bundle args = new Bundle();
		args.putString("blog_name", blog);
		args.putString("arg_data_source_key", dataSourceKey);
		args.putLong("arg_blog_id", blogId);
		PostsListFragment fragment = new PostsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The category factory sets no blog name or blog id, so onCreate reads a null name and a
	 * blogId of -1.
	 */
	public static PostsListFragment newInstance(long categoryId, String dataSourceKey) {
		Bundle args = new Bundle();
		args.putLong("arg_category_id", categoryId);
		args.putString("arg_data_source_key", dataSourceKey);
		PostsListFragment fragment = new PostsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getString gives null when the category factory was used, and that null is passed
		// into PostsParams.
		String blog = getArguments().getString("blog_name");
		long categoryId = getArguments().getLong("arg_category_id", -1);
		dataSourceKey = getArguments().getString("arg_data_source_key");
		blogId = getArguments().getLong("arg_blog_id", -1);
		dataSource = dataSourceProvider.getDataSource(dataSourceKey);

		params = new PostsParams(blog).setCategoryId(categoryId);

		// The RateDelegate gets its activity before the adapter takes its onRate callback, and it
		// receives the same lifecycle calls as the list delegate.
		rateDelegate.onCreate(getCompatActivity());

		PostsAdapter adapter = new PostsAdapter()
			.setRateCallback(rateDelegate.onRate)
			.setOnCommentsClickCallback(new OnCommentsClickCallback() {
				@Override
				public void onCommentsExpandEventSend(FeedItem item) {
				}
			});
		// The delegate is wired like the news list's but sets only one ad layout, and it shows the
		// progress indicator for the category id, which may be -1.
		delegate = new EndlessListDelegate<>(adapter,
			this::reload,
			this::loadMore,
			this::handleClick)
			.setShowAd(showAd)
			.setAdUnitId(preferences.getNativeAdsBigId())
			.refreshProgressIndicator(categoryId)
			.setVideoAdLayout(R.layout.item_mopub_small)
			.setNeedToFixCoordinatorLayoutOverscrollIssue(true);

		delegate.onCreate(getCompatActivity());

		// Any change to the title text size makes the delegate redraw, until onDestroy
		// unsubscribes.
		textSizeSubscription = uiPrefs.textSize.get(TextSizeFamily.TITLE)
			.subscribe(
				textSize -> delegate.onTextSizeChanged()
			);

		load();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The two screen-name builders take their arguments in opposite order. For blogId 7, GA
		// gets ("7", "list") and the other gets ("list", "7").
		String gaScreenName = Screen.BLOG.getGaScreenName(String.valueOf(blogId), "list");
		String amScreenName = Screen.BLOG.getAmScreenName("list", String.valueOf(blogId));
		analytics.trackScreen(gaScreenName, amScreenName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		delegate.onCreateView(view);
		delegate.refreshProgressIndicator(params.getCategoryId());
		// The rating views are attached to the same inflated layout as the list.
		rateDelegate.onCreateView(view);
		return view;
	}

	/**
	 * This resets the offsets and fetches without the true flag that reload uses. The result
	 * replaces the list through finishLoading.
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
	 * This is the same as load but passes true to getList. It runs on the delegate's refresh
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
	 * The offset passed by the delegate is stored in the shared params before the fetch. Results
	 * are appended, and errors are reported with the flag set to true.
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
		// A copy is used, so resetting the offset and setting the item id leave the list's paging
		// state unchanged.
		FeedParams clone = params.createClone().resetOffsets().setId(item.getId());
		IRunner runner = runnerFactory.build(item, dataSourceKey, clone, true);
		if (runner != null) {
			runner.run(router);
		} else {
			Timber.e("can not open content: null runner is built by %s", runnerFactory.getClass().getSimpleName());
		}
	}

	@Override
	protected void inject(Injector injector) {
		injector.<FeedComponent>component().inject(this);
	}

	@Override
	public void onDestroyView() {
		delegate.onDestroyView();
		rateDelegate.onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		RxUtils.safeUnsubscribe(contentSubscription);
		// This is called directly, not through safeUnsubscribe, because onCreate always sets the
		// field before onDestroy can run.
		textSizeSubscription.unsubscribe();
		delegate.onDestroy();
		// The RateDelegate is torn down after the list delegate, in the same order its view was
		// torn down in onDestroyView.
		rateDelegate.onDestroy();
		super.onDestroy();
	}
}
