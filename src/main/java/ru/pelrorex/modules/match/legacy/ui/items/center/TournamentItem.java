/*
 * Wraps one tournament as a list row that can hold its match rows and be expanded or collapsed.
 * The row id is the tournament id and the view type is one fixed layout resource. The match array,
 * expanded flag and live text start empty and are set by callers after construction, so the same
 * instance can be shown again as they change.
 */
package ru.pelrorex.modules.match.legacy.ui.items.center;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.TournamentData;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;

public class TournamentItem extends Item {

    public static final int VIEW_TYPE = ru.pelrorex.modules.match.R.layout.item_games_tournament;

    private final TournamentData tournament;

    /**
     * Stays null until setItems is called; size() counts that as zero rows.
     */
    private MatchItem[] items;

    private boolean expanded = false;

    private CharSequence liveText;

    public TournamentItem(TournamentData tournament) {
        this.tournament = tournament;
    }

    @Override
    public long getId() {
        return tournament.getId();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public TournamentData getTournament() {
        return tournament;
    }

    /**
     * Only a playoff type of 0 makes the row clickable; any other value turns clicks off.
     */
    public boolean isClickable() {
        return tournament.getPlayoffType() == 0;
    }

    public CharSequence getLiveText() {
        return liveText;
    }

    public void setLiveText(CharSequence liveText) {
        this.liveText = liveText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setItems(MatchItem[] items) {
        this.items = items;
    }

    /**
     * Returns the stored array reference itself, widened to Item[], so callers share it with this
     * item.
     */
    public Item[] getItems() {
        return items;
    }

    public int size() {
        return items != null ? items.length : 0;
    }
}
