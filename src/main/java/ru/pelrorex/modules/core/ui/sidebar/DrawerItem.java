/*
 * A primary sidebar entry drawn with the medium typeface and the item_sidebar layout. Its toString
 * prints the identifier, plus the name when it has non-empty text.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.graphics.Typeface;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.Typefaces;
import ru.pelrorex.modules.utils.text.StringUtils;

public class DrawerItem extends PrimaryDrawerItem {
    @Override
    public Typeface getTypeface() {
        return Typefaces.INSTANCE.getMedium();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sidebar;
    }

    @Override
    public String toString() {
        // A null name or empty text gives only the id, e.g. "{ id: 5 }".
        if (getName() == null || !StringUtils.notEmpty(getName().getText())) {
            return "{ id: " + getIdentifier() + " }";
        } else {
            return "{ id: " + getIdentifier() + "; name: " + getName().getText() + " }";
        }
    }
}
