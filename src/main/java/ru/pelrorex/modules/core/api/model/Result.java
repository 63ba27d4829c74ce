package ru.pelrorex.modules.core.api.model;

import lombok.ToString;

/**
 * The plain answer of the server's action endpoints (vote, subscribe...): whether it succeeded.
 */
@ToString
public class Result {
    /**
     * False unless the server's answer sets it.
     */
    private boolean result;

    public boolean isSuccess() {
        return result;
    }
}
