// Stands in for DBFlow's runtime: a SELECT or DELETE naming its table, with no WHERE clause yet.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collections;
import java.util.List;

/** Without where(), the statement acts on every row of the table. */
public class From<T> {

    private final Class<T> table;
    private final Where.Kind kind;
    private final String head;

    From(Class<T> table, Where.Kind kind, String head) {
        this.table = table;
        this.kind = kind;
        this.head = head;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, kind, head + FlowManager.getTableName(table),
                Collections.emptyList(), conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public FlowCursor query() {
        return where().query();
    }

    public long count() {
        return where().count();
    }

    public boolean hasData(DatabaseWrapper databaseWrapper) {
        return where().hasData(databaseWrapper);
    }

    public void execute() {
        where().execute();
    }
}
