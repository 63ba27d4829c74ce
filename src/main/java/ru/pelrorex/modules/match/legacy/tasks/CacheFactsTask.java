/*
 * Fetches a random batch of facts from the fact service and stores them through the fact manager,
 * returning no value. buildEvent supplies this task's own Event type to the task base.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.services.FactApi;
import ru.pelrorex.modules.match.legacy.db.FactManager;
import ru.pelrorex.modules.storage.model.match.Fact;
import ru.pelrorex.modules.utils.CollectionUtils;

public class CacheFactsTask extends TaskBase<Void> {
    private final FactApi api;
    private final FactManager manager;

    @Inject
    public CacheFactsTask(FactApi api, FactManager manager) {
        this.api = api;
        this.manager = manager;
    }

    @Override
    protected BaseEvent<Void> buildEvent() {
        return new Event();
    }

    @Override
    public Void run(TaskContext context) throws Exception {
        // The response array comes from ApiHelper.execute applied to the call that getRandom
        // returns.
        Fact[] items = ApiHelper.execute(api.getRandom());
        // Saving happens only when CollectionUtils.notEmpty accepts the array, so an empty fetch
        // writes nothing.
        if (CollectionUtils.notEmpty(items)) {
            manager.save(items);
        }
        return null;
    }

    /**
     * Empty subclass that gives this task's event a type of its own.
     */
    public static final class Event extends BaseEvent<Void> {
    }
}
