/*
 * Holds the data for two header spinners: a map from each first-level item to its second-level
 * items, the selected id in each spinner, and an optional error. The setters and fill return this
 * so that calls can be chained.
 */
package ru.pelrorex.modules.match.entities;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DataSourceError;

public class HeaderSpinnersData {
    /**
     * Stays null until the first call to fill, so the getter returns null before then.
     */
    private LinkedHashMap<HeaderSpinnerItem, List<HeaderSpinnerItem>> spinnersItemsMap;
    private long firstSpinnerSelectedItemId;
    private long secondSpinnerSelectedItemId;
    private DataSourceError error;

    /**
     * Merges the maps in list order. When a key appears again, the later list replaces the earlier
     * one but keeps the key's first insertion position.
     */
    public HeaderSpinnersData fill(List<Map<HeaderSpinnerItem, List<HeaderSpinnerItem>>> maps) {
        if (spinnersItemsMap == null) {
            spinnersItemsMap = new LinkedHashMap<>();
        }

        CollectionUtils.perform(maps, map -> spinnersItemsMap.putAll(map));
        return this;
    }

    public boolean hasItems() {
        return CollectionUtils.notEmpty(spinnersItemsMap);
    }

    public LinkedHashMap<HeaderSpinnerItem, List<HeaderSpinnerItem>> getSpinnersItemsMap() {
        return spinnersItemsMap;
    }

    public long getFirstSpinnerSelectedItemId() {
        return firstSpinnerSelectedItemId;
    }

    public long getSecondSpinnerSelectedItemId() {
        return secondSpinnerSelectedItemId;
    }

    public DataSourceError getError() {
        return error;
    }

    public HeaderSpinnersData setFirstSpinnerSelectedItemId(long firstSpinnerSelectedItemId) {
        this.firstSpinnerSelectedItemId = firstSpinnerSelectedItemId;
        return this;
    }

    public HeaderSpinnersData setSecondSpinnerSelectedItemId(long secondSpinnerSelectedItemId) {
        this.secondSpinnerSelectedItemId = secondSpinnerSelectedItemId;
        return this;
    }

    public HeaderSpinnersData setError(DataSourceError error) {
        this.error = error;
        return this;
    }
}
