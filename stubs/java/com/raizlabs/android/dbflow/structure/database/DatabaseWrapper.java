// Stands in for DBFlow's runtime: the handle to an open SQLite database (android.database.sqlite)
// that adapters, queries, migrations and transactions run on.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }

    /**
     * Runs a query whose placeholders take {@code args} in order, each bound with its own type
     * (see {@link #bind}).
     */
    public FlowCursor rawQuery(String query, Object[] args) {
        // DBFlow's rawQuery takes String arguments, all bound as text; this stub binds each value
        // with its own type.
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, program) -> {
            bindAll(program, args);
            return new SQLiteCursor(driver, editTable, program);
        }, query, null, null));
    }

    /**
     * Runs an INSERT, UPDATE or DELETE with bound args and returns the number of rows changed.
     */
    public int executeUpdateDelete(String query, Object[] args) {
        DatabaseStatement statement = compileStatement(query);
        try {
            bindAll(statement.program(), args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private static void bindAll(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            bind(program, i + 1, args[i]);
        }
    }

    /**
     * Null binds NULL, booleans 1 or 0, whole numbers as INTEGER, other numbers as REAL, byte
     * arrays as BLOB and anything else as its string form.
     */
    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }
}
