/*
 * Carries two ready-made texts for the player info layout. It has one fixed view type, and its
 * constructor passes no id to the base item.
 */
package ru.pelrorex.modules.match.legacy.ui.items.player;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Two lines about a player shown above the career table.
 */
public class PlayerInfoItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_player_info;

    public final CharSequence firstLine;
    public final CharSequence secondLine;

    public PlayerInfoItem(CharSequence firstLine, CharSequence secondLine) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
