// Stands in for DBFlow's runtime: the unique column annotation (see Table for how annotations are
// used).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Unique {
    /** What SQLite does when an insert repeats the value. */
    ConflictAction onConflict() default ConflictAction.FAIL;
}
