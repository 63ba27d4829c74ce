package ru.pelrorex.modules.core.api.sources;

import java.util.List;

import ru.pelrorex.modules.core.api.sources.params.Params;

import rx.Observable;

/**
 * Base of the sources that serve one kind of screen data; a subclass overrides the loads it
 * supports, the others report UnsupportedOperationException through the observable.
 */
public abstract class DataSource<T, P extends Params> implements IDataSource<T, P> {

    /**
     * Same as a load that does not force a refresh.
     */
    public Observable<List<T>> getList(P params) {
        return getList(params, false);
    }

    @Override
    public Observable<List<T>> getList(P params, boolean forceRefresh) {
        // Returned as an error observable rather than thrown, so callers get it in onError.
        return Observable.error(unsupported("getList"));
    }

    @Override
    public Observable<T> getItem(P params, boolean forceRefresh) {
        return Observable.error(unsupported("getItem"));
    }

    @Override
    public Observable<List<P>> getAllCachedDataParams(P oldParams) {
        return Observable.error(unsupported("getAllCachedDataParams"));
    }

    /**
     * These sources keep no editable copy of their items, so there is nothing to update.
     */
    @Override
    public void update(T item, P params) {
    }

    /**
     * The message names the concrete subclass, for example "<SubclassName> does not support
     * getItem".
     */
    private UnsupportedOperationException unsupported(String method) {
        return new UnsupportedOperationException(getClass().getSimpleName() + " does not support " + method);
    }
}
