package ru.pelrorex.modules.core.tasks.update;

/**
 * Moves data stored by an older app version into the current storage, once per update.
 */
public interface IMigrationManager {
    void checkAndMigrate();
}
