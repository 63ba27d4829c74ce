package ru.pelrorex.modules.comments.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.analytics.AnalyticsManager;
import ru.pelrorex.modules.comments.analytics.Screens;
import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.comments.api.params.ReplyData;
import ru.pelrorex.modules.comments.di.components.CommentsComponent;
import ru.pelrorex.modules.comments.repositories.CommentsRepository;
import ru.pelrorex.modules.comments.tasks.LoadCommentsTask;
import ru.pelrorex.modules.comments.tasks.RateCommentTask;
import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity;
import ru.pelrorex.modules.comments.ui.adapters.CommentsAdapter;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.comments.ui.items.containers.CommentItemContainer;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.utils.CollectionUtils;

import timber.log.Timber;

/**
 * A page with one comment sort order; it fetches pages of chunkSize comments using a running
 * offset.
 */
public class CommentsFragment extends BaseFragment {

    @Inject
    Provider<LoadCommentsTask> commentLoadTasks;
    @Inject
    Provider<RateCommentTask> commentRateTasks;
    @Inject
    RateDelegate rateDelegate;
    @Inject
    CommentsRepository repository;
    @Inject
    ApplicationConfig config;
    private EndlessListDelegate<CommentItem> delegate;
    private String gaScreen;
    private String amScreen;
    private CommentsOrder order;
    private DocType docType;
    private long feedId;
    private int chunkSize = 30;
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab position from the pager selects the sort order for this page.
        order = CommentsOrder.byPosition(getArguments().getInt("extra_tab_position"));
        ReplyData replyData = getArguments().getParcelable("extra_reply_parcel");
        // Reply data, when present, takes priority over the separate feed id and type extras.
        if (replyData != null) {
            feedId = replyData.objectId;
            docType = replyData.docType;
        } else {
            feedId = getArguments().getLong("extra_feed_id");
            docType = (DocType) getArguments().getSerializable("extra_type");
        }

        CommentsAdapter adapter = new CommentsAdapter(this::replyToComment, rateDelegate.onRate);
        delegate = new EndlessListDelegate<>(adapter, this::loadComments, this::loadMore)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setFbAdLayout(R.layout.item_mopub_small_fb)
                .setStaticAdLayout(R.layout.item_mopub_small)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);

        delegate.onCreate(getCompatActivity());
        rateDelegate.onCreate(getCompatActivity());

        // The host must be a FeedCommentsActivity, or this cast throws.
        FeedCommentsActivity act = (FeedCommentsActivity) getActivity();
        gaScreen = act.getGaScreen();
        amScreen = act.getAppmetricaScreen();

        rateDelegate.setGaScreen(gaScreen);
        rateDelegate.setAppmetricaScreen(amScreen);

        loadComments();
    }

    public void loadComments() {
        // A reload resets the offset to 0; displayComments relies on that to tell a reload apart
        // from loading more.
        from = 0;
        repository.loadComments(docType, order, feedId, chunkSize, from)
                .toObservable()
                .compose(unsubscribeOnDestroy())
                .subscribe(this::onLoadCommentsSuccess, this::onLoadCommentsFail);
    }

    private void loadMore(Item current, int itemIndex) {
        // The offset moves forward before the request, so with chunkSize 30 the later pages start
        // at 30, 60 and so on.
        from += chunkSize;
        repository.loadComments(docType, order, feedId, chunkSize, from)
                .toObservable()
                .compose(unsubscribeOnDestroy())
                .subscribe(this::onLoadCommentsSuccess, this::onLoadCommentsFail);
    }

    private void onLoadCommentsSuccess(CommentItemContainer container) {
        // Results for another tab's order are ignored, because every tab listens to the same
        // repository.
        if (container == null || container.getOrder() != order) {
            return;
        }

        Timber.d("Handled load event with order %s", container.getOrder().orderName);
        displayComments(container.getItems());
    }

    private void onLoadCommentsFail(Throwable throwable) {
        // The error counts as a load-more failure whenever the offset is past the first page.
        delegate.handleError(throwable, from > 0);
        if (from > 0) {
            from -= chunkSize;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_padded, container, false);
        delegate.onCreateView(view);
        rateDelegate.onCreateView(view);

        return view;
    }

    private void displayComments(List<CommentItem> items) {
        if (from == 0) {
            if (CollectionUtils.emptyOrNull(items)) {
                // An empty first page shows a zero-data view whose action opens a new comment
                // after login.
                delegate.noCommentsZeroData(() -> {
                    authManager.continueAfterLogin()
                            .compose(unsubscribeOnDestroy())
                            .subscribe(accessToken -> {
                                String screen = Screens.getCommentsPage(docType, feedId, order.position);
                                NewCommentActivity.start(getActivity(), feedId, docType, screen);
                            });
                });

            } else {
                delegate.finishReloading(items);
            }
        } else {
            delegate.finishLoadingMore(items);
        }
    }

    private void replyToComment(CommentItem commentItem) {
        authManager.continueAfterLogin()
                .compose(unsubscribeOnDestroy())
                .subscribe(accessToken -> {
                    Comment comment = commentItem.getComment();
                    ReplyData data = new ReplyData(
                            new ParentComment(comment),
                            feedId,
                            docType,
                            comment.getUserName(),
                            commentItem.getCommentBody()
                    );
                    String screen = Screens.getCommentsPage(docType, feedId, order.position);
                    NewCommentActivity.startForReply(getActivity(), data, screen);

                    analytics.track(AnalyticsManager.createCommentReplyEvent(gaScreen, amScreen, commentItem.getComment().getId()));
                });
    }

    @Override
    protected void inject(Injector injector) {
        ((CommentsComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // The delegates release their views before the superclass does.
        delegate.onDestroyView();
        rateDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        rateDelegate.onDestroy();
        delegate.onDestroy();
        super.onDestroy();
    }
}
