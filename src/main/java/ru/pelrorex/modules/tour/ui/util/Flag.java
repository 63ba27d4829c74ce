package ru.pelrorex.modules.tour.ui.util;

/**
 * A country flag by the country's id, see {@link Countries}.
 */
public class Flag {
    /**
     * The id is kept as given; nothing checks it against a known country.
     */
    private final int flagId;

    public Flag(int flagId) {
        this.flagId = flagId;
    }

    public int getFlagId() {
        return flagId;
    }
}
