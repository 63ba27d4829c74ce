// Stands in for DBFlow's runtime: the SET part of an UPDATE statement.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class Set<T> {

    private final Class<T> table;
    private final SQLOperator[] assignments;

    Set(Class<T> table, SQLOperator[] assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        StringBuilder head = new StringBuilder("UPDATE ")
                .append(FlowManager.getTableName(table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                head.append(',');
            }
            // This stub rejects any SQLOperator that is not an Operator, while DBFlow's Set writes
            // any condition into its comma-separated SET list.
            if (!(assignments[i] instanceof Operator)) {
                throw new IllegalArgumentException("SET takes column = value operators");
            }
            ((Operator<?>) assignments[i]).appendAssignment(head, args);
        }
        return new Where<>(table, Where.Kind.UPDATE, head.toString(), args, conditions);
    }
}
