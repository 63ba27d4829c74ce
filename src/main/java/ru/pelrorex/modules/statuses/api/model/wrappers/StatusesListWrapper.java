package ru.pelrorex.modules.statuses.api.model.wrappers;

import java.util.List;

import ru.pelrorex.modules.statuses.api.model.Status;

/**
 * One page of a statuses list; an absent list reads as null.
 */
public class StatusesListWrapper {

    private List<Status> statuses;

    public List<Status> getStatuses() {
        // May return null; StatusesSource treats null as an empty list.
        return statuses;
    }
}
