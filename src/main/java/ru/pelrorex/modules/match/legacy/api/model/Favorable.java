package ru.pelrorex.modules.match.legacy.api.model;

/**
 * An object that can be marked as a favourite locally.
 */
public interface Favorable {
    boolean isFavorite();

    /**
     * Implementations keep the flag themselves; TournamentMatch holds it in a plain field.
     */
    void setFavorite(boolean favorite);
}
