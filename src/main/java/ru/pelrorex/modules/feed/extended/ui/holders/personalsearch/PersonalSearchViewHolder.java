/*
 * Turns the search field's typing and submit events into one stream of QueryInfo values and hands
 * that stream to the owner's callback. This happens once, during construction, so the callback
 * must be given before the views are bound and the stream is built. bindData does nothing, so the
 * holder has no per-item state.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.personalsearch;

import android.view.View;

import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RxSearchView;
import ru.pelrorex.modules.feed.extended.ui.items.personalsearch.PersonalSearchViewItem;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PersonalSearchViewHolder extends BaseItemHolder<PersonalSearchViewItem> {

    RxSearchView searchView;

    /**
     * Must be non-null: initSearchView calls it from the constructor.
     */
    private final Callback callback;

    public PersonalSearchViewHolder(View view, Callback callback) {
        super(view);
        this.callback = callback;
        ButterKnife.bind(this, view);
        initSearchView();
    }

    /**
     * A query string plus a flag telling a submit apart from a pause in typing.
     */
    public static class QueryInfo {
        private String query;
        private boolean fromSubmit;

        public QueryInfo(String query, boolean fromSubmit) {
            this.query = query;
            this.fromSubmit = fromSubmit;
        }

        public String getQuery() {
            return query;
        }

        public boolean isFromSubmit() {
            return fromSubmit;
        }
    }

    public interface Callback {
        void subscribe(Observable<QueryInfo> observable);
    }

    private void initSearchView() {
        Observable.Transformer<String, String> observableTransformer = stringObservable ->
                stringObservable.filter(query -> query != null);

        // The first query emission is skipped. Later ones are passed on only after one second with
        // no further change, and are moved to the main thread because the debounce timer emits off
        // it. Null queries are removed.
        Observable<QueryInfo> queryStringObservable = searchView.observeQuery()
                .skip(1)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(observableTransformer)
                .map(query -> new QueryInfo(query, false));
        // Submits bypass the debounce and arrive immediately, flagged true.
        Observable<QueryInfo> submitStringObservable = searchView.observeSubmit()
                .compose(observableTransformer)
                .map(query -> new QueryInfo(query, true));

        // Consecutive values are compared by query text alone. For example, typing "abc" and
        // pausing emits ("abc", false), and a submit of "abc" just after is dropped. This
        // comparison cannot see a null, because nulls were filtered out earlier.
        Observable<QueryInfo> queryObservable = queryStringObservable.mergeWith(submitStringObservable)
                .distinctUntilChanged((queryInfo, queryInfo2) -> queryInfo.getQuery().equals(queryInfo2.getQuery()));
            callback.subscribe(queryObservable);
    }

    @Override
    public void bindData(PersonalSearchViewItem item) {

    }
}
