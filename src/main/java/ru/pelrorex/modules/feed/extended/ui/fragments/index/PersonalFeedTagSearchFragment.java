/*
 * Shows a three-column grid of tags, each a SearchFavoriteTagItem whose favourite state can be
 * toggled, fed by Observables of TagInfo lists from zero data or from typed queries. showData
 * turns each list into items, giving each item image transformations chosen by tag type, and
 * replaces the adapter contents, showing a progress row while loading and a zero-data row when
 * empty or on error. Favourite clicks go to the favorites manager, and its change stream updates
 * the matching visible items and recounts favourites, which sets how the refresh button looks and
 * whether it calls the host's goToPersonalFeed. Stream subscriptions end with the view;
 * onDestroyView also unregisters the keyboard listener.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mikepenz.materialize.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.fragments.BaseTagSearchFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.search.SearchFavoriteTagItem;
import ru.pelrorex.modules.core.ui.util.AppBarScrollingManager;
import ru.pelrorex.modules.core.ui.util.glide.CircleTransformation;
import ru.pelrorex.modules.core.ui.util.glide.CropPixelsTransformation;
import ru.pelrorex.modules.core.ui.util.glide.ScaleTransformation;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.R2;
import ru.pelrorex.modules.feed.extended.di.components.ExtendedFeedComponent;
import ru.pelrorex.modules.feed.extended.ui.adapters.pagers.PersonalTagSearchAdapter;
import ru.pelrorex.modules.feed.extended.ui.holders.personalsearch.PersonalSearchViewHolder;
import ru.pelrorex.modules.feed.extended.ui.items.personalsearch.PersonalProgressItem;
import ru.pelrorex.modules.feed.extended.ui.items.personalsearch.PersonalZeroDataItem;
import ru.pelrorex.modules.match.legacy.ui.adapters.util.LastItemDecoration;
import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DevUtils;
import ru.pelrorex.modules.utils.Typefaces;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PersonalFeedTagSearchFragment extends BaseTagSearchFragment implements PersonalTagSearchAdapter.Callback {

	@BindView(R2.id.recycler)
	RecyclerView recycler;

	@BindView(R2.id.refresh_button)
	Button refreshButton;

	@BindView(R2.id.favourites_count_text)
	TextView favoritesCountText;

	@BindView(R2.id.footer)
	View footer;

	@Inject AppBarScrollingManager appBarScrollingManager;

	/**
	 * Set in onAttach and cleared in onDetach; the refresh button's click listener calls it once
	 * five or more favourites exist.
	 */
	private Callback callback;
	private GridLayoutManager layoutManager;
	private PersonalTagSearchAdapter adapter;
	private Subscription searchResultSubscription;
	private Subscription favouritesSubscription;
	/**
	 * Built once in onCreate, keyed by tag type and read by buildItem.
	 */
	private Map<TagType, List<BitmapTransformation>> transformations;
	private Unregistrar keyboardUnregister;

	/**
	 * Single shared instances reused for every loading or empty state; the span lookup recognises
	 * them by type to stretch them across the grid.
	 */
	private Item zeroDataItem = new PersonalZeroDataItem();
	private Item progressItem = new PersonalProgressItem();

	public static PersonalFeedTagSearchFragment newInstance() {
		// Every TagType value is passed to createArgs.
		Bundle args = createArgs(TagType.values());

		PersonalFeedTagSearchFragment fragment = new PersonalFeedTagSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// A parent fragment that implements Callback takes precedence over the hosting context; if
		// neither does, DevUtils.errorHere reports it and callback stays null.
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof Callback) {
			this.callback = (Callback) parentFragment;
		} else if (context instanceof Callback) {
			this.callback = (Callback) context;
		} else {
			DevUtils.errorHere("Activity or Fragment must implement " + Callback.class.getSimpleName());
		}
	}

	@Override
	protected int getViewLayoutRes() {
		return R.layout.fragment_personal_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created in onCreate rather than onViewCreated, so the adapter and transformation map are
		// kept by the fragment instance when only its view is recreated.
		adapter = new PersonalTagSearchAdapter(this);
		transformations = new EnumMap<>(TagType.class);

		for (TagType type : types) {
			transformations.put(type, createBitmapTransformationForType(type));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);

		initRecycler();
		showTags(savedInstanceState);
		// The layout params object is read once, and the scroll subscriber changes that same
		// object, reapplying it only when the bottom value actually differs.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footer.getLayoutParams();
		appBarScrollingManager.onScroll()
				.compose(unsubscribeOnDestroyView())
				.subscribe(bottom -> {
					if (params.bottomMargin != bottom) {
						params.bottomMargin = bottom;
						footer.setLayoutParams(params);
					}
				});

		// Observed on the main thread because the handler changes adapter items; changes for tags
		// not currently shown match nothing and are skipped, but the favourites count is rechecked
		// after every event.
		favoritesManager.getFavouritesChangeSubject()
				.compose(unsubscribeOnDestroyView())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(favouritesChangeEvent -> {
					List<Item> items = adapter.getItems(SearchFavoriteTagItem.VIEW_TYPE);
					for (FavoritesChangeEvent.FavoriteChange change : favouritesChangeEvent.getChanges()) {
						Item item = CollectionUtils.find(
								items,
								itemCandidate -> ((SearchFavoriteTagItem) itemCandidate).getTagInfo().getTagId()
										== change.getTagId()
						);

						if (item instanceof SearchFavoriteTagItem) {
							SearchFavoriteTagItem searchFavoriteTagItem = (SearchFavoriteTagItem) item;
							searchFavoriteTagItem.setFavourite(change.isAdded());
							searchFavoriteTagItem.setAnimateFavoriteTransitionOnBinding(true);
							adapter.notifyItemChanged(searchFavoriteTagItem);
						}
					}
					checkFavoritesCount();
				});

		// Posting to a Handler runs the scroll after the current message, once the keyboard-driven
		// relayout has started, keeping the search field at the top.
		keyboardUnregister = KeyboardVisibilityEvent.INSTANCE.registerEventListener(getActivity(), isOpen -> {
			if (isOpen) {
				new Handler().post(this::scrollToSearchView);
			}
		});

		// Sets the initial button state before any favourites change arrives.
		checkFavoritesCount();
	}

	private void checkFavoritesCount() {
		// The count is read through RxUtils.applySchedulers and delivered to updateButtonState; a
		// failure is only logged, so the button keeps its previous state.
		Observable.fromCallable(() -> favoritesManager.getFavoritesCountExcludeMatches())
				.compose(unsubscribeOnDestroyView())
				.compose(RxUtils.applySchedulers())
				.subscribe(this::updateButtonState, Timber::e);
	}

	public void updateButtonState(int count) {
		Activity context = getActivity();
		Resources resources = context.getResources();

		favoritesCountText.setText(String.valueOf(count));
		// For example, a count of 4 shows the hint text with no click action, while 5 switches to
		// the green refresh button that opens the personal feed.
		if (count >= 5) {
			refreshButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_green_square));
			refreshButton.setTypeface(Typefaces.INSTANCE.getMedium());
			refreshButton.setText(getString(R.string.search_refresh));
			refreshButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_primary));
			refreshButton.setAllCaps(true);
			refreshButton.setOnClickListener(view -> callback.goToPersonalFeed());
		} else {
			refreshButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_personal_search_button));
			refreshButton.setTypeface(Typefaces.INSTANCE.getRegular());
			refreshButton.setText(getString(R.string.tag_search_favorites_hint));
			refreshButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_secondary));
			refreshButton.setAllCaps(false);
			refreshButton.setOnClickListener(null);
		}
	}

	private void search(PersonalSearchViewHolder.QueryInfo queryInfo) {
		performQuery(queryInfo.getQuery());
	}

	private void initRecycler() {
		// Three columns; getSpanSize returns 3 for rows that fill the width and 1 for tag cells.
		layoutManager = new GridLayoutManager(getContext(), 3);

		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Positions 0 and 1 always take the full width whatever the item is; beyond them,
				// only the zero-data and progress items do.
				Item item = adapter.getItem(position);
				// Search field, title, zero-data and progress rows take the full width
				return (position == 0
						|| position == 1
						|| item instanceof PersonalZeroDataItem
						|| item instanceof PersonalProgressItem)
						? 3 : 1;
			}
		});

		recycler.setLayoutManager(layoutManager);
		recycler.setAdapter(adapter);
		// The decoration is sized from the refresh button's layout height.
		recycler.addItemDecoration(new LastItemDecoration(refreshButton.getLayoutParams().height));
	}

	@Override
	protected void showPopularTags() {
		// The first call caches the zero-data stream; later calls hand the previous observable to
		// refreshFavoritesTagsInfo instead of requesting zero data again.
		if (popularTagsObservable == null) {
			popularTagsObservable = tagManager.getPersonalFeedZeroData().cache();
		} else {
			popularTagsObservable = tagManager.refreshFavoritesTagsInfo(popularTagsObservable);
		}

		showData(popularTagsObservable, false /*scrollToSearch*/, false /*hideKeyboard*/);
	}

	@Override
	protected void showData(Observable<List<TagInfo>> dataObservable, boolean scrollToSearch, boolean hideKeyboard) {
		// Dropping the previous subscription keeps an older, slower query from overwriting newer
		// results.
		RxUtils.safeUnsubscribe(searchResultSubscription);

		// defaultIfEmpty makes a stream that completes without emitting still deliver an empty
		// list, so the zero-data row appears; doOnSubscribe shows progress first and checkEmpty
		// runs before updateList.
		searchResultSubscription = dataObservable
				.defaultIfEmpty(Collections.emptyList())
				.map(list -> CollectionUtils.convert(list, this::buildItem))
				.compose(RxUtils.applySchedulers())
				.doOnSubscribe(this::showProgress)
				.doOnNext(this::checkEmpty)
				.subscribe(searchItems -> {
					updateList(searchItems, scrollToSearch);
					if (hideKeyboard) {
						hideKeyboard();
					}
				}, this::showError);
	}

	/**
	 * Clears the adapter before setting the new items; an empty or null list ends with only the
	 * zero-data row.
	 */
	private void updateList(List<Item> items, boolean scrollToSearch) {
		hideProgress();

		adapter.clear();
		adapter.setNewItems(items);
		if (CollectionUtils.emptyOrNull(items)) {
			showEmptyData();
		}
		if (scrollToSearch) {
			scrollToSearchView();
		}
	}

	private void checkEmpty(List<Item> searchItems) {
		if (CollectionUtils.emptyOrNull(searchItems)) {
			showEmptyData();
		} else {
			hideZeroData();
		}
	}

	/**
	 * Clears the whole adapter, not just the progress row.
	 */
	private void hideProgress() {
		adapter.clear();
	}

	private void showProgress() {
		adapter.clear();
		adapter.addItem(progressItem);
	}

	/**
	 * Any error just replaces the list with the zero-data row; the throwable is not logged.
	 */
	private void showError(Throwable throwable) {
		hideProgress();
		showEmptyData();
	}

	private void showEmptyData() {
		adapter.clear();
		adapter.addItem(zeroDataItem);
	}

	private void hideZeroData() {
		adapter.clear();
	}

	private void hideKeyboard() {
		KeyboardUtil.hideKeyboard(getActivity());
	}

	private Item buildItem(TagInfo tagInfo) {
		SearchFavoriteTagItem item = new SearchFavoriteTagItem();
		item.setText(tagInfo.getTagName());
		item.setImageUrl(tagInfo.getLogoUrl());
		item.setTagInfo(tagInfo);
		// Looks up the list by the tag's type in the map built in onCreate.
		item.setTransformations(transformations.get(tagInfo.getTagType()));
		return item;
	}

	private List<BitmapTransformation> createBitmapTransformationForType(TagType tagType) {
		Context context = getContext();
		List<BitmapTransformation> transformations = new ArrayList<>();

		// Players get a plain circle; tournaments and teams are cropped by 4 pixels, scaled to
		// 0.7, then cut into a circle with a gray border; any other type gets an empty list.
		CircleTransformation circleTransformation = new CircleTransformation(context);

		switch (tagType) {
			case PLAYER:
				transformations.add(circleTransformation);
				break;

			case TOURNAMENT:
			case TEAM:
				transformations.add(new CropPixelsTransformation(context, 4));
				transformations.add(new ScaleTransformation(context, 0.7f));
				circleTransformation.setBorderColor(ContextCompat.getColor(context, R.color.gray1));
				circleTransformation.setDrawBorder(true);
				circleTransformation.setBorderWidth(context.getResources().getDimension(R.dimen.search_item_border_width));
				transformations.add(circleTransformation);
				break;
		}
		return transformations;
	}

	public void scrollToSearchView() {
		// -1 means the adapter has no search field position, so nothing scrolls.
		int editTextPosition = adapter.getEditTextPosition();

		if (editTextPosition != -1) {
			layoutManager.scrollToPositionWithOffset(editTextPosition, 0);
		}
	}

	@Override
	public void subscribe(Observable<PersonalSearchViewHolder.QueryInfo> queryObservable) {
		// Tied to the view lifetime; a submitted query hides the keyboard before the search runs.
		queryObservable
				.compose(unsubscribeOnDestroyView())
				.doOnNext(queryInfo -> {
					if (queryInfo.isFromSubmit()) {
						hideKeyboard();
					}
				})
				.subscribe(this::search);
	}

	@Override
	public void onFavouriteItemClick(SearchFavoriteTagItem item) {
		// Only the request from the latest click is kept; an unfinished earlier add or remove is
		// unsubscribed.
		RxUtils.safeUnsubscribe(favouritesSubscription);

		TagInfo tagInfo = item.getTagInfo();
		// The item's current state chooses add or remove; the item itself is updated later, when
		// the favourites change stream reports the change.
		if (!item.isFavourite()) {
			favouritesSubscription = favoritesManager.addToFavourites(tagInfo, FavoritesManager.toFavoriteType(tagInfo.getTagType()))
					.compose(RxUtils.applyCompletebleSchedulers())
					.subscribe(() -> Timber.d("added to favourite %s", item.getTagInfo()), Timber::e);
		} else {
			favouritesSubscription = favoritesManager.removeFromFavourites(tagInfo, FavoritesManager.toFavoriteType(tagInfo.getTagType()))
					.compose(RxUtils.applyCompletebleSchedulers())
					.subscribe(() -> Timber.d("remove from favourite %s", item.getTagInfo()), Timber::e);
		}
	}

	@Override
	public void onDetach() {
		// Dropped so the fragment no longer refers to its host after detaching.
		callback = null;
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		// These two are held in fields; the other streams end through unsubscribeOnDestroyView.
		RxUtils.safeUnsubscribe(searchResultSubscription);
		RxUtils.safeUnsubscribe(favouritesSubscription);

		if (keyboardUnregister != null) {
			keyboardUnregister.unregister();
		}

		keyboardUnregister = null;

		super.onDestroyView();
	}

	/**
	 * Expects the injector's component to be an ExtendedFeedComponent.
	 */
	@Override
	protected void inject(Injector injector) {
		((ExtendedFeedComponent) injector.component()).inject(this);
	}

	/**
	 * Implemented by the parent fragment or the hosting activity, as checked in onAttach.
	 */
	public interface Callback {
		void goToPersonalFeed();
	}
}
