/*
 * Contract for a source that emits lists or single items of type T for request parameters P as
 * Observables, with a forceRefresh flag, and accepts item updates.
 */
package ru.pelrorex.modules.core.api.sources;

import java.util.List;

import ru.pelrorex.modules.core.api.sources.params.Params;

import rx.Observable;

public interface IDataSource<T, P extends Params> extends Source {

    Observable<List<T>> getList(P params, boolean forceRefresh);

    Observable<T> getItem(P params, boolean forceRefresh);

    Observable<List<P>> getAllCachedDataParams(P oldParams);

    void update(T item, P params);
}
