// Stands in for DBFlow's runtime: one SQLite database (android.database.sqlite) with its tables
// and migrations, as a generated *_Database subclass declares them.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The file is getDatabaseName() + ".db". A new file gets every table from its adapter's creation
 * query and runs no migration. Opening a file of an older version runs the creation queries (IF NOT
 * EXISTS keeps present tables) and then the migrations above the stored version, in ascending
 * version order.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper database;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    /** Adds a migration that upgrades the schema to {@code version}. */
    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    /** This stand-in keeps no backup copy; a definition asking for one is refused on open. */
    public abstract boolean backupEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    /** This stand-in runs no integrity check; a definition asking for one is refused on open. */
    public abstract boolean areConsistencyChecksEnabled();

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    /** Opens the database on first use, creating or upgrading it. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            if (backupEnabled() || areConsistencyChecksEnabled()) {
                throw new UnsupportedOperationException(
                        "Backups and consistency checks are not provided for " + getDatabaseName());
            }
            helper = new Helper();
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }

    /**
     * Runs the transaction on this database and commits it, unless it throws: then every change
     * it made is rolled back and the exception goes on to the caller.
     */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
    }

    /**
     * onCreate calls this with equal versions, so a new file runs no migration, unlike DBFlow,
     * which runs every migration up to the current version after creating the tables.
     */
    private void createAndMigrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            wrapper.execSQL(adapter.getCreationQuery());
        }
        for (List<BaseMigration> list
                : migrations.subMap(oldVersion, false, newVersion, true).values()) {
            for (BaseMigration migration : list) {
                migration.onPreMigrate();
                migration.migrate(wrapper);
            }
        }
    }

    private final class Helper extends SQLiteOpenHelper {

        Helper() {
            super(FlowManager.getContext(), DatabaseDefinition.this.getDatabaseName() + ".db", null,
                    getDatabaseVersion());
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        // SQLiteOpenHelper runs both in one transaction, so a failing step leaves the file as it
        // was.
        @Override
        public void onCreate(SQLiteDatabase db) {
            // A new database gets the current tables; migrations only bring older files up to date.
            createAndMigrate(db, getDatabaseVersion(), getDatabaseVersion());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createAndMigrate(db, oldVersion, newVersion);
        }
    }
}
