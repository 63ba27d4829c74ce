package ru.pelrorex.modules.core.api.sources;

/**
 * Marker for data sources (network, cache or both) that screens get through injection.
 */
public interface Source {
}
