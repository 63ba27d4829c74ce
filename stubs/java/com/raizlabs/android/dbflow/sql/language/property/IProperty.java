// Stands in for DBFlow's runtime: a column that queries select, compare or order by.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The column as written in SQL, e.g. "`key`". */
    String getQuery();
}
