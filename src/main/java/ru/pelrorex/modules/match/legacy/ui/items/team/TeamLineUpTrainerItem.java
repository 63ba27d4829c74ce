/*
 * A mutable coach row: the name, photo URL and flag resource ids are set after construction, and
 * each stays null until its setter runs. The view type is fixed. The name is a CharSequence, so it
 * may carry styled text.
 */
package ru.pelrorex.modules.match.legacy.ui.items.team;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * A coach shown above a team's line-up.
 */
public class TeamLineUpTrainerItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_lineup_trainer;

    private CharSequence name;
    private String logoUrl;
    private int[] flagIds;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int[] getFlagIds() {
        return flagIds;
    }

    public void setFlagIds(int[] flagIds) {
        this.flagIds = flagIds;
    }
}
