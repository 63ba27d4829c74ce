/*
 * A team lineup player row with one fixed layout and an optional logo URL, which stays null until
 * setLogoUrl is called.
 */
package ru.pelrorex.modules.match.legacy.ui.items.team;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;

public class TeamLineUpPlayerItem extends PlayerItemBase {

    public static final int VIEW_TYPE = R.layout.item_team_lineup_player;

    private String logoUrl;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
