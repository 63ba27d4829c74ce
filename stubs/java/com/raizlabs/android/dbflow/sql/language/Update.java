// Stands in for DBFlow's runtime: UPDATE statements.
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** Each condition, such as {@code property.eq(value)}, assigns its value to its column. */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
