// Stands in for DBFlow's runtime: SQLite's conflict resolutions, as named in ON CONFLICT clauses.
package com.raizlabs.android.dbflow.annotation;

public enum ConflictAction {
    /**
     * DBFlow's also has NONE.
     */
    ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
