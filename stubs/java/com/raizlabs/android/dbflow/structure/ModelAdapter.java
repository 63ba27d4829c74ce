// Stands in for DBFlow's runtime: the base of the generated *_Table adapters, which give a table's
// SQL and bind its model; saving, updating and deleting go through the adapter's ModelSaver.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    /** Quoted for SQL, e.g. "`favorites`". */
    public abstract String getTableName();

    public abstract String getCreationQuery();

    /** INSERT of every column, with the values bindToStatement() binds. */
    public abstract String getCompiledStatementQuery();

    /** INSERT with the values bindToInsertStatement() binds; the same as the compiled one unless
     * an auto-increment key is left out. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    /** Binds the values of getInsertStatementQuery(), the first at index start + 1. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /** Binds the values of getCompiledStatementQuery(). */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Tables with an auto-increment key override this to take the key SQLite assigned. */
    public void updateAutoIncrement(T model, Number id) {
        // DBFlow's ModelAdapter does nothing here by default; this stub throws, so a table without
        // an auto-increment key must never reach this call.
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment key");
    }

    /** Tables with an auto-increment key override this; 0 means not stored yet. */
    public Number getAutoIncrementingId(T model) {
        // DBFlow throws its InvalidDBConfiguration here rather than UnsupportedOperationException.
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment key");
    }

    /** Tables whose rows refer to other models override this to save those first. */
    public void saveForeignKeys(T model, DatabaseWrapper wrapper) {
        // A row that refers to no other model has nothing to save first.
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public boolean exists(T model) {
        return exists(model, getDatabase());
    }

    public boolean save(T model) {
        return getModelSaver().save(model, getDatabase());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public boolean update(T model) {
        return getModelSaver().update(model, getDatabase());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, getDatabase());
    }

    /** Saves each model through save(model), so a table's own save steps run for each. */
    public void saveAll(Collection<T> models) {
        for (T model : models) {
            save(model);
        }
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            save(model, wrapper);
        }
    }

    public void updateAll(Collection<T> models) {
        for (T model : models) {
            update(model);
        }
    }

    public void deleteAll(Collection<T> models) {
        for (T model : models) {
            delete(model);
        }
    }

    private DatabaseWrapper getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }
}
