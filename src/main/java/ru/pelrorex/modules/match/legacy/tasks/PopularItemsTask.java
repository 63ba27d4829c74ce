/*
 * Task that fetches the popular items through PopularItemsApi and returns them unchanged. It takes
 * no parameters, so its event carries nothing beyond what BaseEvent holds.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.PopularItemsApi;
import ru.pelrorex.modules.match.legacy.api.model.PopularItems;

/**
 * Loads the popular teams offered before the user searches for a favourite.
 */
public class PopularItemsTask extends TaskBase<PopularItems> {

    private final PopularItemsApi api;

    @Inject
    public PopularItemsTask(PopularItemsApi api) {
        this.api = api;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public PopularItems run(TaskContext context) throws Exception {
        // Any failure from the call leaves run as an exception, since run declares Exception.
        return ApiHelper.execute(api.get());
    }

    public static class Event extends BaseEvent<PopularItems> {
    }
}
