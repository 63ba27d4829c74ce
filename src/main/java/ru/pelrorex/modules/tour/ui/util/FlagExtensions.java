/*
 * Turns an array of Flag into drawable ids, in the same order, through Countries.get; a null or
 * empty array gives an empty array, and unknown ids give NO_INFO's flag.
 */
package ru.pelrorex.modules.tour.ui.util;

import ru.pelrorex.modules.utils.CollectionUtils;

public class FlagExtensions {
    public static int[] toFlagIds(Flag[] flags) {
        if (CollectionUtils.emptyOrNull(flags)) {
            return CollectionUtils.EMPTY_INT_ARRAY();
        }
        int icons[] = new int[flags.length];
        for (int i=0;i<flags.length;i++) {
            icons[i] = Countries.get(flags[i].getFlagId()).flagResId;
        }
        return icons;
    }
}
