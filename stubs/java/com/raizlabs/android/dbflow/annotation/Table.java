// Stands in for DBFlow's runtime: the table annotation. Only the generated *_Table adapters act at
// run time; this annotation documents the model, as with DBFlow's own source-retained one.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Table {
    /** The class naming the database the table belongs to. */
    Class<?> database();

    /** The table name; empty means the class name. */
    String name() default "";

    /** Whether every field is a column without needing {@link Column}. */
    boolean allFields() default false;
}
