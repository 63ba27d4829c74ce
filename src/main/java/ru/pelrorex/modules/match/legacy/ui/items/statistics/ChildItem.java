/*
 * Copies a tournament's id into the base item and keeps only its name, so the item holds no
 * reference to the tournament. The view type is fixed.
 */
package ru.pelrorex.modules.match.legacy.ui.items.statistics;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.entities.Tournament;

/**
 * A tournament shown under its country's group.
 */
public class ChildItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_statistics_child;

    private final String name;

    /**
     * The tournament must not be null, since its getters are called here.
     */
    public ChildItem(Tournament tournament) {
        super(tournament.getId());
        this.name = tournament.getName();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public String getName() {
        return name;
    }
}
