// Stands in for DBFlow's runtime: a comparison of one column with bound values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;
import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    private final List<Object> values;

    /**
     * @param column    the column as written in SQL, e.g. "`key`"
     * @param operation "=", "!=", ">", ">=", "IN" or "NOT IN"
     */
    public Operator(String column, String operation, Object... values) {
        this.column = column;
        this.operation = operation;
        this.values = Arrays.asList(values);
    }

    /** Writes this as the SET item "`column`=?" of an UPDATE; a null value binds NULL. */
    void appendAssignment(StringBuilder query, List<Object> args) {
        query.append(column).append("=?");
        args.add(values.get(0));
    }

    /**
     * A null compared with "=" or "!=" is written as IS NULL or IS NOT NULL, which is what SQL
     * needs to match NULL columns.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column);
        if (values.size() == 1 && values.get(0) == null
                && (operation.equals("=") || operation.equals("!="))) {
            query.append(operation.equals("=") ? " IS NULL" : " IS NOT NULL");
            return;
        }
        if (operation.equals("IN") || operation.equals("NOT IN")) {
            query.append(' ').append(operation).append(" (");
            for (int i = 0; i < values.size(); i++) {
                query.append(i == 0 ? "?" : ",?");
            }
            query.append(')');
        } else {
            query.append(operation).append('?');
        }
        // The values are bound as arguments; DBFlow's Operator writes them into the SQL as escaped
        // literals.
        args.addAll(values);
    }
}
