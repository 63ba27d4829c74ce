package ru.pelrorex.modules.match.legacy.ui.items.tournament;

import ru.pelrorex.modules.match.R;

/**
 * Header layouts of the hockey tournament stat tables, one per table; the header rows themselves
 * are TournamentStatSectionItems built with one of these view types.
 */
public final class HockeyTournamentStatsHeaderItem {

    /**
     * Each constant is a layout resource id and serves directly as a view type.
     */
    public static final int VIEW_TYPE_SCORER = R.layout.hockey_item_tournament_stat_scorer_header;
    public static final int VIEW_TYPE_UTILITY = R.layout.hockey_item_tournament_stat_utility_header;
    public static final int VIEW_TYPE_VIOLATION = R.layout.hockey_item_tournament_stat_violation_header;
    public static final int VIEW_TYPE_TIME = R.layout.hockey_item_tournament_stat_time_header;
    public static final int VIEW_TYPE_WHITEWASH = R.layout.hockey_item_tournament_stat_whitewash_header;
    public static final int VIEW_TYPE_SAVE = R.layout.hockey_item_tournament_stat_save_header;

    /**
     * Not instantiable: the class only holds layout ids, and the header rows are
     * TournamentStatSectionItems built with them.
     */
    private HockeyTournamentStatsHeaderItem() {
    }
}
