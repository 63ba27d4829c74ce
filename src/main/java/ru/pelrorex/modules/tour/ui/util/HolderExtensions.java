/*
 * Binds drawable resource ids onto a container's child views, one flag view per id. Missing
 * children are inflated, and surplus ones are hidden but kept for later reuse. The first
 * flags.length children are then shown with their backgrounds.
 */
package ru.pelrorex.modules.tour.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelrorex.modules.tour.R;

public class HolderExtensions {

    public static void bindFlags(ViewGroup containerFlags, int[] flags) {
        int count = containerFlags.getChildCount();

        // Example: 2 children and 4 flags inflate views for indices 2 and 3, while 5 children and
        // 3 flags hide children 3 and 4. Equal counts take the else branch with nothing to hide,
        // and an empty array hides every child.
        if (count < flags.length) {
            LayoutInflater inflater = LayoutInflater.from(containerFlags.getContext());
            for (int i = count; i < flags.length; i++) {
                View flag = inflater.inflate(R.layout.layout_flag, containerFlags, false);
                flag.setBackgroundResource(flags[i]);
                containerFlags.addView(flag);
            }
        } else {
            for (int i = flags.length; i < count; i++) {
                View flagLayout = containerFlags.getChildAt(i);
                flagLayout.setBackgroundResource(0);
                flagLayout.setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < flags.length; i++) {
            View flagLayout = containerFlags.getChildAt(i);
            flagLayout.setBackgroundResource(flags[i]);
            flagLayout.setVisibility(View.VISIBLE);
        }
    }
}
