/*
 * Maps a raw player-role code to a role and its display string, where the meaning of the code
 * depends on the sport. get() chooses the football, hockey or basketball table by category id, and
 * each as*Player method scans the constants in declaration order for a matching code.
 */
package ru.pelrorex.modules.match.entities;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.match.R;

public enum Amplua {
    UNKNOWN(0, 0, 0, R.string.amplua_unknown),
    GOALKEEPER(1, 1, 0, R.string.amplua_goalkeeper),
    DEFENDER(2, 2, 0, R.string.amplua_defender),
    MIDFIELDER(3, -1, 0, R.string.amplua_midfielder),
    STRIKER(4, 3, 0, R.string.amplua_striker),
    /**
     * A code of -1 marks a role that the sport does not use.
     */
    PLAYER(-1, -1, 5, R.string.player);

    public final int footballCode;

    public final int hockeyCode;

    public final int basketballCode;
    public final int nameResId;

    Amplua(int footballCode, int hockeyCode, int basketballCode, int nameResId) {
        this.footballCode = footballCode;
        this.hockeyCode = hockeyCode;
        this.basketballCode = basketballCode;
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    /**
     * Any category other than football or hockey falls through to the basketball codes.
     */
    public static Amplua get(long categoryId, int amplua) {
        if (categoryId == Categories.FOOTBALL.id) {
            return asFootballPlayer(amplua);
        } else if (categoryId == Categories.HOCKEY.id) {
            return asHockeyPlayer(amplua);
        } else {
            return asBasketballPlayer(amplua);
        }
    }

    /**
     * Both sports use code 1 for the goalkeeper, so this is true only for 1, whatever the sport.
     */
    public static boolean isGoalKeeper(int amplua) {
        return amplua == GOALKEEPER.footballCode || amplua == GOALKEEPER.hockeyCode;
    }

    public static Amplua asFootballPlayer(int amplua) {
        for (Amplua a : Amplua.values()) {
            if (amplua == a.footballCode) {
                return a;
            }
        }

        return Amplua.UNKNOWN;
    }

    /**
     * Every constant except PLAYER has basketball code 0, so 0 resolves to UNKNOWN as the first
     * match. An input of 5 gives PLAYER, and any other value gives UNKNOWN.
     */
    public static Amplua asBasketballPlayer(int amplua) {
        for (Amplua a : Amplua.values()) {
            if (amplua == a.basketballCode) {
                return a;
            }
        }

        return Amplua.UNKNOWN;
    }

    public static Amplua asHockeyPlayer(int amplua) {
        for (Amplua a : Amplua.values()) {
            if (amplua == a.hockeyCode) {
                return a;
            }
        }

        return Amplua.UNKNOWN;
    }
}
