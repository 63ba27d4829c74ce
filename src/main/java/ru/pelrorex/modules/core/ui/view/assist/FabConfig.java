package ru.pelrorex.modules.core.ui.view.assist;

import androidx.annotation.DrawableRes;

import ru.pelrorex.modules.core.R;

/**
 * Looks of the floating action button a screen asks its toolbar activity for.
 */
public enum FabConfig {
    FAB_ADD(R.drawable.ic_fab_add_core_ui);

    /**
     * Icon drawable fixed per constant when the enum is loaded.
     */
    @DrawableRes
    public final int iconRes;

    FabConfig(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }
}
