// Stands in for DBFlow's runtime: the primary key annotation (see Table for how annotations are
// used).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    /** Whether SQLite assigns the key on insert. */
    boolean autoincrement() default false;
}
