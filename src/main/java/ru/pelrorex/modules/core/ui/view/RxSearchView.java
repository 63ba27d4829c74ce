/*
 * Wraps the platform SearchView so that text edits and submissions come out as RxJava Observables.
 * init installs one OnQueryTextListener. It forwards each submitted query to the submit
 * subscriber. It forwards changed text to the query subscriber, dropping a value equal to the one
 * before it. Nothing is emitted before someone subscribes.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;
import rx.Subscriber;

public class RxSearchView extends SearchView {
    private Subscriber<? super String> submitSubscriber;
    private Subscriber<? super String> querySubscriber;
    private Observable<String> submitObservable;
    private Observable<String> queryObservable;
    private Observable<Void> closeObservable;

    public RxSearchView(Context context) {
        super(context);
        init(null);
    }

    public RxSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public Observable<String> observeQuery() {
        return queryObservable;
    }

    public Observable<String> observeSubmit() {
        return submitObservable;
    }

    private void init(AttributeSet attrs) {
        // Each create callback only stores its subscriber, so a second subscription replaces the
        // first and only the latest one receives values.
        queryObservable = Observable.create(subscriber -> querySubscriber = subscriber);
        submitObservable = Observable.create(subscriber -> submitSubscriber = subscriber);

        setOnQueryTextListener(new OnQueryTextListener() {
            private String previousRequest;

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submissions made before any subscription, or after unsubscribing, are dropped.
                // Returning true tells SearchView the submit was handled.
                if (submitSubscriber != null && !submitSubscriber.isUnsubscribed()) {
                    submitSubscriber.onNext(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                sendQuery(newText);
                return true;
            }

            // Emits the query only when it differs from the previous one
            private void sendQuery(String query) {
                // previousRequest starts null, so the first change passes this check. If the text
                // becomes "ab" and then "ab" again, it is emitted once. previousRequest is updated
                // even when nothing is emitted.
                if (previousRequest == null || !previousRequest.equals(query)) {
                    if (querySubscriber != null && !querySubscriber.isUnsubscribed()) {
                        querySubscriber.onNext(query);
                    }
                }
                previousRequest = query;
            }
        });

        // This close listener is installed only when the Observable is subscribed. It emits null
        // only when the query is empty, and returning true overrides SearchView's default close
        // handling.
        closeObservable = Observable.create(subscriber -> setOnCloseListener(() -> {
            if (StringUtils.emptyOrNull(getQuery().toString())) {
                subscriber.onNext(null);
            }
            return true;
        }));
    }
}
