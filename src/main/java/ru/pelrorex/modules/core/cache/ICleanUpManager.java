package ru.pelrorex.modules.core.cache;

/**
 * Drops cached data that depends on the user: all of it on logout, the personal feeds when the
 * user's favorites change on the server.
 */
public interface ICleanUpManager {
    void cleanUpOnLogout();

    void cleanUpOnUserFavoritesChanged();
}
