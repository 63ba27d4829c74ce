package ru.pelrorex.modules.core.util;

/**
 * Edition of the site whose content the app shows; its domain goes into channel names.
 */
public enum Edition {
    /**
     * Each domain is a lowercase two-letter code.
     */
    RU("ru"),
    UA("ua"),
    BY("by");

    private final String domain;

    Edition(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
