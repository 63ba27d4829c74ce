package ru.pelrorex.modules.utils.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers that work on every supported API level.
 */
public class ViewCompat {

    public static void setBackground(View view, Drawable background) {
        // View.setBackground exists from API 16 on; null removes the background.
        view.setBackground(background);
    }
}
