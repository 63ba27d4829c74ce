/*
 * Drives a fragment's paged list screen. onViewCreated finds the list, progress, zero-data and
 * swipe-refresh views and may wrap the item adapter in a MoPub ad adapter. Later calls switch
 * which of the list, progress and zero-data views is shown as loading proceeds. The delegate only
 * requests data through the refresh and load-more callbacks, and callers report results through
 * finishLoading, finishReloading, finishLoadingMore, setItem or handleError. Ad settings come from
 * chained setters that are read at view creation. View fields stay null between onViewDestroyed
 * and the next onViewCreated, and viewAttached records which state applies.
 */
package ru.pelrorex.modules.core.ui.delegates.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.core.ui.view.listeners.EndlessRecyclerOnScrollListener;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.exceptions.NetworkException;
import ru.pelrorex.modules.utils.exceptions.NoCommentsException;
import ru.pelrorex.modules.utils.exceptions.NoPersonalFeedException;
import ru.pelrorex.modules.utils.exceptions.StatusNotFoundException;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

import timber.log.Timber;

/**
 * @project ru.pelrorex.modules
 *
 * Про делегатов:
 * делегаты решают проблему дублирования логики между фрагментами, при этом позволяют избавиться от неконтролируемого наследования и переплетения кода
 *
 * Делегат для работы со списками с возможностью догрузки из сети.
 * Возможности:
 * - инициализация списка из сети
 * - ручное обновление списка (pull to refresh)
 * - добавление элементов списку после догрузки
 * - событие списка при нажатии на позицию
 */
public class EndlessListDelegate<T extends Item> extends FragmentDelegate {

    //Обычные view'хи
    private SwipeRefreshLayout swipeRefresh;
    private ZeroDataView zeroData;
    private ProgressView progress;
    private RecyclerView list;
    private EndlessItemAdapter<T> adapter;

    // служебные поля убираем подальше, чтобы не мешались
    private ACallback onRefresh;
    private LoadMoreCallback onLoadMore;
    private TCallback<T> onItemPress;
    private ScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener scroll;
    private ShowAdHolder showAd;
    /**
     * Passed to loadAds after every data change. Ads are enabled only if it is non-empty when the
     * view is created.
     */
    private String adUnitId;
    /**
     * Layout resource ids for the ad renderers, where 0 means unset. The Facebook and static
     * layouts are both required for ads, while the video layout is optional.
     */
    private int videoAdLayout;
    private int fbAdLayout;
    private int staticAdLayout;
    /**
     * Non-null only while ads are enabled for the current view. Because it wraps adapter, the
     * positions the list reports include ad slots.
     */
    private MoPubRecyclerAdapter moPubAdapter;
    /**
     * When null, the two-argument MoPub constructor is used.
     */
    private MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning;
    /**
     * True from onViewCreated until onViewDestroyed. The finish methods and setItem update the
     * adapter regardless, but skip view visibility changes while it is false.
     */
    private boolean viewAttached;


    /**
     * Handed to the scroll listener's setApplyAdditionalEventOnDargging each time the view is
     * built.
     */
    private boolean needToFixCoordinatorLayoutOverscrollIssue;

    public EndlessListDelegate(EndlessItemAdapter<T> adapter, ACallback onRefresh, LoadMoreCallback onLoadMore) {
        this(adapter, onRefresh, onLoadMore, null);
    }

    /**
     * No item-click listener is installed unless onItemPress is non-null.
     */
    public EndlessListDelegate(EndlessItemAdapter<T> adapter, ACallback onRefresh, LoadMoreCallback onLoadMore, TCallback<T> onItemPress) {
        this.adapter = adapter;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.onItemPress = onItemPress;
    }

    /**
     * Only this constructor sets scrollListener, which then receives the scroll direction.
     */
    public EndlessListDelegate(EndlessItemAdapter<T> adapter, ACallback onRefresh, LoadMoreCallback onLoadMore, TCallback<T> onItemPress, ScrollListener scroll) {
        this.adapter = adapter;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.scrollListener = scroll;
        this.onItemPress = onItemPress;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // list and zero_data are used below without null checks, while swipe_refresh is checked at
        // each use.
        list = Views.find(rootView, R.id.list);
        progress = Views.find(rootView, R.id.progress);
        zeroData = Views.find(rootView, R.id.zero_data);
        swipeRefresh = Views.find(rootView, R.id.swipe_refresh);

        // Ads need all of these: a holder whose get() returns true, both the Facebook and static
        // layouts, and a non-empty unit id. For example, with an empty adUnitId the plain adapter
        // is set on the list.
        boolean shouldShowAds = showAd != null && showAd.get()
                && fbAdLayout != 0
                && staticAdLayout != 0
                && StringUtils.notEmpty(adUnitId);
        if (shouldShowAds) {
            if (clientPositioning == null)
                moPubAdapter = new MoPubRecyclerAdapter(act, adapter);
            else
                moPubAdapter = new MoPubRecyclerAdapter(act, adapter, clientPositioning);

            if (videoAdLayout != 0) {
                moPubAdapter.registerAdRenderer(NativeAdDelegate.createVideoAdRenderer(videoAdLayout));
            }
            moPubAdapter.registerAdRenderer(NativeAdDelegate.createFacebookAdRenderer(fbAdLayout));
            moPubAdapter.registerAdRenderer(NativeAdDelegate.createMopubStaticAdRenderer(staticAdLayout));
        }
        if (onItemPress != null) {
            // Clicks are ignored during pull-to-refresh. The raw list position is mapped back past
            // ad slots before the item is read, and a null item is dropped.
            adapter.setOnItemClickListener((view, rawPos, obj) -> {
                if(isRefreshing()) {
                    return;
                }
                final int pos = getOriginalPosition(rawPos);
                T item = adapter.getItem(pos);
                if (item == null) {
                    return;
                }
                onItemPress.handle(item);
            });
        }
        // A new instance is made for each view and shared with the scroll listener.
        layoutManager = new WrapperLinearLayoutManager(act);
        scroll = new EndlessRecyclerOnScrollListener(layoutManager, swipeRefresh) {

            @Override
            public void onLoadMore(int currentPage) {
                // Shows the footer, then passes the last raw item and the raw count to the
                // load-more callback. finishLoadingMore later hides the footer and calls
                // notifyLoadingFinished.
                prepareToLoadingMore();
                T lastItem = adapter.getItem(adapter.getRawItemsCount() - 1);
                EndlessListDelegate.this.onLoadMore.handle(lastItem, adapter.getRawItemsCount());
            }

            @Override
            public void onScrolled(RecyclerView listView, int dx, int dy) {
                super.onScrolled(listView, dx, dy);
                if (scrollListener == null) {
                    return;
                }
                // A dy of 0 reports nothing. Positive dy reports a downward scroll.
                if(dy > 0) {
                    scrollListener.scrollDown(true);
                } else if(dy < 0) {
                    scrollListener.scrollDown(false);
                }

            }

        };
        scroll.setApplyAdditionalEventOnDargging(needToFixCoordinatorLayoutOverscrollIssue);

        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(scroll);
        // When the ad adapter exists it is what the list shows, which is why click positions need
        // getOriginalPosition.
        list.setAdapter(moPubAdapter == null ? adapter : moPubAdapter);
        // Uses the same key that onSaveInstanceState writes, and is applied after the layout
        // manager and adapter are attached.
        if (savedInstanceState != null) {
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("state_layout_manager"));
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(() -> {
                // An offline refresh stops the spinner at once instead of calling onRefresh.
                if (ConnectivityUtils.notConnected(act)) {
                    showNoConnectionSnack();
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    return;
                }
                prepareToLoading();
                onRefresh.handle();
            });
        }
        // At first the zero-data action calls onRefresh directly. showZeroData later replaces this
        // with a version that checks connectivity.
        zeroData.setCallback(onRefresh);
        viewAttached = true;
        // Items kept in the adapter across a view recreation are shown at once. Otherwise the
        // progress view stays until a finish method runs.
        if(adapter.getItemCount() > 0)
            finishFirstLoading();
        else
            prepareToFirstLoading();
    }

    /**
     * Setting the adapter to null and back forces every row to be rebuilt, then the first visible
     * row and its top offset are restored. For example, row 5 at top -40 scrolls back to position
     * 5 with offset -40. When the first visible position is 0, no scroll is applied.
     */
    public void onTextSizeChanged() {
        if (!viewAttached) {
            return;
        }
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View v = layoutManager.getChildAt(0);
        list.setAdapter(null);
        list.setAdapter(moPubAdapter == null ? adapter : moPubAdapter);
        if (firstPos > 0 && v != null) {
            int top = v.getTop();
            layoutManager.scrollToPositionWithOffset(firstPos, top);
        }
    }

    /**
     * Does nothing while no progress view exists. Returns this so it can be chained.
     */
    public EndlessListDelegate refreshProgressIndicator(long categoryId) {
        if (progress != null) {
            progress.setStyle(categoryId);
        }
        return this;
    }

    /**
     * Without ads the position is returned unchanged.
     */
    private int getOriginalPosition(int rawPos) {
        if (moPubAdapter != null) {
            rawPos = moPubAdapter.getOriginalPosition(rawPos);
        }
        return rawPos;
    }

    /**
     * Swipe stays disabled until finishLoading, finishReloading or setItem enables it again, so no
     * refresh can start during the first load.
     */
    private void prepareToFirstLoading() {

        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }

        ViewUtils.showHide(progress, list, zeroData);
    }

    public void finishFirstLoading() {
        checkAndStopRefresh();
        ViewUtils.showHide(list, progress, zeroData);
    }

    /**
     * Resets the scroll listener's paging and jumps to the top. During pull-to-refresh the spinner
     * remains the indicator. Otherwise the progress view replaces the list and swipe is disabled
     * until data arrives.
     */
    public void prepareToLoading() {
        scroll.refresh();
        list.scrollToPosition(0);
        if (isRefreshing()) {
            ViewUtils.show(swipeRefresh);
        } else {
            ViewUtils.showHide(progress, list, zeroData);
            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(false);
            }
        }

    }

    public void prepareToLoadingMore() {
        // Posted so that the adapter change runs after the current scroll callback, because
        // RecyclerView rejects adapter updates made inside one.
        list.post(() -> adapter.showLoadMoreFooter(true));
    }

    /**
     * Appends the items, reloads ads and re-enables swipe even with no view attached. Only the
     * view-visibility steps wait for a view.
     */
    public void finishLoading(List<T> data) {
        adapter.addItems(data);
        if (moPubAdapter != null) {
            moPubAdapter.loadAds(adUnitId);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }
        if(!viewAttached) {
            return;
        }
        checkAndStopRefresh();
        ViewUtils.showHide(list, progress, zeroData);
    }

    public void finishReloading(List<T> data) {
        // Replaces all items rather than appending, then follows the same steps as finishLoading.
        adapter.clearListAndsetItems(data);
        if (moPubAdapter != null) {
            moPubAdapter.loadAds(adUnitId);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }
        if(!viewAttached) {
            return;
        }
        checkAndStopRefresh();
        ViewUtils.showHide(list, progress, zeroData);
    }

    public void finishLoadingMore(List<T> data) {
        list.stopScroll();
        // A null or empty page stops further load-more calls. notifyLoadingFinished runs last,
        // after the items are added.
        scroll.restrictLoadMore(CollectionUtils.emptyOrNull(data));
        adapter.showLoadMoreFooter(false);
        adapter.addItems(data);
        if (moPubAdapter != null) {
            moPubAdapter.loadAds(adUnitId);
        }
        scroll.notifyLoadingFinished();
    }

    /**
     * Unlike setItem, this neither reloads ads nor changes view visibility.
     */
    public void addHeader(T header) {
        List<T> items = new ArrayList<>();
        items.add(header);
        adapter.setNewItems(items);
        adapter.notifyItemChanged(header);
    }

    public void clearAdapter(){
        adapter.clear();
    }

    public void setItem(T data) {
        List<T> items = new ArrayList<>();
        items.add(data);
        adapter.setNewItems(items);
        if (moPubAdapter != null) {
            moPubAdapter.loadAds(adUnitId);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }
        if(!viewAttached) {
            return;
        }
        checkAndStopRefresh();
        ViewUtils.showHide(list, progress, zeroData);
    }

    public void setRestrictLoadMode(boolean restrict) {
        // Needs a created view, because scroll is null after onViewDestroyed.
        scroll.restrictLoadMore(restrict);
    }

    public void checkAndStopRefresh() {
        if (isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private boolean isRefreshing() {
        return swipeRefresh != null && swipeRefresh.isRefreshing();
    }

    public void handleError(Throwable e) {
        handleError(e, false);
    }

    /**
     * While pull-to-refresh is running, or when ignoreZeroData is set, the list stays visible and
     * connection errors are reported by snackbar. Otherwise the zero-data view replaces the list
     * with a message chosen by error type.
     */
    public void handleError(Throwable e, boolean ignoreZeroData) {
        if (list != null) {
            list.stopScroll();
        }

        e.printStackTrace();

        if (zeroData == null) {
            Timber.d("Can't show error to user due to absent zero data view.");
            return;
        }

        if (isRefreshing() || ignoreZeroData) {
            ViewUtils.showHide(list, progress, zeroData);
            // IOException, HttpException and NetworkException all count as connection errors, in
            // both branches.
            if ((e instanceof IOException) || (e instanceof HttpException) || (e instanceof NetworkException)) {
                showNoConnectionSnack();
                // The spinner is stopped only afterwards, so a failed refresh still sees
                // isRefreshing() as true here and picks error_refresh.
                longSnack(isRefreshing() ? R.string.error_refresh : R.string.error_no_connection);
            } else if (e instanceof NoCommentsException) {

            }
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            // Also hides a load-more footer left by a failed page request.
            adapter.showLoadMoreFooter(false);
        } else {
            int resTitle;
            int resMessage;
            int resAction;
            if ((e instanceof IOException) || (e instanceof HttpException) || (e instanceof NetworkException)) {
                resTitle = R.string.error_something_went_wrong;
                resMessage = R.string.error_no_connection;
                resAction = R.string.action_refresh;
            } else if (e instanceof NoPersonalFeedException) {
                // A value of 0 means no title or no action, so these errors show a message without
                // a button.
                resTitle = 0;
                resMessage = R.string.error_no_personal_feed_available;
                resAction = 0;
            } else if (e instanceof StatusNotFoundException) {
                resTitle = 0;
                resMessage = R.string.error_status_not_found;
                resAction = 0;
            } else {
                resTitle = R.string.error_something_went_wrong;
                resMessage = R.string.error_try_later;
                resAction = R.string.action_retry;
            }
            // Needs act, because the strings are resolved through the activity.
            showZeroData(resTitle == 0 ? null : act.getString(resTitle),
                    resMessage == 0 ? null : act.getString(resMessage),
                    resAction == 0 ? null : act.getString(resAction));
        }
    }

    private void showZeroData(@Nullable String title, @Nullable String message, @Nullable String action) {
        String zeroDataText;
        // With a title and a message the text is the title, a newline, then the message. With only
        // one of them, that one alone is used.
        if (title != null && message != null) {
            zeroDataText = title
                    .concat("\n")
                    .concat(message);
        } else if (title != null) {
            zeroDataText = title;
        } else if (message != null) {
            zeroDataText = message;
        } else {
            zeroDataText = "";
        }
        zeroData.setMessage(zeroDataText);
        if (action == null) {
            zeroData.clearAction();
        } else {
            zeroData.setAction(action);
        }
        // Does nothing while offline. Otherwise it restarts loading through onRefresh and hides
        // the zero-data view.
        zeroData.setCallback(() -> {
            if (ConnectivityUtils.notConnected(act)) {
                return;
            }
            prepareToLoading();
            onRefresh.handle();
            ViewUtils.hide(zeroData);
        });
        displayZeroData();
    }

    /**
     * The action runs the caller's callback rather than onRefresh, and shows a no-connection
     * snackbar while offline.
     */
    public void noCommentsZeroData(ACallback callback) {
        zeroData.setMessage(R.string.error_no_comments);
        zeroData.setAction(R.string.action_add_comment);
        zeroData.setCallback(() -> {
            if (ConnectivityUtils.notConnected(act)) {
                longSnack(R.string.error_no_connection);
                return;
            }
            callback.handle();
        });
        displayZeroData();
    }

    /**
     * Same flow as noCommentsZeroData, with a different message and action.
     */
    public void noPersonalStatusesListZeroData(ACallback callback) {
        zeroData.setMessage(R.string.error_no_personal_statuses_list);
        zeroData.setAction(R.string.action_write_status);
        zeroData.setCallback(() -> {
            if (ConnectivityUtils.notConnected(act)) {
                longSnack(R.string.error_no_connection);
                return;
            }
            callback.handle();
        });
        displayZeroData();
    }

    /**
     * Swipe is disabled while the zero-data view shows, so the only way to retry is its action.
     */
    private void displayZeroData() {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }
        ViewUtils.showHide(zeroData, list, progress);
    }

    /**
     * Needs a created view, because layoutManager is null after onViewDestroyed.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("state_layout_manager", layoutManager.onSaveInstanceState());
    }

    @Override
    public void onViewDestroyed() {
        if (moPubAdapter != null)
            moPubAdapter.destroy();
        moPubAdapter = null;
        layoutManager = null;
        list = null;
        scroll = null;
        progress = null;
        zeroData = null;
        swipeRefresh = null;
        viewAttached = false;
    }

    /**
     * Called with true for a downward scroll and false for an upward one, and not at all when dy
     * is 0.
     */
    public interface ScrollListener {
        public void scrollDown(boolean isDown);
    }

    /**
     * Called with the last raw item and the raw item count when more data is needed.
     */
    public interface LoadMoreCallback<T extends Item> {
        public void handle(T lastItem, int rawItemsCount);
    }

    /**
     * Read when the view is created and again by every later loadAds call. The ad setters return
     * this for chaining.
     */
    public EndlessListDelegate<T> setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Ads are enabled only if this holder returns true when the view is created.
     */
    public EndlessListDelegate<T> setShowAd(ShowAdHolder showAd) {
        this.showAd = showAd;
        return this;
    }

    /**
     * A value of 0 skips the video renderer without disabling ads.
     */
    public EndlessListDelegate<T> setVideoAdLayout(int videoAdLayout) {
        this.videoAdLayout = videoAdLayout;
        return this;
    }

    public EndlessListDelegate<T> setStaticAdLayout(int staticAdLayout) {
        this.staticAdLayout = staticAdLayout;
        return this;
    }

    public EndlessListDelegate<T> setFbAdLayout(int fbAdLayout) {
        this.fbAdLayout = fbAdLayout;
        return this;
    }

    public EndlessListDelegate<T> setNeedToFixCoordinatorLayoutOverscrollIssue(boolean needToFixCoordinatorLayoutOverscrollIssue) {
        this.needToFixCoordinatorLayoutOverscrollIssue = needToFixCoordinatorLayoutOverscrollIssue;
        return this;
    }
}
