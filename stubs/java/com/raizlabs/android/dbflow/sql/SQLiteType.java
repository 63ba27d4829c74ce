// Stands in for DBFlow's runtime: SQLite's column storage classes, written as is into DDL.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
