/*
 * Defines the tournament kinds offered per sport category, each pairing a small numeric id with a
 * name string resource and the owning category id. The ids restart at 1 in every category, so an
 * id only identifies a tournament together with its category. getTypes walks all constants in
 * declaration order and keeps those that match both the category and the given id array.
 */
package ru.pelrorex.modules.match.legacy.entities;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.CollectionUtils;

public enum TournamentTypes {
    FOOTBALL_NATIONAL_CHAMPIONSHIP(1, R.string.tournament_football_championchip, Categories.FOOTBALL.id),
    FOOTBALL_NATIONAL_CUP(2, R.string.tournament_football_national_cups, Categories.FOOTBALL.id),
    FOOTBALL_EURO_CUP(3, R.string.tournament_football_euro_cups, Categories.FOOTBALL.id),
    FOOTBALL_NATIONAL_TEAM(4, R.string.tournament_football_national_team, Categories.FOOTBALL.id),

    HOCKEY_CHAMPIONSHIP(1, R.string.tournament_football_championchip, Categories.HOCKEY.id),
    HOCKEY_PLAY_OFF(2, R.string.tournament_hockey_play_off, Categories.HOCKEY.id),
    HOCKEY_INTERNATIONAL_CLUBS(3, R.string.tournament_hockey_international_clubs, Categories.HOCKEY.id),
    HOCKEY_NATIONAL_TEAM(4, R.string.tournament_football_national_team, Categories.HOCKEY.id);

    /**
     * Unique only within one category: FOOTBALL_NATIONAL_CUP and HOCKEY_PLAY_OFF both carry 2.
     */
    public int id;

    public int nameResId;

    public long categoryId;

    TournamentTypes(int id, int nameResId, long categoryId) {
        this.id = id;
        this.nameResId = nameResId;
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * Returns a new list in declaration order, empty when nothing matches; e.g. the hockey
     * category id with ids {2, 4} yields HOCKEY_PLAY_OFF then HOCKEY_NATIONAL_TEAM.
     */
    public static List<TournamentTypes> getTypes(long categoryId, final int[] ids) {
        List<TournamentTypes> types = new ArrayList<>();

        for (TournamentTypes type : TournamentTypes.values()) {
            if (type.getCategoryId() == categoryId && CollectionUtils.contains(ids, type.id)) {
                types.add(type);
            }
        }

        return types;
    }
}
