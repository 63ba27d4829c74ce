package ru.pelrorex.modules.core.ui.fragments.preferences.push;

import android.os.Bundle;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.categories.Categories;

/**
 * Push settings of one sport category: the match events of that sport, then the matches the user
 * is subscribed to in it.
 */
public class PushesPageFragment extends PushesPageBaseFragment {

    private static final String ARG_CATEGORY = "arg_category";

    /**
     * The category is kept as a long; getFavoritesCategory narrows it to int.
     */
    public static PushesPageFragment newInstance(long category) {
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY, category);
        PushesPageFragment fragment = new PushesPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private long getCategory() {
        // Without arguments or the key, football is assumed.
        return getArguments() != null ? getArguments().getLong(ARG_CATEGORY, Categories.FOOTBALL.id) : Categories.FOOTBALL.id;
    }

    /**
     * Hockey has its own events (periods); every other sport uses the football set.
     */
    @Override
    protected int getPreferencesXmlResource() {
        return Categories.isHockey(getCategory()) ? R.xml.preferences_push_hockey : R.xml.preferences_push_football;
    }

    @Override
    protected int getFavoritesCategory() {
        // The cast keeps only the low 32 bits of the category id.
        return (int) getCategory();
    }
}
