// Stands in for DBFlow's runtime: a statement with its WHERE clause, ordering and paging, run on
// the database of its table with every value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Where<T> {

    enum Kind { SELECT, COUNT, DELETE, UPDATE }

    private final Class<T> table;
    private final Kind kind;
    private final String head;
    private final List<Object> headArgs;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(Class<T> table, Kind kind, String head, List<Object> headArgs,
          SQLOperator... conditions) {
        this.table = table;
        this.kind = kind;
        this.head = head;
        this.headArgs = headArgs;
        this.conditions.andAll(Arrays.asList(conditions));
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> andAll(List<? extends SQLOperator> conditions) {
        this.conditions.andAll(conditions);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** Rows loaded into new models through the table's adapter, in the query's order. */
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> result = new ArrayList<>();
        try (FlowCursor cursor = runQuery(database())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        }
        return result;
    }

    /** The first row as a model, or null when no row matches. */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = runQuery(database())) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    /**
     * A SELECT returns its open cursor, which the caller closes; a DELETE or UPDATE is run and
     * null is returned.
     */
    public FlowCursor query() {
        if (kind == Kind.SELECT || kind == Kind.COUNT) {
            return runQuery(database());
        }
        execute();
        return null;
    }

    /** The number of rows the SELECT yields; for selectCountOf() the counted value. */
    public long count() {
        return count(database());
    }

    public boolean hasData(DatabaseWrapper databaseWrapper) {
        return count(databaseWrapper) > 0;
    }

    /** Runs a DELETE or UPDATE. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args);
        database().executeUpdateDelete(sql, args.toArray());
    }

    private long count(DatabaseWrapper databaseWrapper) {
        if (kind != Kind.SELECT && kind != Kind.COUNT) {
            throw new IllegalStateException("count() needs a SELECT, not a " + kind);
        }
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args);
        if (kind == Kind.SELECT) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        try (FlowCursor cursor = databaseWrapper.rawQuery(sql, args.toArray())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private FlowCursor runQuery(DatabaseWrapper databaseWrapper) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args);
        return databaseWrapper.rawQuery(sql, args.toArray());
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private String buildQuery(List<Object> args) {
        StringBuilder sql = new StringBuilder(head);
        args.addAll(headArgs);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        // SQLite takes OFFSET only after LIMIT; LIMIT -1 means no limit.
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ?");
            args.add(limit);
            if (offset >= 0) {
                sql.append(" OFFSET ?");
                args.add(offset);
            }
        }
        return sql.toString();
    }
}
