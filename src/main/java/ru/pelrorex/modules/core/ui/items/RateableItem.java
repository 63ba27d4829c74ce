/*
 * Contract for list items that carry an id, a numeric rate and chainable rate setters.
 */
package ru.pelrorex.modules.core.ui.items;

public interface RateableItem {
    int getRate();
    long getId();
    String getRateTarget();
    CharSequence getRateSequence();
    RateableItem setRateSequence(CharSequence rateSequence);
    RateableItem setRate(int rate);
}
