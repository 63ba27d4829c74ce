// Stands in for DBFlow's runtime: a column whose model values pass through the table's
// TypeConverter before they are compared in SQL.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * @param <DataClass>  the type stored in the column
 * @param <ModelClass> the type of the model's field
 */
public class TypeConvertedProperty<DataClass, ModelClass> extends Property<ModelClass> {

    /** Finds the converter instance of the table's registered adapter. */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    /**
     * @param convertToDB whether values given to conditions are model values to convert
     */
    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object toDatabaseValue(ModelClass value) {
        if (!convertToDB || value == null) {
            return value;
        }
        return getter.getTypeConverter(getTable()).getDBValue(value);
    }
}
