/*
 * Reads a data source key and item params from the Intent and pages through content fragments. In
 * multipage mode it loads every params the source has cached for the opened item. A load error
 * falls back to the opened item alone. Page changes reset the footer. setCurrentFragment fills the
 * footer and the rating analytics names for feed items. The bookmark menu works on the base
 * class's currentItem: adding is immediate, while removing waits for the source. The rate delegate
 * is set up in onCreate and torn down in onDestroy.
 */
package ru.pelrorex.modules.feed.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.comments.ui.views.CommentsFooter;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentFragmentFactory;
import ru.pelrorex.modules.core.ui.activities.content.AbstractContentActivity;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.fragments.content.AbstractContentFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.analytics.Screen;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.bookmarks.BookmarksSource;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.pager.ContentPagerAdapter;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

import rx.Observable;

import timber.log.Timber;

/**
 * The content screen of feed items. With multipage set it pages through every item the data
 * source has stored with the opened one; the footer shows the current item's comments and rating,
 * and the menu adds it to or removes it from the bookmarks.
 */
public class ContentActivity extends AbstractContentActivity {

    /**
     * Filled by inject through the feed component.
     */
    @Inject DataSourceProvider dataSourceProvider;
    @Inject IContentFragmentFactory contentFragmentFactory;
    @Inject BookmarksSource bookmarksSource;
    @Inject RateDelegate rateDelegate;

    /**
     * Stays null when onCreate finishes early. onDestroy uses that to skip tearing down the rate
     * delegate.
     */
    private CommentsFooter footer;
    /**
     * Null until the pages observable delivers. After showPages it always holds at least one
     * entry, which currentPageParams relies on.
     */
    private List<ItemParams> pages;

    /**
     * Same as the full overload with fromPush false.
     */
    public static Intent createIntent(Context context, String dataSourceKey, ItemParams params, boolean multipage) {
        return createIntent(context, dataSourceKey, params, multipage, false);
    }

    public static Intent createIntent(Context context, String dataSourceKey, ItemParams params, boolean multipage, boolean fromPush) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("extra_data_source_key", dataSourceKey);
        intent.putExtra("extra_params", params);
        intent.putExtra("extra_multipage", multipage);
        if (fromPush) {
            setFromPush(intent);
        }
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        String dataSourceKey = getIntent().getStringExtra("extra_data_source_key");
        ItemParams params = getIntent().getParcelableExtra("extra_params");
        // Without either value there is nothing to load, so the screen closes before touching the
        // views or the rate delegate.
        if (dataSourceKey == null || params == null) {
            Timber.e("content screen is opened without a data source key or params, finishing.");
            finish();
            return;
        }

        footer = findViewById(R.id.comments_footer);
        // The delegate is bound to the activity and to its root content view, and is released in
        // onDestroy.
        rateDelegate.onCreate(this);
        rateDelegate.onCreateView(findViewById(android.R.id.content));

        // The unchecked cast assumes the source stored under this key works with ItemParams.
        Observable<List<ItemParams>> pagesObservable = getIntent().getBooleanExtra("extra_multipage", false)
                ? ((IDataSource<Item, ItemParams>) dataSourceProvider.getDataSource(dataSourceKey)).getAllCachedDataParams(params)
                : Observable.just(Collections.singletonList(params));

        // onErrorReturn shows the opened item alone if loading fails. unsubscribeOnDestroy keeps
        // showPages from running after the activity is gone.
        pagesObservable
                .onErrorReturn(throwable -> Collections.singletonList(params))
                .compose(RxUtils.applySchedulers())
                .compose(unsubscribeOnDestroy())
                .subscribe(list -> showPages(dataSourceKey, params, list));
    }

    /**
     * The opened item is found among the pages by id; when the source has not stored it, it is
     * shown alone.
     */
    private void showPages(String dataSourceKey, ItemParams opened, List<ItemParams> stored) {
        int index = -1;
        for (int i = 0; i < stored.size(); i++) {
            // The first page whose id equals the opened item's id sets the start index.
            if (stored.get(i).getId() == opened.getId()) {
                index = i;
                break;
            }
        }
        // Example: stored ids 10, 20, 30 with opened 20 start at index 1. Opened 40 gives the
        // single page 40 at index 0.
        if (index == -1) {
            pages = new ArrayList<>(Collections.singletonList(opened));
            index = 0;
        } else {
            pages = new ArrayList<>(stored);
        }

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), contentFragmentFactory, dataSourceKey, pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The footer is reset first so the previous page's counts and rating do not linger
                // while the new page loads.
                footer.reset();
                ContentActivity.this.onPageSelected(pages.get(position));
            }
        });
        pager.setCurrentItem(index, false);
        // The explicit call also covers index 0, where setCurrentItem does not change the page and
        // the listener stays silent.
        onPageSelected(pages.get(index));
    }

    @Override
    public void setCurrentFragment(Item item, AbstractContentFragment fragment) {
        super.setCurrentFragment(item, fragment);
        // Non-feed items have no comments or rating here, so the footer is emptied.
        if (!(item instanceof FeedItem)) {
            footer.reset();
            return;
        }
        FeedItem feedItem = (FeedItem) item;
        Feed feed = feedItem.getFeed();
        // MATERIAL is reported as "article". Every other doc type uses its name field.
        String type = feedItem.getDocType() == DocType.MATERIAL ? "article" : feedItem.getDocType().name;
        String id = String.valueOf(feedItem.getId());
        // The analytics screen names used when rating are built from the type and the id.
        rateDelegate.setGaScreen(Screen.FEED_CONTENT.getGaScreenName(type, id)).setAppmetricaScreen(Screen.FEED_CONTENT.getAmScreenName(type, id));
        footer.setCommentsCount(feed.getCommentsCount(), feed.isHot());
        // The lambda captures this feed item, so the button keeps opening its comments until the
        // next setCurrentFragment call.
        footer.setShowCommentsCallback(() -> FeedCommentsActivity.start(this, feedItem.getId(), feedItem.getDocType(), false));
        // Rating is shown only when the feed allows voting. Otherwise the rate widget is hidden.
        if (feed.isCanVote()) {
            footer.setRateableItem(feedItem);
            footer.setRateCallback(rateDelegate.onRate);
        } else {
            footer.hideRate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem bookmark = menu.findItem(R.id.action_bookmark);
        // The bookmark action stays hidden until the current item is a feed item.
        boolean available = currentItem instanceof FeedItem;
        bookmark.setVisible(available);
        if (available) {
            // Icon and title follow the bookmark state each time the menu is prepared, so
            // supportInvalidateOptionsMenu refreshes them.
            boolean bookmarked = bookmarksSource.contains(currentItem.getDocType(), currentItem.getId());
            bookmark.setIcon(bookmarked ? R.drawable.ic_bookmark_active : R.drawable.ic_bookmark);
            bookmark.setTitle(bookmarked ? R.string.action_remove_bookmark : R.string.action_add_bookmark);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmark && currentItem instanceof FeedItem) {
            toggleBookmark((FeedItem) currentItem);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void toggleBookmark(FeedItem item) {
        // Removal is asynchronous. The menu is refreshed on both success and failure so the icon
        // matches the source.
        if (bookmarksSource.contains(item.getDocType(), item.getId())) {
            ItemParams params = currentPageParams(item);
            bookmarksSource.remove(params)
                    .compose(unsubscribeOnDestroy())
                    .subscribe(removed -> {
                        showSnack(R.string.bookmark_removed);
                        supportInvalidateOptionsMenu();
                    }, throwable -> {
                        Timber.e(throwable);
                        supportInvalidateOptionsMenu();
                    });
        } else {
            // Adding has no observable, so the snack and the menu refresh follow right away.
            bookmarksSource.update(item, currentPageParams(item));
            showSnack(R.string.bookmark_added);
            supportInvalidateOptionsMenu();
        }
    }

    private ItemParams currentPageParams(FeedItem item) {
        for (ItemParams page : pages) {
            if (page.getId() == item.getId()) {
                // The id and doc type are set on createClone's result, not on the entry stored in
                // pages.
                return page.createClone().setDocType(item.getDocType());
            }
        }
        // Fallback for an item not among the pages: for id 40, the first page's params are reused
        // with id 40 and the item's doc type. pages is never empty here.
        return pages.get(0).createClone().setId(item.getId()).setDocType(item.getDocType());
    }

    @Override
    protected void inject(Injector injector) {
        ((FeedComponent) injector.component()).inject(this);
    }

    @Override
    protected void onDestroy() {
        // The footer is non-null only when onCreate passed the Intent check and started the rate
        // delegate, so the early-finish path skips this teardown.
        if (footer != null) {
            rateDelegate.onDestroyView();
            rateDelegate.onDestroy();
        }
        super.onDestroy();
    }
}
