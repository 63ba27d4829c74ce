/*
 * A sidebar drawer entry for a favourite tag, built from a favourite type code that the
 * constructor maps to a tag type string. That string is what getInfo returns and what toString
 * prints next to the identifier and, when present, the name.
 */
package ru.pelrorex.modules.match.legacy.ui.sidebar;

import ru.pelrorex.modules.core.ui.sidebar.CustomUrlPrimaryDrawerItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.text.StringUtils;

public class TagDrawerItem extends CustomUrlPrimaryDrawerItem {

    private String type;

    public TagDrawerItem(int favouriteType) {
        // Other types leave the tag type unset
        switch (favouriteType) {
            case 2 : type = "team_tag";break;
            case 4 : type = "player_tag";break;
            // Codes -1, 1 and 3 fail at construction with IllegalStateException; only 2 and 4
            // produce a type.
            case -1:
            case 1:
            case 3:
                throw new IllegalStateException("favourite type "+favouriteType+" not suppor in tag drawer item");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sidebar_tag;
    }

    @Override
    public String getInfo() {
        return type;
    }

    @Override
    public String toString() {
        // The name is printed only when a name holder exists and its text is non-empty; otherwise
        // the output stops after the id.
        if (getName() != null && StringUtils.notEmpty(getName().getText())) {
            return "{ type: "+type+"; id: "+getIdentifier()+"; name: "+getName().getText()+" }";
        } else {
            return "{ type: "+type+"; id: "+getIdentifier()+" }";
        }
    }
}
