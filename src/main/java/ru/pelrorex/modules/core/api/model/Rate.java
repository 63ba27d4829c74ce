/*
 * Holds an error string and an integer rateAfter, readable only through getters.
 */
package ru.pelrorex.modules.core.api.model;

public class Rate {

    private String error;
    private int rateAfter;

    public String getError() {
        return error;
    }

    public int getRateAfter() {
        return rateAfter;
    }
}
