/*
 * Shows a searchable grid of tags of one TagType as a tour step. It lists popular tags when the
 * query is empty and search results once the query reaches three characters. Query text goes from
 * RxSearchView into performQuery, which caches a search Observable and hands it to showData.
 * showData clears the adapter, shows progress, maps each TagInfo to a SearchFavoriteTagItem and
 * fills the list behind a full-width stub row. The instance is retained, so the cached observables
 * and adapter outlive view recreation and viewCreated replays the last result. Favourite taps go
 * to FavoritesManager, and items change only when its change subject emits.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mikepenz.materialize.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.internal.TagManager;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.adapters.list.search.TagSearchAdapter;
import ru.pelrorex.modules.core.ui.holders.search.TourFavouriteTagItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.search.SearchFavoriteTagItem;
import ru.pelrorex.modules.core.ui.items.search.StubItem;
import ru.pelrorex.modules.core.ui.util.glide.CircleTransformation;
import ru.pelrorex.modules.core.ui.util.glide.CropPixelsTransformation;
import ru.pelrorex.modules.core.ui.util.glide.ScaleTransformation;
import ru.pelrorex.modules.core.ui.view.RxSearchView;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.R2;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.ui.util.NextButtonHandler;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.TypedValueUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Registered in initRecycler as the listener for favourite taps on tag items.
 */
public class TourSearchFragment extends TourFragment implements TourFavouriteTagItemHolder.FavouriteTagItemClickListener {

    @BindView(R2.id.search_view)
    RxSearchView searchView;

    @BindView(R2.id.recycler)
    RecyclerView recycler;

    @BindView(R2.id.progress)
    FrameLayout progress;

    @BindView(R2.id.zero_data)
    TextView zeroData;

    @Inject
    TagManager tagManager;

    @Inject
    FavoritesManager favoritesManager;

    @Inject
    FavoritesTaskManager favoritesTaskManager;

    /**
     * Read from the arguments; it picks the tags searched, the image transformations and the
     * favourite type.
     */
    private TagType type;
    private Unbinder unbinder;
    private int titleRes;
    private int subtitleRes;
    private TagSearchAdapter adapter;
    private GridLayoutManager layoutManager;
    private Subscription loadResultsSubscription;
    private Subscription favouritesSubscription;

    /**
     * Built once in onCreate and shared by every item that buildItem creates.
     */
    List<BitmapTransformation> transformations;

    /**
     * Cached result of the last accepted query; null means popular tags are shown instead.
     */
    private Observable<List<TagInfo>> searchResultObservable;
    /**
     * Loaded once from getZeroDataTags, then wrapped again by refreshFavoritesTagsInfo on each
     * later showPopularTags.
     */
    private Observable<List<TagInfo>> popularTagsObservable;
    /**
     * Inserted at position 0 by every updateList; the span lookup gives position 0 a whole row.
     */
    private StubItem stubItem;

    /**
     * The keys "type", "title" and "subtitle" must match the ones onCreate reads back.
     */
    public static TourSearchFragment newInstance(TagType type, int titleRes, int subtitleRes) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putInt("title", titleRes);
        args.putInt("subtitle", subtitleRes);

        TourSearchFragment fragment = new TourSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps fields such as the adapter and cached observables across configuration changes,
        // which is what lets viewCreated reuse them.
        setRetainInstance(true);

        Bundle args = getArguments();
        // The fragment must be created through newInstance, or it fails here.
        if (args == null) throw new IllegalStateException("args are null");

        type = (TagType) args.getSerializable("type");
        titleRes = args.getInt("title");
        subtitleRes = args.getInt("subtitle");

        // Needs both the context and the type, so it runs after the arguments are read.
        transformations = bitmapTransformations(getContext(), type);

        // 72 dp is converted to pixels for the current screen density before it is passed to
        // StubItem.
        stubItem = new StubItem((int) TypedValueUtils.dpToPx(72, getResources()));
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_search, container, false);
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // Must come before initRecycler and initSearchView, which use the bound views.
        unbinder = ButterKnife.bind(this, view);

        initRecycler();
        initSearchView();

        Timber.d("show data from cache");
        // The cached search wins, then a query saved in the state bundle, then popular tags; a
        // missing saved query is null, which performQuery also turns into popular tags.
        if (searchResultObservable != null) {
            showData(searchResultObservable, false, true);
        } else if (savedInstanceState != null) {
            performQuery(savedInstanceState.getString("previous_query"));
        } else {
            showPopularTags();
        }

        setTitle(titleRes);
        setSubtitle(subtitleRes);

        // For each change, the item with the same tag id takes the new favourite flag and animates
        // on rebinding; the subscription ends with the view.
        favoritesManager.getFavouritesChangeSubject()
                .compose(unsubscribeOnDestroyView())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.isEmpty()) return;

                    for (FavoritesChangeEvent.FavoriteChange change : event.getChanges()) {
                        Item itemFavorite = CollectionUtils.find(adapter.getItems(SearchFavoriteTagItem.VIEW_TYPE),
                                item -> ((SearchFavoriteTagItem) item).getTagInfo().getTagId() == change.getTagId());
                        // The instanceof check also skips the change when no item in the list has
                        // that tag id.
                        if (itemFavorite instanceof SearchFavoriteTagItem) {
                            SearchFavoriteTagItem searchFavoriteTagItem = (SearchFavoriteTagItem) itemFavorite;
                            searchFavoriteTagItem.setFavourite(change.isAdded());
                            searchFavoriteTagItem.setAnimateFavoriteTransitionOnBinding(true);
                            adapter.notifyItemChanged(searchFavoriteTagItem);
                        }
                    }
                });
    }

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // The subscriptions are cancelled so load and favourite callbacks don't touch the views
        // that unbind has just nulled.
        unbinder.unbind();
        RxUtils.safeUnsubscribe(loadResultsSubscription);
        RxUtils.safeUnsubscribe(favouritesSubscription);
        super.onDestroyView();
    }

    @Override
    protected boolean onBackClick() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under "previous_query", the key viewCreated reads when it has no cached result.
        if (searchView != null && searchView.getQuery() != null) {
            outState.putString("previous_query", searchView.getQuery().toString());
        }
    }

    private void initSearchView() {
        // Only nulls are dropped; an empty string still reaches performQuery so it can switch back
        // to popular tags.
        Observable.Transformer<String, String> filterEmpty = observable -> observable
                .filter(s -> s != null);

        // The first emitted query is skipped. Typed text waits for one quiet second, while a
        // submit passes at once and hides the keyboard. distinctUntilChanged stops a repeat:
        // typing "abc" and then submitting "abc" runs one search.
        searchView.observeQuery()
                .skip(1)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(filterEmpty)
                .mergeWith(searchView.observeSubmit().compose(filterEmpty)
                        .doOnNext(s -> hideKeyboard()))
                .distinctUntilChanged(String::equals)
                .compose(unsubscribeOnDestroyView())
                .subscribe(this::performQuery);
    }

    private void initRecycler() {
        // The adapter is reused across views of the retained instance, but the listener and layout
        // manager are set again for each new RecyclerView.
        if (adapter == null) {
            adapter = new TagSearchAdapter();
        }
        adapter.setFavouriteTagItemClickListener(this);

        // The column count comes from a resource, so it can differ by configuration.
        int numberOfColumn = getResources().getInteger(R.integer.tour_number_of_column_in_search);
        layoutManager = new GridLayoutManager(getContext(), numberOfColumn);
        // With 3 columns, position 0 spans 3 and every tag item spans 1, giving three tags per row
        // under the stub.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the leading stub item takes the whole row
                return position == 0 ? numberOfColumn : 1;
            }
        });

        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
    }

    @OnClick(R2.id.next_button)
    void onNextButtonClicked() {
        // nextButtonHandler may be null, in which case the click does nothing.
        NextButtonHandler handler = nextButtonHandler;
        if (handler != null) {
            handler.handleNextButtonClick();
        }
    }

    private void performQuery(String query) {
        Timber.d("load data");

        // A null or empty query drops the cached search and shows popular tags. "ab" is ignored
        // and the current list stays; "abc" starts a search with 0L and the fragment's type.
        if (!StringUtils.emptyOrNull(query)) {
            // queries shorter than three characters are ignored
            if (query.length() >= 3) {
                // cache() lets viewCreated replay this result after view recreation without a new
                // subscription to the source.
                searchResultObservable = tagManager.search(query, 0L, type).cache();
                showData(searchResultObservable, false, true);
            }
        } else {
            searchResultObservable = null;
            showPopularTags();
        }
    }

    private void showPopularTags() {
        if (popularTagsObservable == null) {
            popularTagsObservable = tagManager.getZeroDataTags(type).cache();
        } else {
            popularTagsObservable = tagManager.refreshFavoritesTagsInfo(popularTagsObservable, type);
        }
        // Popular tags scroll to the top and leave the keyboard open; search results do the
        // opposite.
        showData(popularTagsObservable, true, false);
    }

    /**
     * Only one load runs at a time because the previous subscription is cancelled first. A load
     * that completes with no value becomes an empty list, so it still reaches checkEmpty. An error
     * hides progress and shows the same not-found text.
     */
    private void showData(Observable<List<TagInfo>> observable, boolean scrollToTop, boolean hideSoftKeyboard) {
        RxUtils.safeUnsubscribe(loadResultsSubscription);
        loadResultsSubscription = observable
                .defaultIfEmpty(Collections.emptyList())
                .map(tagInfos -> CollectionUtils.convert(tagInfos, tagInfo -> buildItem(tagInfo)))
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe(() -> adapter.clear())
                .doOnSubscribe(this::showProgress)
                .doOnNext(this::checkEmpty)
                .subscribe(items -> {
                    updateList(items, scrollToTop);
                    if (hideSoftKeyboard) {
                        ViewUtils.hideSoftKeyboard(getContext(), searchView);
                    }
                }, this::showError0Data);
    }

    /**
     * Each item keeps its TagInfo so favourite taps and change events can find its tag id.
     */
    private Item buildItem(TagInfo tagInfo) {
        SearchFavoriteTagItem result = new SearchFavoriteTagItem();
        result.setText(tagInfo.getTagName());
        result.setImageUrl(tagInfo.getLogoUrl());
        result.setTagInfo(tagInfo);
        result.setTransformations(transformations);
        return result;
    }

    /**
     * Clearing again and adding the stub first keeps the stub at position 0; an empty result
     * leaves only the stub in the list.
     */
    private void updateList(List<Item> items, boolean scrollToTop) {
        hideProgress();
        adapter.clear();
        adapter.addItem(stubItem);
        adapter.addItems(items);
        if (scrollToTop) {
            // Offset 0 puts the top of the stub row at the top of the list.
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    private void checkEmpty(List<Item> items) {
        if (CollectionUtils.emptyOrNull(items)) {
            showEmpty0Data();
        } else {
            hide0Data();
        }
    }

    /**
     * The not-found text is hidden so it never shows together with the progress view.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        hide0Data();
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    private void showError0Data(Throwable throwable) {
        hideProgress();
        showEmpty0Data();
    }

    private void showEmpty0Data() {
        zeroData.setText(R.string.tour_not_found);
        zeroData.setVisibility(View.VISIBLE);
    }

    private void hide0Data() {
        zeroData.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(getActivity());
    }

    /**
     * TEAM and TOURNAMENT get a 4-pixel crop, a 0.7 scale and a circle with a gray border. PLAYER
     * gets a plain circle, and any other type gets an empty list.
     */
    private static List<BitmapTransformation> bitmapTransformations(Context context, TagType type) {
        List<BitmapTransformation> transformList = new ArrayList<>();
        CircleTransformation circle = new CircleTransformation(context);

        switch (type) {
            case TEAM:
            case TOURNAMENT:
                transformList.add(new CropPixelsTransformation(context, 4));
                transformList.add(new ScaleTransformation(context, 0.7f));

                circle.setBorderColor(ContextCompat.getColor(context, R.color.gray1));
                circle.setDrawBorder(true);
                circle.setBorderWidth(context.getResources().getDimension(R.dimen.tour_search_item_border_width));
                transformList.add(circle);
                break;
            case PLAYER:
                transformList.add(circle);
                break;
        }

        return transformList;
    }

    @Override
    public void onFavouriteItemClick(SearchFavoriteTagItem item) {
        // Any earlier favourite request is cancelled, so only the latest tap's request stays in
        // favouritesSubscription.
        RxUtils.safeUnsubscribe(favouritesSubscription);

        // The current flag chooses between add and remove. The item is not changed here; it flips
        // when the change subject emits in viewCreated. Failures are only logged.
        if (!item.isFavourite()) {
            favouritesSubscription = favoritesManager.addToFavourites(item.getTagInfo(), FavoritesManager.toFavoriteType(type))
                    .compose(RxUtils.applyCompletebleSchedulers())
                    .subscribe(() -> {
                        Timber.d("added to favourite %s", item.getTagInfo());
                    }, Timber::e);
        } else {
            favouritesSubscription = favoritesManager.removeFromFavourites(item.getTagInfo(), FavoritesManager.toFavoriteType(type))
                    .compose(RxUtils.applyCompletebleSchedulers())
                    .subscribe(() -> {
                        Timber.d("remove from favourite %s", item.getTagInfo());
                    }, Timber::e);
        }
    }
}
