/*
 * Loads data for a pair of header spinners from a configured source and shows it, or shows an
 * error view with a retry action. The setters configure the params, source, stat mode and change
 * callback, and return this so they can be chained. onCreated starts the load. onViewCreated binds
 * and hides the views that buildSpinnersView later fills. The left spinner lists the keys of the
 * items map. The right spinner lists the values stored for the selected left key. Each selection
 * is written into spinnersData and saved through the source. A right-spinner selection also
 * reports the data to the callback.
 */
package ru.pelrorex.modules.match.ui.delegates;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.params.Params;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.ui.view.ShadowFrameLayout;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.sources.HeaderSpinnersDataSource;
import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.match.ui.views.HeaderSpinnersView;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.DataSourceError;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.ViewUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Хранилище выпадающих списков в шапке страницы
 * Заполняем данными для выпадающих списков
 */

public class HeaderSpinnersDelegate<P extends Params> extends FragmentDelegate {

    /**
     * These are set by ButterKnife in onViewCreated and cleared in onViewDestroyed.
     * shadowFrameLayout is looked up as optional, so it may stay null, which is why
     * setSlideAnimation checks it.
     */
    HeaderSpinnersView headerSpinnersView;
    ZeroDataView zeroDataView;
    ShadowFrameLayout shadowFrameLayout;

    @Inject
    public HeaderSpinnersDelegate() {}

    private HeaderSpinnersDataSource<P> spinnersDataSource;
    private P params;
    /**
     * When true, loadSpinner casts the source to TeamSeasonsSpinnersSource and the params to
     * TeamParams, so both must be of those types or the cast throws ClassCastException.
     */
    private boolean isStat;

    /**
     * Receives the current data after each successful build and after each right-spinner
     * selection. When it is null, nothing is notified.
     */
    TCallback<HeaderSpinnersData> onSpinnersDataChanged;

    /**
     * Holds the latest result, either loaded items or an error holder. The selection listeners
     * change it in place.
     */
    private HeaderSpinnersData spinnersData;

    private Unbinder unbinder;

    @Override
    protected void onCreated() {
        // Loading starts here; if no data source has been set by this point, nothing is requested.
        loadSpinner();
    }

    /**
     * Both branches differ only in the query they run. A failure is turned into a
     * HeaderSpinnersData that carries the error, so the subscriber still runs buildSpinnersView
     * and shows the error view. Only errors raised after onErrorResumeNext reach Timber::e.
     */
    public void loadSpinner() {
        if (spinnersDataSource != null) {
            if (!isStat) {
                spinnersDataSource.getSpinnersData(params)
                        .compose(whileViewExist())
                        .onErrorResumeNext(e -> {
                            spinnersData = new HeaderSpinnersData();
                            spinnersData.setError(new DataSourceError(e));
                            Timber.e(e.fillInStackTrace());
                            return Observable.just(spinnersData);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(spinnersData -> {
                            this.spinnersData = spinnersData;
                            buildSpinnersView();
                        }, Timber::e);
            } else {
                ((TeamSeasonsSpinnersSource) spinnersDataSource)
                        .getStatSeasons(((TeamParams) params))
                        .compose(whileViewExist())
                        .onErrorResumeNext(e -> {
                            this.spinnersData = new HeaderSpinnersData();
                            spinnersData.setError(new DataSourceError(e));
                            Timber.e(e.fillInStackTrace());
                            return Observable.just(spinnersData);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(spinnersData -> {
                            this.spinnersData = spinnersData;
                            buildSpinnersView();
                        }, Timber::e);
            }
        }
    }

    private void buildSpinnersView() {
        // With no items and no error, nothing is shown, and the spinner view stays hidden as
        // onViewCreated left it.
        if (spinnersData != null && spinnersData.hasItems()) {
            headerSpinnersView.setTopAndBottomPadding(R.dimen.header_spinner_top_and_bottom_padding);
            headerSpinnersView.setMinWidthOfLeftDroppedDownItems(R.dimen.header_spinner_season_min_width);
            headerSpinnersView.setMinWidthOfRightDroppedDownItems(R.dimen.header_spinner_tournament_min_width);

            final long leftSpinnerSelectedItemId = spinnersData.getFirstSpinnerSelectedItemId();
            // The left list follows the iteration order of the map's key set.
            final ArrayList<HeaderSpinnerItem> leftSpinnerItems = new ArrayList<>(spinnersData.getSpinnersItemsMap().keySet());
            headerSpinnersView.setLeftSpinnerItems(leftSpinnerItems, leftSpinnerSelectedItemId);

            // The stored selection is matched to a left item by id, so the right list can be taken
            // for that item.
            HeaderSpinnerItem selectedItem = CollectionUtils.find(spinnersData.getSpinnersItemsMap().keySet(), item -> item.getId() == leftSpinnerSelectedItemId);

            // если не нашли, берём первый элемент левого списка
            if (selectedItem == null) {
                // This falls back to the first key. For example, keys with ids 3 and 5 and a
                // stored id of 7 give item 3 and its right list.
                selectedItem = (HeaderSpinnerItem) spinnersData.getSpinnersItemsMap().keySet().toArray()[0];
            }

            // The lookup uses the key object found above, so the value list belongs to the chosen
            // left item.
            List<HeaderSpinnerItem> rightSpinnerItems = spinnersData.getSpinnersItemsMap().get(selectedItem);

            long secondSpinnerSelectedItemId = spinnersData.getSecondSpinnerSelectedItemId();
            headerSpinnersView.setRightSpinnerItems(rightSpinnerItems, secondSpinnerSelectedItemId);

            // A left selection stores and saves its id, then refills the right spinner with the
            // stored second id. The callback is not called here; only a right selection triggers
            // it.
            headerSpinnersView.setOnLeftSpinnerItemSelected(item -> {
                spinnersData.setFirstSpinnerSelectedItemId(item.getId());
                spinnersDataSource.saveFirstSpinnerSelectedItemId(params, item.getId());

                List<HeaderSpinnerItem> items = spinnersData.getSpinnersItemsMap().get(item);
                headerSpinnersView.setRightSpinnerItems(items, spinnersData.getSecondSpinnerSelectedItemId());
            });

            headerSpinnersView.setOnRightSpinnerItemSelected(item -> {
                spinnersData.setSecondSpinnerSelectedItemId(item.getId());
                spinnersDataSource.saveSecondSpinnerSelectedItemId(params, item.getId());

                if (onSpinnersDataChanged != null) {
                    onSpinnersDataChanged.handle(spinnersData);
                }
            });

            // This initial notification lets the listener see the loaded selection without any
            // user action.
            if (onSpinnersDataChanged != null) {
                onSpinnersDataChanged.handle(spinnersData);
            }

            setSlideAnimation();
        } else if (spinnersData != null && spinnersData.getError() != null) {
            DataSourceError error = spinnersData.getError();
            zeroDataView.setMessage(error.getTitleResId(), error.getSubTitleResId());
            zeroDataView.setAction(error.getActionButtonResId());

            // Retry does nothing while offline, so the error stays visible. Otherwise it swaps
            // back to the spinner view and loads again.
            zeroDataView.setCallback(() -> {
                if (ConnectivityUtils.notConnected(act)) {
                    return;
                }
                ViewUtils.hideShow(zeroDataView, headerSpinnersView);
                loadSpinner();
            });
            // This hides the spinners and shows the error view in their place.
            ViewUtils.hideShow(headerSpinnersView, zeroDataView);
        }
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding fills the three view fields. The returned Unbinder is kept so onViewDestroyed
        // can clear them.
        unbinder = ButterKnife.bind(this, view);
        // The view stays hidden until data arrives; setSlideAnimation makes it visible.
        ViewUtils.hide(headerSpinnersView);
    }

    @Override
    protected void onViewDestroyed() {
        // Unbinding nulls the view fields. A second call throws IllegalStateException.
        unbinder.unbind();
    }

    public void hideRightSpinner() {
        headerSpinnersView.hideRightSpinner();
    }

    public HeaderSpinnersDelegate<P> setParams(P params) {
        this.params = params;
        return this;
    }

    public HeaderSpinnersDelegate<P> setSpinnersDataSource(HeaderSpinnersDataSource<P> spinnersDataSource) {
        this.spinnersDataSource = spinnersDataSource;
        return this;
    }

    public HeaderSpinnersDelegate<P> setOnSpinnersDataChanged(TCallback<HeaderSpinnersData> onSpinnersDataChanged) {
        this.onSpinnersDataChanged = onSpinnersDataChanged;
        return this;
    }

    public HeaderSpinnersDelegate<P> setStat(boolean isStat) {
        this.isStat = isStat;
        return this;
    }

    /**
     * This starts the slide-in animation. The explicit visibility changes only happen when the
     * shadow layout exists. Before Lollipop they wait for the animation to end; otherwise they are
     * applied at once.
     */
    private void setSlideAnimation() {
        Animation animation = AnimationUtils.loadAnimation(act, R.anim.slide_from_top);
        headerSpinnersView.startAnimation(animation);
        if (shadowFrameLayout != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        headerSpinnersView.setVisibility(View.VISIBLE);
                        shadowFrameLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                shadowFrameLayout.setVisibility(View.VISIBLE);
                headerSpinnersView.setVisibility(View.VISIBLE);
            }
        }
    }
}
