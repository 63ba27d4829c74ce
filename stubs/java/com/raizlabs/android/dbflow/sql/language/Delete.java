// Stands in for DBFlow's runtime: DELETE statements.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, Where.Kind.DELETE, "DELETE FROM ");
    }

    /** Deletes at once the rows of {@code table} that match all conditions. */
    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        new Delete().from(table).where(conditions).execute();
    }
}
