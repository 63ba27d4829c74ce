// Stands in for DBFlow's runtime: converts a model field to the value stored in its column and back.
package com.raizlabs.android.dbflow.converter;

/**
 * @param <DataClass>  the type written to the database column
 * @param <ModelClass> the type of the model's field
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
