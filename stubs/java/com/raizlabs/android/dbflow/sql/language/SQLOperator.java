// Stands in for DBFlow's runtime: one condition of a WHERE clause, or a group of them.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /**
     * Appends this condition with a placeholder for each value and adds the values, in order, to
     * {@code args}.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
