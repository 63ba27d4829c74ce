package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;

/**
 * A player's row of a team or line-up table: number, name, flags and the stat columns, where an
 * empty stat shows a disabled zero.
 */
public class PlayerViewHolder extends PlayerViewHolderBase {

    private final Callback callback;
    private final RichTextView[] columnViews;

    public PlayerViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        columnViews = findColumns(itemView);
    }

    @Override
    protected Callback getCallback() {
        return callback;
    }

    @Override
    public void bind(PlayerItemBase item) {
        super.bind(item);
        // A row without values goes through plain bind with null instead of the zero-disabled
        // path.
        if (item.getValues() != null) {
            bindWithZeroDisabled(columnViews, item.getValues());
        } else {
            bind(columnViews, null);
        }
    }
}
