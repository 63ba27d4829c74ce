package ru.pelrorex.modules.statuses.api.util;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Whether the status with this id has loaded (true) or failed to load (false); id 0 is the state
 * before any load.
 */
@Getter
@ToString
@AllArgsConstructor
public class StatusLoadingState {
    private long statusId;
    /**
     * Both values are fixed by the all-args constructor; there are no setters.
     */
    private boolean loaded;
}
