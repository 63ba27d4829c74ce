package ru.pelrorex.modules.match.ui.adapters.holders.teamtable;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentHeaderItem;

/**
 * Column captions of a standings table. Grouped tables show the group or conference name above
 * them; the simple header layout has no such line.
 */
public class TableTournamentHeaderHolder extends BaseItemHolder<TableTournamentHeaderItem> {

    private TextView groupName;

    public TableTournamentHeaderHolder(View itemView) {
        super(itemView);

        // This is null for the simple header layout, which has no group line; bindData skips it
        // then.
        groupName = itemView.findViewById(R.id.group_name);
    }

    @Override
    public void bindData(TableTournamentHeaderItem item) {
        if (groupName != null) {
            groupName.setText(item.getGroupName());
            // A null or empty group name hides the line, so a reused header never shows a stale
            // group.
            groupName.setVisibility(TextUtils.isEmpty(item.getGroupName()) ? View.GONE : View.VISIBLE);
        }
    }
}
