/*
 * Binds one team row of a tournament standings table: column 0 holds a color indicator, the place,
 * the logo, a home or guest marker and the name, and the other columns hold the item's stats in
 * order. The row keeps the bound team's tag id so that a click anywhere on the row reports it
 * through the Callback; before any bind the id is -1 and clicks are ignored. The host and guest
 * ids passed to bind decide which marker icon, if any, the row shows.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.table;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.ui.items.table.TournamentTeamItem;
import ru.pelrorex.modules.match.legacy.ui.view.IconView;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

public class TournamentTeamRow extends Row implements View.OnClickListener {

    /**
     * Column 0 is the team cell and bind writes stat i into column i + 1, so item.stats must hold
     * at most seven entries.
     */
    private static final int[] IDS = new int[]{R.id.table_col0, R.id.table_col1, R.id.table_col2,
            R.id.table_col3, R.id.table_col4, R.id.table_col5, R.id.table_col6, R.id.table_col7};
    private final Resources resources;
    private final Callback callback;
    private final ImageLoader imageLoader;
    private View indicatorView;
    private TextView placeText;
    private ImageView logoImage;
    private IconView selectionIcon;
    private TextView nameText;
    private long teamTagId = -1;

    public TournamentTeamRow(View itemView, Callback callback, ImageLoader imageLoader) {
        super(itemView, IDS);

        this.resources = itemView.getResources();
        this.callback = callback;
        this.imageLoader = imageLoader;

        final View col0 = columns[0];
        indicatorView = Views.find(col0, R.id.view_indicator);
        placeText = Views.find(col0, R.id.text_place);
        logoImage = Views.find(col0, R.id.image_logo);
        selectionIcon = Views.find(col0, R.id.icon_selection);
        nameText = Views.find(col0, R.id.text_name);

        itemView.setOnClickListener(this);
    }

    public void bind(TournamentTeamItem item, long hostId, long guestId) {
        final TournamentTable.Command command = item.command;

        teamTagId = command.getTagId();

        // Flags 1 to 4 map to position colors; a null or 0 flag clears the background, so a
        // recycled row does not keep the previous team's color.
        if (command.getColor() != null && command.getColor() != 0) {
            @ColorInt int color = resources.getColor(toColorId(command.getColor()));
            indicatorView.setBackgroundColor(color);
        } else {
            indicatorView.setBackgroundResource(0);
        }

        placeText.setText(item.number);
        imageLoader.loadTeamLogo(command.getLogo(), logoImage);

        // The host id is checked first, so if both ids equal this team the home icon wins; any
        // other team gets no marker, which also clears one left over from recycling.
        if (command.getId() == hostId) {
            selectionIcon.setBackgroundResource(R.drawable.ic_team_home);
        } else if (command.getId() == guestId) {
            selectionIcon.setBackgroundResource(R.drawable.ic_team_guest);
        } else {
            ViewCompat.setBackground(selectionIcon, null);
        }

        nameText.setText(command.getName());

        final View[] values = columns;
        final String[] stats = item.stats;
        for (int i = 0, size = stats.length; i < size; i++) {
            final String statString = stats[i];
            final TextView statText = (TextView) values[i + 1];
            // A null stat is shown as "0", and the text is disabled when the stat is null or
            // exactly "0": for example "3" is enabled, while "0" and null are disabled.
            statText.setText(statString != null ? statString : "0");
            statText.setEnabled(statString != null && !statString.equals("0"));
        }
    }

    @Override
    public void onClick(View v) {
        // Tag ids below zero, including the initial -1, are not reported.
        if (teamTagId >= 0) {
            callback.onTeamClick(teamTagId);
        }
    }

    @ColorRes
    private static int toColorId(int flag) {
        switch (flag) {
            case 1:
                return R.color.command_position1;
            case 2:
                return R.color.command_position2;
            case 3:
                return R.color.command_position3;
            case 4:
                return R.color.command_position4;
        }
        return 0;
    }

    public interface Callback {
        void onTeamClick(long tagId);
    }

}
