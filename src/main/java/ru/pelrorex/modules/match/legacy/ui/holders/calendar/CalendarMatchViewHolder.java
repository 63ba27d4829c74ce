/*
 * Binds one match row in a team calendar list: the base holder fills the shared match fields, then
 * this holder fills the home and guest team names through the base helper and shows a section
 * label only when the item has one.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.calendar;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.holders.MatchViewHolderBase;
import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;
import ru.pelrorex.modules.utils.ui.Views;

public class CalendarMatchViewHolder extends MatchViewHolderBase<CalendarMatchItem> {

    private RichTextView homeTeamText;
    private RichTextView guestTeamText;
    private TextView sectionText;

    public CalendarMatchViewHolder(View itemView, SharedInfo sharedInfo, Callback callback) {
        super(itemView, sharedInfo, callback);

        homeTeamText = Views.find(itemView, R.id.match_team_home);
        guestTeamText = Views.find(itemView, R.id.match_team_guest);
        sectionText = Views.find(itemView, R.id.match_section);
    }

    @Override
    public void bindData(CalendarMatchItem data) {
        super.bindData(data);

        bindTeamNames(homeTeamText, guestTeamText, data);

        sectionText.setText(data.getSectionName());
        // A null section name hides the label with GONE so it takes no space; any non-null name,
        // even an empty one, keeps it visible.
        sectionText.setVisibility(data.getSectionName() != null ? View.VISIBLE : View.GONE);
    }
}
