package ru.pelrorex.modules.core.cache;

import ru.pelrorex.modules.core.events.BaseEvent;

/**
 * Result of the start-up check of the reference data: true once facts and categories are cached.
 */
public class DataCachedEvent extends BaseEvent<Boolean> {

    /**
     * Failure arrives as a false value only: no throwable is set here, so isSuccess stays true
     * either way.
     */
    public DataCachedEvent(boolean success) {
        setValue(success);
    }
}
