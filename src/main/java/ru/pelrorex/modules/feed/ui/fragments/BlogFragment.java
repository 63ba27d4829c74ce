/*
 * Shows one blog: its title and subtitle in a custom toolbar view, its posts in a tabbed pager,
 * and a subscribe or unsubscribe menu. onCreate reads the blog id and name and takes a BlogSource
 * from the FeedComponent, which it also hands to others through BlogSourceProvider. onViewCreated
 * finds the views, attaches a BlogPagerAdapter, starts loading the blog info and listens to the
 * source's subscription-state subject, which decides which menu item is visible. Every Rx
 * subscription made while the view exists goes through untilDestroyView into one
 * CompositeSubscription, which onDestroyView cancels.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.sources.BlogSource;
import ru.pelrorex.modules.feed.ui.adapter.pager.BlogPagerAdapter;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * BlogFragment используется для отображения информации о блоге (заголовок, подзаголовок) и
 * его записей
 */
public class BlogFragment extends BaseFragment implements BlogSource.BlogSourceProvider {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private final static String BLOG_ID    = "blog_id";
    private final static String BLOG_NAME  = "blog_name";

    @Inject
    AuthManager authManager;

    private BlogSource blogSource;

    private ViewPager    pager;
    private TabLayout    tabs;
    private TextView     toolbarTitle;
    private TextView     toolbarSubtitle;
    private ProgressView progressView;
    private ZeroDataView zeroDataView;
    private View data;

    private long blogId;
    private String blogName;
    /**
     * Last state pushed by the blog source's subscription subject; initMenu reads it whenever the
     * menu is rebuilt.
     */
    private boolean subscribe;

    private CompositeSubscription compositeSubscription;
    /**
     * Kept apart from the composite so that a new subscribe or unsubscribe request cancels the one
     * still in flight.
     */
    private Subscription subscribeSubscription;

    public static BlogFragment newInstance(long blogId, String blogName) {
        Bundle bundle = new Bundle();
        BlogFragment fragment = new BlogFragment();
        bundle.putLong(BLOG_ID, blogId);
        bundle.putString(BLOG_NAME, blogName);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing id falls back to -1; with no arguments at all, blogId stays 0 and blogName
            // stays null.
            blogId = getArguments().getLong(BLOG_ID, -1);
            blogName = getArguments().getString(BLOG_NAME);
        }

        FeedComponent feedComponent = (FeedComponent) getInjector().component();
        blogSource = feedComponent.getBlogSource();

        // With the instance retained, blogSource and the loaded fields survive configuration
        // changes, while the views are rebuilt each time.
        setRetainInstance(true);
        setDisplayTitle(false);
        setHasOptionsMenu(true);
    }

    @Override
    protected void inject(Injector injector) {
        ((FeedComponent) injector.component()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_with_tabs_and_zero_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabs         = Views.find(view, R.id.tabs);
        pager        = Views.find(view, R.id.pager);
        progressView = Views.find(view, R.id.progress);
        zeroDataView = Views.find(view, R.id.zero_data);
        data         = Views.find(view, R.id.data);

        tabs.setupWithViewPager(pager);
        pager.setAdapter(new BlogPagerAdapter(getChildFragmentManager(), getContext(), blogId, blogName));

        loadInfo();

        redrawTabs(tabs, getResources().getConfiguration().orientation);

        // Each new state triggers a menu rebuild, so onCreateOptionsMenu runs again and initMenu
        // shows the matching item.
        untilDestroyView(blogSource.getBlogSubscriptionSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    subscribe = state;
                    getActivity().supportInvalidateOptionsMenu();
                }));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The subscription menu is inflated only for an authorized user; otherwise the fragment
        // adds no items.
        if (authManager != null && authManager.isUserAuthorized()) {
            inflater.inflate(R.menu.menu_blog, menu);
            initMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both menu items return true to consume the click; any other item goes to the base class.
        if (itemId == R.id.menu_subscribe) {
            performSubscription(true);
            return true;

        } else if (itemId == R.id.menu_unsubscribe) {
            performSubscription(false);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Меняет видимость итемов подписки в зависимости от состояния
     * @param menu объект Menu
     */
    private void initMenu(Menu menu) {
        MenuItem subscribeMenuItem = menu.findItem(R.id.menu_subscribe);
        MenuItem unsubscribeMenuItem = menu.findItem(R.id.menu_unsubscribe);

        // Exactly one of the two items is visible: subscribe while not subscribed, unsubscribe
        // while subscribed.
        subscribeMenuItem.setVisible(!subscribe);
        unsubscribeMenuItem.setVisible(subscribe);
    }

    /**
     * Загружает информацию о блоге (BlogInfo) и отображает её в тулбаре, а также
     * загружает состояние подписки на блог.
     */
    private void loadInfo() {
        // Progress shows when the request starts and hides on the first value; an error switches
        // to the retry screen, and the toolbar texts are filled only after initToolbar has looked
        // up its views.
        untilDestroyView(blogSource.getBlogInfo(blogId, blogName)
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe(this::showProgress)
                .doOnNext(blogInfo -> hideProgress())
                .doOnError(throwable -> showError())
                .subscribe(blogInfo -> {
                    initToolbar();
                    toolbarTitle.setText(blogInfo.getTitle());
                    toolbarSubtitle.setText(blogInfo.getSubtitle());
                }, Timber::e));

        // The subscription-state request hides the FAB both when it starts and when it fails; a
        // successful result is only logged.
        untilDestroyView(blogSource.isSubscribeToBlog(blogId)
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe(this::hideFab)
                .subscribe(subscribed -> Timber.d("subscribe to blog %s", subscribed),
                        throwable -> hideFab()));
    }

    private void hideProgress() {
        ViewUtils.showHide(data, progressView, zeroDataView);
    }

    private void showProgress() {
        ViewUtils.showHide(progressView, zeroDataView, data);
    }

    private void showError() {
        zeroDataView.setMessage(R.string.blog_error_loading);
        zeroDataView.setAction(R.string.action_retry);
        // Retry calls loadInfo, which requests both the blog info and the subscription state
        // again.
        zeroDataView.setCallback(this::loadInfo);
        ViewUtils.showHide(zeroDataView, progressView, data);
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (activity instanceof ToolbarActivity) {
            ToolbarActivity toolbarActivity = (ToolbarActivity) activity;
            ViewGroup toolbar = toolbarActivity.getToolbar();

            toolbarActivity.restrictElevation();
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            // Sets the toolbar to the blog's own toolbar height.
            lp.height = getToolbarHeight();
            toolbar.setLayoutParams(lp);
            View view = toolbar.findViewById(R.id.custom_view);

            // The custom title view is reused if the toolbar already holds one, and inflated and
            // added only the first time.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.view_blog_title, toolbar, false);
                toolbar.addView(view);
            }
            // The id is set on every pass so the next findViewById finds the same view and no
            // second one is added.
            view.setId(R.id.custom_view);
            setDisplayTitle(false);

            toolbarTitle = Views.find(view, R.id.big_toolbar_title);
            toolbarSubtitle = Views.find(view, R.id.big_toolbar_subtitle);
        }
    }

    private int getToolbarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.blog_toolbar_height);
    }

    /**
     * An unsubscribed CompositeSubscription in RxJava 1 cancels anything added to it at once, so a
     * new composite is created after onDestroyView; the subscription is returned so callers can
     * keep it.
     */
    private Subscription untilDestroyView(Subscription subscription) {
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
        return subscription;
    }

    @Override
    public BlogSource getBlogSource() {
        return blogSource;
    }

    private void performSubscription(boolean subscribe) {
        RxUtils.safeUnsubscribe(subscribeSubscription);

        // Observable.just with flatMap picks blogSource.subscribe or unsubscribe from the
        // requested action, and that action also chooses the error toast.
        subscribeSubscription = untilDestroyView(Observable.just(subscribe)
                .flatMap(aBoolean -> aBoolean ? blogSource.subscribe(blogId) : blogSource.unsubscribe(blogId))
                .compose(RxUtils.applySchedulers())
                .subscribe(this::onSubscribeComplete, error -> onSubscribeError(subscribe, error)));
    }

    private void onSubscribeComplete(boolean result) {

    }

    /**
     * This subscribe parameter is the requested action, which hides the field of the same name;
     * true selects the subscribe error text.
     */
    private void onSubscribeError(boolean subscribe, Throwable error) {
        if (subscribe) {
            Toast.makeText(getContext(), R.string.blog_error_subscribe, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.blog_error_unsubscribe, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels every view-bound request, the subscribe request included, since it was added to
        // the composite too.
        RxUtils.safeUnsubscribe(compositeSubscription);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After this, getBlogSource returns null to anyone who asks through BlogSourceProvider.
        blogSource = null;
        super.onDestroy();
    }
}
