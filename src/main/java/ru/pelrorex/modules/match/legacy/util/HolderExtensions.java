/*
 * Shows a list of flag drawables in a ViewGroup by reusing its existing children. It inflates
 * extra layout_flag views when there are too few children and hides the surplus ones. Children are
 * never removed, so the group's child count only grows.
 */
package ru.pelrorex.modules.match.legacy.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelrorex.modules.match.R;

public class HolderExtensions {

    public static void bindFlags(ViewGroup layout, int[] flags) {
        int childCount = layout.getChildCount();

        // With 2 children and 4 flags, children 2 and 3 are inflated and added. With 5 children
        // and 3 flags, children 3 and 4 lose their background and become GONE.
        if (childCount < flags.length) {
            LayoutInflater inflater = LayoutInflater.from(layout.getContext());

            for (int i = childCount; i < flags.length; i++) {
                View flagView = inflater.inflate(R.layout.layout_flag, layout, false);
                flagView.setBackgroundResource(flags[i]);
                layout.addView(flagView);
            }
        } else for (int i = flags.length; i < childCount; i++) {
            View flagView = layout.getChildAt(i);
            flagView.setBackgroundResource(0);
            flagView.setVisibility(View.GONE);
        }

        // Every child below flags.length gets its background reset and is made visible, including
        // any that were hidden by an earlier call with fewer flags.
        for (int i = 0; i < flags.length; i++) {
            View flagView = layout.getChildAt(i);
            flagView.setBackgroundResource(flags[i]);
            flagView.setVisibility(View.VISIBLE);
        }

    }


}
