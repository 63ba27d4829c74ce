/*
 * Fronts the blog endpoints of FeedApi: it caches one blog info request and keeps the current
 * subscription status in a BehaviorSubject that replays the latest value to new observers.
 * subscribe and unsubscribe push an optimistic value at once, then confirm it or roll it back from
 * the server result. isSubscribeToBlog pushes whatever the server reports. checkResult turns
 * failed results into BlogActionError, and that error triggers the rollback.
 */
package ru.pelrorex.modules.feed.sources;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.core.api.sources.Source;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.api.model.BlogInfo;
import ru.pelrorex.modules.feed.api.model.BlogSubscriptionInfo;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class BlogSource implements Source {
    private Observable<BlogInfo> blogInfoObservable;
    private BehaviorSubject<Boolean> blogSubscriptionSubject = BehaviorSubject.create();

    FeedApi feedApi;

    @Inject
    public BlogSource(FeedApi feedApi) {
        this.feedApi = feedApi;
    }

    public Observable<BlogInfo> getBlogInfo(long blogId, String referer) {
        // A single cached observable serves all later calls whatever blogId and referer are
        // passed; on error the field is cleared, so the next call sends a new request.
        if (blogInfoObservable == null) {
            blogInfoObservable =
                    feedApi.getBlogInfo(blogId, referer)
                            .cache()
                            .doOnError(e -> blogInfoObservable = null);
        }
        return blogInfoObservable;
    }

    public Observable<Boolean> subscribe(long blogId) {
        // The optimistic value is emitted as soon as subscribe is called, before the returned
        // observable is even subscribed to.
        blogSubscriptionSubject.onNext(true); // optimistic set true
        return feedApi.subscribeToBlog(blogId, true)
                .doOnNext(result -> Timber.d("subscribe %s", result.isSuccess()))
                .map(this::checkResult)
                .map(Result::isSuccess)
                .doOnError(e -> { if (e instanceof BlogActionError) blogSubscriptionSubject.onNext(false); })
                .doOnNext(subscribed -> {
                    // Because checkResult throws on failure, only true normally arrives here, and
                    // it re-confirms the optimistic value.
                    if (subscribed) {
                        blogSubscriptionSubject.onNext(true);
                    } else {
                        blogSubscriptionSubject.onNext(false);
                    }
                });
    }

    public Observable<Boolean> unsubscribe(long blogId) {
        blogSubscriptionSubject.onNext(false); // optimistic set false
        return feedApi.unsubscribeFromBlog(blogId, true)
                .doOnNext(result -> Timber.d("unsubscribe %s", result.isSuccess()))
                .map(this::checkResult)
                .map(Result::isSuccess)
                .doOnError(e -> { if (e instanceof BlogActionError) blogSubscriptionSubject.onNext(true); })
                .doOnNext(subscribed -> {
                    // Here the flag is the unsubscribe success, so true confirms the
                    // not-subscribed state by emitting false.
                    if (subscribed) {
                        blogSubscriptionSubject.onNext(false);
                    } else {
                        blogSubscriptionSubject.onNext(true);
                    }
                });
    }

    public Observable<Boolean> isSubscribeToBlog(long blogId) {
        return feedApi
                .isSubscribeToBlog(blogId)
                .map(BlogSubscriptionInfo::isSubscribe)
                .doOnNext(isSubscribed -> blogSubscriptionSubject.onNext(isSubscribed));
    }

    public BehaviorSubject<Boolean> getBlogSubscriptionSubject() {
        return blogSubscriptionSubject;
    }

    /**
     * Throwing turns a failed Result into an error event, so the doOnError steps in subscribe and
     * unsubscribe perform the rollback.
     */
    private Result checkResult(Result result) {
        if (!result.isSuccess()) {
            throw new BlogActionError("error subscribe to blog");
        }
        return result;
    }

    public interface BlogSourceProvider {
        BlogSource getBlogSource();
    }

    public static class BlogActionError extends Error {
        public BlogActionError(String s) {
            super(s);
        }
    }
}
