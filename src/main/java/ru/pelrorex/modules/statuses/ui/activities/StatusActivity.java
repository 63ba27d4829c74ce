/*
 * Reads StatusParams from the intent and fills a ViewPager either with the list's cached statuses,
 * loaded asynchronously from StatusesSource, or with the opened status alone. statusesIds mirrors
 * the pager's pages. Analytics, the add-comment button and incoming comment events use it to find
 * the current status. Until the cached list arrives statusesIds is null and the opened id stands
 * in for it.
 */
package ru.pelrorex.modules.statuses.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.analytics.Screens;
import ru.pelrorex.modules.comments.tasks.SendCommentTask;
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.view.assist.FabConfig;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.analytics.Screen;
import ru.pelrorex.modules.statuses.di.components.StatusesComponent;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.adapters.pagers.StatusesContentPagerAdapter;
import ru.pelrorex.modules.statuses.ui.fragments.StatusFragment;

/**
 * A status with its comments. A swipeable status pages through the statuses cached for the list
 * it was opened from; the button adds a comment, and posted comments and replies are appended to
 * the page of their status.
 */
public class StatusActivity extends ToolbarActivity {

    private static final String EXTRA_PARAMS = "extra_params";

    @Inject StatusesSource statusesSource;

    private ViewPager pager;
    private StatusParams params;
    private long[] statusesIds;

    public static Intent createIntent(Context context, StatusParams params) {
        Intent intent = new Intent(context, StatusActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        return intent;
    }

    /**
     * A status opened by link or push: only that status, no paging.
     */
    public static Intent createIntent(Context context, long statusId) {
        return createIntent(context, new StatusParams().setId(statusId).setSwipeable(false));
    }

    public static void start(Context context, StatusParams params) {
        context.startActivity(createIntent(context, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        setTitle(R.string.title_status);

        // Params from createIntent(context, statusId) are not swipeable, so link and push openings
        // skip the cache query.
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        pager = findViewById(R.id.status_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackScreen(statusesIds[position]);
            }
        });

        // A failed cache read falls back to the opened status alone, as if nothing were cached.
        if (params.isSwipeable()) {
            statusesSource.getAllCachedDataParams(params)
                    .compose(unsubscribeOnDestroy())
                    .subscribe(this::showPages, e -> showPages(Collections.emptyList()));
        } else {
            showPages(Collections.emptyList());
        }

        setupFab(FabConfig.FAB_ADD, true, this::addComment);
        // Registered for the whole life of the screen: a comment is sent while the comment
        // screen covers this one.
        eventManager.register(this);
    }

    /**
     * The pages are the cached statuses when the opened one is among them, else the opened one
     * alone.
     */
    private void showPages(List<StatusParams> cached) {
        // There is no break, so if the id appears more than once the last match becomes the
        // current page.
        int current = -1;
        for (int i = 0; i < cached.size(); i++) {
            if (cached.get(i).getId() == params.getId()) {
                current = i;
            }
        }
        // For example, with cached ids 5, 7 and 9, opening 7 shows three pages starting at index
        // 1; opening 4 shows only status 4.
        if (current < 0) {
            statusesIds = new long[]{params.getId()};
            current = 0;
        } else {
            statusesIds = new long[cached.size()];
            for (int i = 0; i < cached.size(); i++) {
                statusesIds[i] = cached.get(i).getId();
            }
        }
        pager.setAdapter(new StatusesContentPagerAdapter(getSupportFragmentManager(), statusesIds, params));
        pager.setCurrentItem(current, false);
        // The first shown page is tracked here; later pages are tracked by the page-change
        // listener.
        trackScreen(statusesIds[current]);
    }

    private long currentStatusId() {
        // Falls back to the opened id while the cached list is still loading.
        return statusesIds != null ? statusesIds[pager.getCurrentItem()] : params.getId();
    }

    private void trackScreen(long statusId) {
        analytics.trackScreen(Screen.STATUS.getGaScreenName(String.valueOf(statusId)),
                Screen.STATUS.getAmScreenName(String.valueOf(statusId)));
    }

    private void addComment() {
        // The id is taken at tap time, before the login step, and then passed to the comment
        // screen.
        final long statusId = currentStatusId();
        authManager.continueAfterLogin()
                .compose(unsubscribeOnDestroy())
                .subscribe(token -> NewCommentActivity.start(this, statusId, DocType.STATUS,
                        Screens.getNewCommentScreen(DocType.STATUS, statusId)));
    }

    /**
     * A comment the server did not send back (null) makes the page reload its comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendCommentTask.Event event) {
        // Events that arrive before the pages exist, or that report a failed send, are ignored.
        if (event.isError() || pager.getAdapter() == null) {
            return;
        }
        CommentItem comment = event.getValue();
        // Comments on a status other than the current page are dropped; a null comment still
        // passes.
        if (comment != null && comment.getObjectId() != currentStatusId()) {
            return;
        }
        // Asks the adapter for the current page's fragment; finishUpdate closes the update that
        // instantiateItem starts, as a PagerAdapter requires.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        if (page instanceof StatusFragment) {
            ((StatusFragment) page).onNewCommentAdded(comment);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the destroyed screen gets no more events.
        eventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void inject(Injector injector) {
        ((StatusesComponent) injector.component()).inject(this);
    }
}
