/*
 * Binds a football player's stat row. Each value is written into a cell of the row's cell layout,
 * and for fouls, card icons are placed beside the cells.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.entities.TournamentStatTypes;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.FootballTournamentStatItem;
import ru.pelrorex.modules.match.legacy.ui.view.TournamentStatCellLayout;
import ru.pelrorex.modules.utils.ui.Views;

public class FootballTournamentPlayerViewHolder extends TournamentPlayerViewHolderBase {
    /**
     * For fouls, the first cell gets the red card icon and the second gets the yellow one. Other
     * types use zeros, which clear the icons.
     */
    private static final int[] sYellowRedCardsIconIds = new int[]{R.drawable.ic_red_card, R.drawable.ic_yellow_card};
    private static final int[] sZeroIconIds = new int[]{0, 0};

    private TournamentStatCellLayout cellLayout;
    private final Resources res;

    public FootballTournamentPlayerViewHolder(View itemView, TournamentPlayerViewHolderBase.Callback callback) {
        super(itemView, callback);

        res = itemView.getResources();
        cellLayout = Views.find(itemView, R.id.cell_layout);
    }

    public void bind(FootballTournamentStatItem item) {
        super.bind(item);
        bindValues(item.getValues(), item.getType());
    }

    private void bindValues(CharSequence[] values, TournamentStatTypes type) {
        TextView[] cells = cellLayout.getCells();
        ImageView[] icons = cellLayout.getIcons();

        int[] iconIds = getIconIds(type);

        // values.length must not exceed the number of cells, icons or the two icon ids, since all
        // are indexed by the same i.
        for (int i = 0; i < values.length; i++) {
            TextView cell = cells[i];
            CharSequence value = values[i];

            // A null value shows as "0" in a disabled cell, so the enabled state tells a missing
            // stat apart from a real value.
            cell.setText(value != null ? value : "0");
            cell.setEnabled(value != null);

            ImageView icon = icons[i];
            if (iconIds[i] != 0) {
                icon.setImageDrawable(res.getDrawable(iconIds[i]));
            } else {
                icon.setImageDrawable(null);
            }

        }
    }

    private static int[] getIconIds(TournamentStatTypes type) {
        return type == TournamentStatTypes.FOULS ? sYellowRedCardsIconIds : sZeroIconIds;
    }
}
