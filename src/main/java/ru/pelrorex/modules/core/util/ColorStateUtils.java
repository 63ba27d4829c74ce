/*
 * Holds single-attribute drawable state arrays for building state lists.
 */
package ru.pelrorex.modules.core.util;

import android.util.StateSet;

public class ColorStateUtils {

    public static final int[] DRAWABLE_STATE_CHECKED = new int[]{android.R.attr.state_checked};
    public static final int[] DRAWABLE_STATE_SELECTED = new int[]{android.R.attr.state_selected};
    public static final int[] DRAWABLE_STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] DRAWABLE_STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    public static final int[] DRAWABLE_STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
    /**
     * The wildcard matches any state, so in a state list it belongs after the specific states.
     */
    public static final int[] DRAWABLE_STATE_WILD_CARD = StateSet.WILD_CARD;

    //@formatter:off
    public static final int[] [] HIGHLIGHT_STATES =
            {
                    DRAWABLE_STATE_CHECKED,
                    DRAWABLE_STATE_SELECTED,
                    DRAWABLE_STATE_PRESSED,
                    DRAWABLE_STATE_FOCUSED,
                    DRAWABLE_STATE_ACTIVATED
            };
    //@formatter:on
}
