/*
 * Immutable value pairing a numeric id with a name string resource and a flag drawable resource;
 * NO_INFO, with id 0, is the shared fallback that Countries.get returns for unknown ids.
 */
package ru.pelrorex.modules.tour.ui.util;

import ru.pelrorex.modules.tour.R;

public class Country {
    public final static Country NO_INFO = new Country(0, R.string.country_no_info, R.drawable.flag_0);
    public final int id;
    public final int nameResId;
    public final int flagResId;

    public Country(int id, int nameResId, int flagResId) {
        this.id = id;
        this.nameResId = nameResId;
        this.flagResId = flagResId;
    }
}
