// Stands in for DBFlow's runtime: the column annotation (see Table for how annotations are used).
package com.raizlabs.android.dbflow.annotation;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DBFlow's also has name() and others.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Column {
    /** Converter that turns the field into a storable value; TypeConverter itself means none. */
    Class<? extends TypeConverter> typeConverter() default TypeConverter.class;
}
