// Stands in for DBFlow's runtime: one schema step that a database definition runs when the
// database reaches the step's version (see DatabaseDefinition).
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This stub has no onPostMigrate(), unlike DBFlow's BaseMigration.
 */
public abstract class BaseMigration {

    /** Called right before migrate(); a subclass prepares its step here. */
    public void onPreMigrate() {
        // Most steps need no preparation.
    }

    /** Runs on the database being opened, inside the transaction of its upgrade. */
    public abstract void migrate(DatabaseWrapper database);
}
