// Stands in for DBFlow's runtime: the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final String columns;
    private final boolean count;
    private boolean distinct;

    /** Selects the given columns, or all columns when none are given. */
    public Select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            if (columns.length() > 0) {
                columns.append(',');
            }
            columns.append(property.getQuery());
        }
        this.columns = columns.length() > 0 ? columns.toString() : "*";
        this.count = false;
    }

    private Select(String columns, boolean count) {
        this.columns = columns;
        this.count = count;
    }

    static Select countOf(IProperty... properties) {
        return new Select("COUNT(" + new Select(properties).columns + ")", true);
    }

    /** Leaves out repeated rows. */
    public Select distinct() {
        distinct = true;
        return this;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, count ? Where.Kind.COUNT : Where.Kind.SELECT,
                "SELECT " + (distinct ? "DISTINCT " : "") + columns + " FROM ");
    }
}
