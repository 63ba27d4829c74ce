// Stands in for DBFlow's runtime: a typed column of a model's table, making WHERE conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.List;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    protected Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }

    /** The value stored in the column for {@code value}; plain columns store it as is. */
    protected Object toDatabaseValue(T value) {
        return value;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), "=", toDatabaseValue(value));
    }

    /** For a numeric column given a value typed only as a Number. */
    public Operator<T> eq(Number value) {
        return new Operator<>(getQuery(), "=", value);
    }

    public Operator<T> isNot(T value) {
        return new Operator<>(getQuery(), "!=", toDatabaseValue(value));
    }

    public Operator<T> greaterThan(T value) {
        return new Operator<>(getQuery(), ">", toDatabaseValue(value));
    }

    public Operator<T> greaterThanOrEq(T value) {
        return new Operator<>(getQuery(), ">=", toDatabaseValue(value));
    }

    @SafeVarargs
    public final Operator<T> in(T firstValue, T... values) {
        return new Operator<>(getQuery(), "IN", databaseValues(firstValue, values));
    }

    @SafeVarargs
    public final Operator<T> notIn(T firstValue, T... values) {
        return new Operator<>(getQuery(), "NOT IN", databaseValues(firstValue, values));
    }

    private Object[] databaseValues(T firstValue, T[] values) {
        List<Object> all = new ArrayList<>(values.length + 1);
        all.add(toDatabaseValue(firstValue));
        for (T value : values) {
            all.add(toDatabaseValue(value));
        }
        return all.toArray();
    }
}
