/*
 * Static helpers that map seasons, tournaments and month names to Selector.Item arrays. Season
 * items keep the source object as payload, tournament items carry only id and name, and the
 * all-tournaments entry uses id -1.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import java.util.List;

import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.legacy.api.model.BaseTournament;
import ru.pelrorex.modules.utils.CollectionUtils;

/** Creates items for different selectors. */
public class TournamentSelectorItemBuilder {

    public static Selector.Item[] build(BaseSeason[] seasons) {
        Selector.Item[] items = new Selector.Item[seasons.length];
        for (int i = 0; i < items.length; i++) {
            BaseSeason src = seasons[i];
            items[i] = new Selector.Item(src.getId(), src.getName(), src);
        }
        return items;
    }

    public static Selector.Item[] build(List<BaseSeason> seasons) {
        Selector.Item[] items = new Selector.Item[seasons.size()];
        for (int i = 0; i < items.length; i++) {
            BaseSeason src = seasons.get(i);
            items[i] = new Selector.Item(src.getId(), src.getName(), src);
        }
        return items;
    }

    public static Selector.Item buildAllTournamentsItem(Resources res) {
        return new Selector.Item(-1L, res.getString(R.string.all_tournaments));
    }

    public static Selector.Item build(BaseTournament tournament) {
        return new Selector.Item(tournament.getId(), tournament.getName());
    }

    /**
     * Null or empty input gives only the all-tournaments item. A single tournament gives just that
     * tournament, with no all-tournaments choice. Otherwise the all item comes first, e.g. three
     * tournaments yield four items with the tournaments at indexes 1 to 3.
     */
    public static Selector.Item[] build(BaseTournament[] tournaments, Selector.Item allTournamentsItem) {
        Selector.Item[] items;
        if (CollectionUtils.emptyOrNull(tournaments)) {
            items = new Selector.Item[] {allTournamentsItem};
        } else if (tournaments.length == 1) {
            items = build(tournaments);
        } else {
            items = new Selector.Item[tournaments.length + 1];
            items[0] = allTournamentsItem;
            for (int i = 0; i < tournaments.length; i++) {
                items[i + 1] = build(tournaments[i]);
            }
        }
        return items;
    }

    public static Selector.Item[] build(BaseTournament[] tournaments) {
        Selector.Item[] items = new Selector.Item[tournaments.length];
        for (int i = 0; i < tournaments.length; i++) {
            items[i] = build(tournaments[i]);
        }
        return items;
    }

    /**
     * Item ids are indexes into values, so values[0] gets id 0. Each number in months is used as
     * such an index and disables that item, so every entry must lie between 0 and values.length -
     * 1 or the lookup throws.
     */
    public static Selector.Item[] buildTournamentMonths(List<Integer> months, String[] values) {
        Selector.Item[] items = new Selector.Item[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = new Selector.Item(i, values[i]);
        }
        if (CollectionUtils.notEmpty(months)) {
            for (int id : months) {
                items[id].setEnabled(false);
            }
        }
        return items;
    }

}
