package ru.pelrorex.modules.core.api.sources;

import ru.pelrorex.modules.core.api.sources.params.Params;

/**
 * Base of the feed item sources: each serves lists, single items and the params of what it has
 * cached; update is only overridden by sources that keep items they can change in place.
 */
public abstract class ItemsDataSource<T, P extends Params> extends DataSource<T, P> {

    /**
     * Same no-op as in DataSource; only sources that can change items in place override it.
     */
    @Override
    public void update(T item, P params) {
    }
}
