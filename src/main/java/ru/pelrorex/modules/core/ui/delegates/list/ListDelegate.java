/*
 * Drives a fragment's list screen, switching between a RecyclerView, a progress view, a zero-data
 * view and an optional pull-to-refresh layout as data loads, arrives, comes back empty or fails.
 * onViewCreated binds the views and restores scroll state. The owning code then calls
 * prepareToLoading, finishLoading, finishLoadingMore or handleError around its own requests, while
 * refresh gestures and zero-data taps call back through onRefresh. When ad settings are given
 * through the chained setters before the adapter is first attached, initAdapter wraps the
 * BaseAdapter in a MoPubRecyclerAdapter and maps click positions back to item positions.
 * onViewDestroyed drops every view reference, and viewAttached lets finishLoading and
 * onTextSizeChanged return early once the view is gone.
 */
package ru.pelrorex.modules.core.ui.delegates.list;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;

import java.io.IOException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.core.ui.view.listeners.OverscrollOnScrollListener;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.exceptions.NetworkException;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;
import ru.pelrorex.modules.utils.ui.adapter.list.BaseAdapter;

import timber.log.Timber;

public class ListDelegate<T extends Item> extends FragmentDelegate {

    /**
     * Bundle key used by onSaveInstanceState to store the layout manager state and by
     * onViewCreated to read it back.
     */
    private static final String STATE_LAYOUT_MANAGER = "state_layout_manager";

    private BaseAdapter<T> adapter;
    private MoPubRecyclerAdapter moPubAdapter;
    private LinearLayoutManager lm;
    private Parcelable layoutManagerState;
    private RecyclerView list;
    private ProgressView progress;
    private ZeroDataView zeroData;
    private SwipeRefreshLayout swipeRefresh;
    private ACallback onRefresh;
    private TCallback<T> onItemPress;
    /**
     * Set true at the end of onViewCreated and false in onViewDestroyed.
     */
    private boolean viewAttached;
    private String adUnitId;

    /**
     * The ad fields below are read only in initAdapter, so they must be set before the adapter is
     * first attached to have any effect.
     */
    private ShowAdHolder showAd;
    private int videoAdLayout;
    private int fbAdLayout;
    private int staticAdLayout;
    private MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning;
    /**
     * Read only when the scroll listener is built in onViewCreated, so it must be set before the
     * view is created.
     */
    private boolean needToFixCoordinatorLayoutOverscrollIssue;

    /**
     * onItemPress may be null, in which case no click listener is installed; onRefresh is called
     * without a null check by both the swipe and the zero-data retry.
     */
    public ListDelegate(BaseAdapter<T> adapter, ACallback onRefresh, TCallback<T> onItemPress) {
        this.adapter = adapter;
        this.onRefresh = onRefresh;
        this.onItemPress = onItemPress;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // progress, zeroData and swipeRefresh are null-checked in places, but list is used
        // unconditionally, so the layout must contain R.id.list.
        list = Views.find(view, R.id.list);
        progress = Views.find(view, R.id.progress);
        zeroData = Views.find(view, R.id.zero_data);
        swipeRefresh = Views.find(view, R.id.swipe_refresh);
        lm = new LinearLayoutManager(act);
        OverscrollOnScrollListener scrollListener = new OverscrollOnScrollListener(lm, swipeRefresh)
                .setApplyAdditionalEventOnDargging(needToFixCoordinatorLayoutOverscrollIssue);
        list.setLayoutManager(lm);
        list.addOnScrollListener(scrollListener);
        // Restores the scroll position that onSaveInstanceState stored, before any adapter is
        // attached.
        if (savedInstanceState != null) {
            lm.onRestoreInstanceState(savedInstanceState.getParcelable(STATE_LAYOUT_MANAGER));
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(() -> {
                // When offline, no load is started: a snack is shown and the spinner started by
                // the gesture is cancelled.
                if (ConnectivityUtils.notConnected(act)) {
                    showNoConnectionSnack();
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    return;
                }
                // The layout is still refreshing here, so prepareToLoading keeps the current items
                // visible instead of swapping in the progress view.
                prepareToLoading();
                onRefresh.handle();
            });
        }
        if (zeroData != null) {
            zeroData.setCallback(onRefresh);
        }
        viewAttached = true;

        // The adapter field outlives the view, so when the view is recreated after data was
        // loaded, the list is shown at once instead of the progress view.
        if (adapter.getItemCount() > 0) {
            initAdapter();
            finishFirstLoading();
        } else {
            prepareToFirstLoading();
        }
    }

    /**
     * Pull-to-refresh is disabled so a second load can't be started while the first one runs.
     */
    public void prepareToFirstLoading() {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }
        ViewUtils.showHide(progress, list, zeroData);
    }

    /**
     * The adapter is attached lazily here if onViewCreated found it empty.
     */
    public void finishFirstLoading() {
        if (list.getAdapter() == null) {
            initAdapter();
        }
        checkAndStopRefresh();
        lm.onRestoreInstanceState(layoutManagerState);
        ViewUtils.showHide(list, progress, zeroData);
    }

    /**
     * A pull-to-refresh keeps the list visible under the spinner; any other load swaps in the
     * progress view and disables the swipe.
     */
    public void prepareToLoading() {
        if (isRefreshing()) {
            ViewUtils.show(swipeRefresh);
        } else {
            ViewUtils.showHide(progress, list, zeroData);
            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(false);
            }
        }
    }

    /**
     * An empty result shows the zero-data message and leaves the adapter's existing items
     * untouched; once the view is gone it does nothing.
     */
    public void finishLoading(List<T> newData) {
        if (newData.isEmpty()) {
            if (!viewAttached) {
                return;
            }
            checkAndStopRefresh();
            ViewUtils.showHide(zeroData, progress, list);
            zeroData.setMessage(R.string.error_no_data_for_this_request);
            return;
        }
        // Items are replaced even when the view is gone, so a later onViewCreated finds them
        // through getItemCount and shows them directly.
        adapter.setNewItems(newData);
        if (list != null && list.getAdapter() == null) {
            initAdapter();
        }
        // Ads are requested again on every non-empty result.
        if (moPubAdapter != null) {
            moPubAdapter.loadAds(adUnitId);
        }
        // Re-enables the swipe that prepareToFirstLoading, prepareToLoading or displayZeroData
        // disabled.
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
        }
        if (!viewAttached) {
            return;
        }
        checkAndStopRefresh();
        ViewUtils.showHide(list, progress, zeroData);
    }

    /**
     * Appends only; visibility and refresh state are left as they are.
     */
    public void finishLoadingMore(List<T> more) {
        adapter.addItems(more);
    }

    public void checkAndStopRefresh() {
        if (isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private boolean isRefreshing() {
        return swipeRefresh != null && swipeRefresh.isRefreshing();
    }

    private void initAdapter() {
        // All five conditions must hold; for example, with staticAdLayout left at 0, the plain
        // adapter is attached and no ads are shown. The video layout is optional.
        boolean needAds = showAd != null && showAd.get() && fbAdLayout != 0 && staticAdLayout != 0 && StringUtils.notEmpty(adUnitId);
        if (needAds) {
            if (clientPositioning == null) {
                moPubAdapter = new MoPubRecyclerAdapter(act, adapter);
            } else {
                moPubAdapter = new MoPubRecyclerAdapter(act, adapter, clientPositioning);
            }

            if (videoAdLayout != 0) {
                moPubAdapter.registerAdRenderer(NativeAdDelegate.createVideoAdRenderer(videoAdLayout));
            }
            moPubAdapter.registerAdRenderer(NativeAdDelegate.createFacebookAdRenderer(fbAdLayout));
            moPubAdapter.registerAdRenderer(NativeAdDelegate.createMopubStaticAdRenderer(staticAdLayout));
        }

        // The listener goes on the inner adapter; a click is dropped while a pull-to-refresh runs
        // or when the position maps to no item.
        if (onItemPress != null) {
            adapter.setOnItemClickListener((itemView, position, item) -> {
                if (isRefreshing()) {
                    return;
                }
                // Positions from the ad-wrapping adapter include ad slots
                position = getOriginalPosition(position);
                Item selectedItem = adapter.getItem(position);
                if (selectedItem == null) return;
                // Unchecked cast, because getItem returns the base Item type.
                onItemPress.handle((T) selectedItem);
            });
        }

        list.setAdapter(moPubAdapter == null ? adapter: moPubAdapter);
    }

    /**
     * Rebinding the adapter forces every row to inflate again at the new text size. The offset of
     * the first visible row is captured first and restored afterwards. Rebinding keeps the MoPub
     * wrapper when one exists.
     */
    public void onTextSizeChanged() {
        if (!viewAttached) {
            return;
        }
        // Example: first visible position 5 with its row top at -40 px is restored by
        // scrollToPositionWithOffset(5, -40). A position of 0, or -1 for an empty list, skips the
        // restore.
        int firstVisiblePosition = lm.findFirstVisibleItemPosition();
        View firstView = lm.getChildAt(0);
        list.setAdapter(null);
        list.setAdapter(moPubAdapter == null ? adapter : moPubAdapter);
        if (firstVisiblePosition > 0 && firstView != null) {
            int top = firstView.getTop();
            lm.scrollToPositionWithOffset(firstVisiblePosition, top);
        }
    }

    public void refreshProgressIndicator(long categoryId) {
        if (progress != null) {
            progress.setStyle(categoryId);
        }
    }

    /**
     * Without ads the position is returned as is.
     */
    private int getOriginalPosition(int position) {
        return moPubAdapter != null ? moPubAdapter.getOriginalPosition(position) : position;
    }

    public void handleError(Throwable e) {
        handleError(e, false);
    }

    /**
     * Without a refresh and without forceShowError, the full zero-data screen is shown. Otherwise
     * the list stays visible and a snack is shown. isRefreshing is read before the spinner is
     * stopped, so the snack says error_refresh for a pull-to-refresh and error_load_more
     * otherwise.
     */
    public void handleError(Throwable e, boolean forceShowError) {
        e.printStackTrace();
        if (zeroData == null) {
            Timber.d("Can't show error to user due to absent zero data view.");
            return;
        }
        if (!isRefreshing() && !forceShowError) {
            // A 0 id is mapped to null below, which showZeroData treats as an absent part.
            @StringRes int title = 0;
            @StringRes int msgSource = 0;
            @StringRes int action = 0;
            // Network-type failures offer a refresh; anything else asks to try later and offers a
            // retry.
            if (e instanceof IOException || e instanceof HttpException || e instanceof NetworkException) {
                title = R.string.error_something_went_wrong;
                msgSource = R.string.error_no_connection;
                action = R.string.action_refresh;
            } else {
                title = R.string.error_something_went_wrong;
                msgSource = R.string.error_try_later;
                action = R.string.action_retry;
            }
            String titleString = title != 0 ? act.getString(title) : null;
            String msgSourceString = msgSource != 0 ? act.getString(msgSource) : null;
            String actionString = action != 0 ? act.getString(action) : null;
            showZeroData(titleString, msgSourceString, actionString);
        } else {
            ViewUtils.showHide(list, progress, zeroData);
            longSnack(isRefreshing() ? R.string.error_refresh : R.string.error_load_more);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    private void showZeroData(String title, String msg, String action) {
        String msgToShow = "";
        // Example: title "A" and message "B" give "A\nB"; if both are null, the message is an
        // empty string.
        if (title != null && msg != null) {
            msgToShow = title + "\n" + msg;
        } else if (title != null) {
            msgToShow = title;
        } else if (msg != null) {
            msgToShow = msg;
        }
        zeroData.setMessage(msgToShow);
        if (action != null) {
            zeroData.setAction(action);
        } else {
            zeroData.clearAction();
        }
        // Replaces the onRefresh callback set in onViewCreated; when offline, a tap does nothing
        // and shows no snack.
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

    public void noBookmarksZeroData() {
        zeroData.setMessage(R.string.error_no_bookmarks);
        zeroData.clearAction();
        displayZeroData();
    }

    /**
     * Shows only the zero-data view and disables the swipe until finishLoading re-enables it.
     */
    private void displayZeroData() {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }
        ViewUtils.showHide(zeroData, list, progress);
    }

    /**
     * lm is nulled in onViewDestroyed, so this must run while the view exists.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_LAYOUT_MANAGER, lm.onSaveInstanceState());
    }

    @Override
    public void onViewDestroyed() {
        // The MoPub wrapper is destroyed and dropped so that the next initAdapter builds a fresh
        // one, while the items in adapter are kept.
        viewAttached = false;
        if (moPubAdapter != null) {
            moPubAdapter.destroy();
        }
        moPubAdapter = null;
        lm = null;
        list = null;
        progress = null;
        zeroData = null;
        swipeRefresh = null;
    }

    /**
     * Needs list, so it must be called after onViewCreated and before onViewDestroyed.
     */
    public void setDividerItemDecorator(RecyclerView.ItemDecoration dividerItemDecorator) {
        list.addItemDecoration(dividerItemDecorator);
    }

    public void setEmptyMessage(String emptyMessage) {
        zeroData.setMessage(emptyMessage);
        zeroData.clearAction();
        displayZeroData();
    }

    /**
     * Each setter returns this so that the ad settings can be chained after the constructor.
     */
    public ListDelegate<T> setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public ListDelegate<T> setShowAd(ShowAdHolder showAd) {
        this.showAd = showAd;
        return this;
    }

    public ListDelegate<T> setVideoAdLayout(int videoAdLayout) {
        this.videoAdLayout = videoAdLayout;
        return this;
    }

    public ListDelegate<T> setStaticAdLayout(int staticAdLayout) {
        this.staticAdLayout = staticAdLayout;
        return this;
    }

    public ListDelegate<T> setFbAdLayout(int fbAdLayout) {
        this.fbAdLayout = fbAdLayout;
        return this;
    }

    public ListDelegate<T> setClientPositioning(MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning) {
        this.clientPositioning = clientPositioning;
        return this;
    }

    public ListDelegate<T> setNeedToFixCoordinatorLayoutOverscrollIssue(boolean needToFixCoordinatorLayoutOverscrollIssue) {
        this.needToFixCoordinatorLayoutOverscrollIssue = needToFixCoordinatorLayoutOverscrollIssue;
        return this;
    }
}
