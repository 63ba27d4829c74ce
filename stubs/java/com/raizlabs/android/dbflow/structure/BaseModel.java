// Stands in for DBFlow's runtime: the base of the models, writing themselves through the adapter
// registered for their class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    /** Updates the row when it exists, else inserts it; true when a row was written. */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    public boolean save(DatabaseWrapper databaseWrapper) {
        return getModelAdapter().save(this, databaseWrapper);
    }

    /** True when a row was changed. */
    public boolean update() {
        return getModelAdapter().update(this);
    }

    /** True when a row was removed. */
    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    // Looked up on each call, so a model keeps working after FlowManager is initialised again.
    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        // DBFlow's BaseModel instead keeps the adapter it first looks up in a field.
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
