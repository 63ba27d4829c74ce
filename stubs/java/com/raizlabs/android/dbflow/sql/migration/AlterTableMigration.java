// Stands in for DBFlow's runtime: adds columns to a model's table.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses call addColumn() in onPreMigrate(). A column the table already has is skipped: a table
 * that an older file lacks is created with its current columns before the migrations run.
 */
public class AlterTableMigration<T> extends BaseMigration {

    private final Class<T> table;
    private final List<String> columnNames = new ArrayList<>();
    private final List<SQLiteType> columnTypes = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnTypes.add(type);
        columnNames.add(columnName);
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        String[] present;
        try (FlowCursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0",
                new Object[0])) {
            present = cursor.getColumnNames();
        }
        for (int i = 0; i < columnNames.size(); i++) {
            if (!contains(present, columnNames.get(i))) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN `" + columnNames.get(i)
                        + "` " + columnTypes.get(i).name());
            }
        }
    }

    // SQLite compares column names without regard to case.
    private static boolean contains(String[] names, String name) {
        for (String present : names) {
            if (present.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
