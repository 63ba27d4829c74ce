/*
 * Turns arrays of flag models into int arrays, one entry per flag, in input order. Two overloads
 * copy the raw flag ids from two different Flag types. toFlagIds instead maps each id through
 * Countries to a drawable resource id. Every method returns the shared empty int array for null or
 * empty input.
 */
package ru.pelrorex.modules.match.legacy.util;

import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentInfo;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.utils.CollectionUtils;

public class FlagExtensions {

    public static int[] toIds(Flag[] flags) {
        if (CollectionUtils.emptyOrNull(flags)) return CollectionUtils.EMPTY_INT_ARRAY();

        int[] res = new int[flags.length];
        for (int i = 0; i < flags.length; i++) {
            res[i] = flags[i].getFlagId();
        }
        return res;
    }

    public static int[] toIds(TournamentInfo.Flag[] flags) {
        if (CollectionUtils.emptyOrNull(flags)) return CollectionUtils.EMPTY_INT_ARRAY();

        int[] res = new int[flags.length];
        for (int i = 0; i < flags.length; i++) {
            res[i] = flags[i].getFlagId();
        }
        return res;
    }

    public static int[] toFlagIds(Flag[] flags) {
        if (CollectionUtils.emptyOrNull(flags)) return CollectionUtils.EMPTY_INT_ARRAY();

        int[] res = new int[flags.length];
        for (int i = 0; i < flags.length; i++) {
            // Produces drawable resource ids, which is the form HolderExtensions.bindFlags passes
            // to setBackgroundResource.
            res[i] = Countries.get(flags[i].getFlagId()).flagResId;
        }
        return res;
    }


}
