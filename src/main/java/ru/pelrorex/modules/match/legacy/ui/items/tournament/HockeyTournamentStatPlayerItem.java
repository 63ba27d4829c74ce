/*
 * A hockey tournament player-statistics list item whose view type is chosen per instance, so one
 * class serves the scorer, utility, violation, time, whitewash and save rows through six layout
 * identifiers.
 */
package ru.pelrorex.modules.match.legacy.ui.items.tournament;

import ru.pelrorex.modules.match.R;

public class HockeyTournamentStatPlayerItem extends TournamentStatPlayerItem {
    public static final int VIEW_TYPE_SCORER = R.layout.hockey_item_tournament_stat_scorer;
    public static final int VIEW_TYPE_UTILITY = R.layout.hockey_item_tournament_stat_utility;
    public static final int VIEW_TYPE_VIOLATION = R.layout.hockey_item_tournament_stat_violation;
    public static final int VIEW_TYPE_TIME = R.layout.hockey_item_tournament_stat_time;
    public static final int VIEW_TYPE_WHITEWASH = R.layout.hockey_item_tournament_stat_whitewash;
    public static final int VIEW_TYPE_SAVE = R.layout.hockey_item_tournament_stat_save;

    private final int viewType;

    /**
     * The value is stored as given and returned unchanged by getViewType; the VIEW_TYPE constants
     * are the layout identifiers this class declares for it.
     */
    public HockeyTournamentStatPlayerItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
