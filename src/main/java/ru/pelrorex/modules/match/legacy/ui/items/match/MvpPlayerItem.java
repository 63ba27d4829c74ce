/*
 * Adapts an MvpPlayer for display in a compact or a full layout. Number, goals, assists and role
 * are derived from the player on first access and cached in fields. Rating, votes, user choice,
 * name icon and category are set from outside. setCategoryId has to run before the first getAmplua
 * call, because the role is computed from the category once and then cached.
 */
package ru.pelrorex.modules.match.legacy.ui.items.match;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.entities.Amplua;

public class MvpPlayerItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_mvp;
    public static final int VIEW_TYPE_FULL = R.layout.item_mvp_full;

    private final MvpPlayer player;
    private final int viewType;

    /**
     * These string and role fields are lazy caches, where null means not yet computed. Later
     * changes to the player are not picked up once they are filled.
     */
    private String number;
    private Amplua amplua;
    private String goals;
    private String assists;
    private boolean userChoice;
    private int rating;
    private int nameIconResId;
    /**
     * Stays 0 until setCategoryId is called; only getAmplua reads it.
     */
    private long categoryId;
    private int votes;

    public MvpPlayerItem(MvpPlayer player, boolean full) {
        this.player = player;
        // full selects VIEW_TYPE_FULL; otherwise the compact VIEW_TYPE is used.
        this.viewType = full ? VIEW_TYPE_FULL : VIEW_TYPE;
    }

    public MvpPlayerItem(MvpPlayer player) {
        this(player, false);
    }

    public MvpPlayer getPlayer() {
        return player;
    }

    public String getNumber() {
        // Computed once. For example, player number 7 gives "7", while 0 or a negative number
        // gives "-".
        if (number == null) {
            int num = player.getPlayerNumber();
            number = num > 0 ? String.valueOf(num) : "-";
        }
        return number;
    }

    public Amplua getAmplua() {
        // If Amplua.get returns null, the lookup runs again on the next call, because null is also
        // the not-computed marker.
        if (amplua == null) {
            amplua = Amplua.get(categoryId, player.getAmplua());
        }
        return amplua;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public String getGoals() {
        // Two goals give "2", and zero gives "" so the cell is blank. The empty string is
        // non-null, so it is cached too.
        if (goals == null) {
            int g = player.getGoals();
            goals = g > 0 ? String.valueOf(g) : "";
        }
        return goals;
    }

    public String getAssists() {
        if (assists == null) {
            // Assists come from the player's goal passes and follow the same rule of a blank for
            // zero.
            int a = player.getGoalPasses();
            assists = a > 0 ? String.valueOf(a) : "";
        }
        return assists;
    }

    public boolean isUserChoice() {
        return userChoice;
    }

    public void setUserChoice(boolean userChoice) {
        this.userChoice = userChoice;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getRating() {
        return rating;
    }

    public int getNameIconResId() {
        return nameIconResId;
    }

    public void setNameIconResId(int nameIconResId) {
        this.nameIconResId = nameIconResId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public int getVotes() {
        return votes;
    }
}
