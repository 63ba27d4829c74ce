/*
 * Lists the user's bookmarks and keeps the list in step with bookmarks added or removed elsewhere.
 * Everything except the views is set up in onCreate: the adapter, the list delegate that calls
 * load for data and onItemPress for taps, and subscriptions to the text-size, bookmark-added and
 * bookmark-removed streams that last until onDestroy. load first runs in onCreate, before the view
 * exists, and the delegate calls it again later. onDestroyView releases only the view-bound parts
 * of the delegates, while onDestroy cancels the load and finishes them.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.bookmarks.BookmarksSource;
import ru.pelrorex.modules.feed.cache.params.FeedParams;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.list.TagFeedAdapter;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class BookmarksFragment extends BaseFragment {

	@Inject BookmarksSource source;
	@Inject RateDelegate rateDelegate;
	@Inject MainRouter router;
	@Inject UIPreferences uiPrefs;
	@Inject IContentRunnerFactory runnerFactory;
	@Inject PublishSubject<Item> bookmarkAddedSubject;
	@Inject PublishSubject<ItemParams> bookmarkRemovedSubject;

	private FeedParams params;
	private ListDelegate<Item> delegate;
	private Subscription contentSubscription;

	public static BookmarksFragment newInstance() {
		return new BookmarksFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Default feed params: its category id drives the delegate's progress indicator, and a
		// clone of it is the base for each item's click params.
		params = new FeedParams();

		rateDelegate.onCreate(getCompatActivity());

		TagFeedAdapter adapter = new TagFeedAdapter(uiPrefs)
				.setRateCallback(rateDelegate.onRate);

		delegate = new ListDelegate<>(adapter, this::load, this::onItemPress);
		delegate.onCreate(getCompatActivity());
		delegate.setNeedToFixCoordinatorLayoutOverscrollIssue(true);

		// Text size changes are followed while the fragment exists; the delegate skips them
		// while it has no view.
		uiPrefs.textSize.get(TextSizeFamily.TITLE)
				.compose(unsubscribeOnDestroy())
				.subscribe(size -> delegate.onTextSizeChanged());

		// New bookmarks are inserted at position 0, the top of the list, and delivered on the main
		// thread.
		bookmarkAddedSubject.compose(unsubscribeOnDestroy())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(item -> adapter.addItem(item, 0));

		bookmarkRemovedSubject.compose(unsubscribeOnDestroy())
				.subscribe(params -> {
					Item item = adapter.getItem(params.getId());
					if (item != null) {
						adapter.removeItem(item);
						if (adapter.getItemCount() == 0) {
							delegate.noBookmarksZeroData();
						}
					}
				});

		load();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		getToolbarActivity().allowElevation();
		getToolbarActivity().restrictToolbarScroll();

		delegate.onCreateView(view);
		delegate.refreshProgressIndicator(params.getCategoryId());

		rateDelegate.onCreateView(view);

		return view;
	}

	private void load() {
		// Cancels any earlier load first, so a reload requested by the delegate never leaves two
		// requests delivering into the same list.
		RxUtils.safeUnsubscribe(contentSubscription);
		contentSubscription = source.getList(params, false)
				.compose(waitSidebarClose())
				.subscribe(items -> {
					// A null or empty result shows the no-bookmarks state rather than an empty
					// list; errors are handed to the delegate.
					if (CollectionUtils.notEmpty(items)) {
						delegate.finishLoading(items);
					} else {
						delegate.noBookmarksZeroData();
					}
				}, delegate::handleError);
	}

	private void onItemPress(Item item) {
		// Works on a clone so the tapped item's id and doc type never end up in the shared params,
		// then hands the clone to a runner built for this item.
		ItemParams clickParams = params.createClone().setId(item.getId()).setDocType(item.getDocType());
		runnerFactory.build(item, "bookmarks_data_source", clickParams, false).run(router);
	}

	@Override
	public int getTitleRes() {
		return R.string.title_bookmarks;
	}

	@Override
	protected void inject(Injector injector) {
		((FeedComponent) injector.component()).inject(this);
	}

	@Override
	public void onDestroyView() {
		delegate.onDestroyView();
		rateDelegate.onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The content subscription is cancelled here, not in onDestroyView, because it is tied to
		// the fragment's lifetime and started in onCreate.
		RxUtils.safeUnsubscribe(contentSubscription);
		delegate.onDestroy();
		rateDelegate.onDestroy();
		super.onDestroy();
	}
}
