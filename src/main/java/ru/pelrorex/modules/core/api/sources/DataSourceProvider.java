/*
 * Looks up data sources by name in a map supplied through injection; a name with no entry yields
 * null.
 */
package ru.pelrorex.modules.core.api.sources;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DataSourceProvider {

    Map<String, IDataSource> map = new HashMap<>();

    @Inject
    public DataSourceProvider(Map<String, IDataSource> stringIDataSourceMap) {
        map = stringIDataSourceMap;
    }

    public IDataSource getDataSource(String name) {
        return map.get(name);
    }
}
