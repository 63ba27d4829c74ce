/*
 * A sidebar drawer entry for a tournament, with its own row layout and a toString that prints the
 * identifier and, if set, the name.
 */
package ru.pelrorex.modules.match.legacy.ui.sidebar;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.text.StringUtils;

public class TournamentDrawerItem extends PrimaryDrawerItem {

    @Override
    public int getLayoutRes() {
        return R.layout.item_sidebar_tournament;
    }

    @Override
    public String toString() {
        // Emptiness is tested on the name holder's toString, while the value printed is its
        // getText.
        if (getName() != null && StringUtils.notEmpty(getName().toString())) {
            return "{ id: "+getIdentifier()+"; name: "+getName().getText()+" }";
        } else {
            return "{ id: "+getIdentifier()+" }";
        }
    }
}
