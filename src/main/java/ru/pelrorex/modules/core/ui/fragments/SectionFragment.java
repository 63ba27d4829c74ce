package ru.pelrorex.modules.core.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Base of the feeds shown for one category, either as a section of the main screen or on their
 * own screen. The category id and the section flag travel in the arguments.
 */
public abstract class SectionFragment extends BaseFragment implements CanBeSection {

    private static final String ARG_CATEGORY_ID = "arg_category_id";
    private static final String ARG_IS_SECTION = "arg_is_section";

    protected long categoryId;

    public static void setParams(SectionFragment fragment, long categoryId, boolean isSection) {
        // The existing arguments are reused so that other keys survive. Call this before the
        // fragment is added, since arguments cannot be replaced once its state is saved.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        args.putBoolean(ARG_IS_SECTION, isSection);
        fragment.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, categoryId stays 0.
            categoryId = getArguments().getLong(ARG_CATEGORY_ID);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onInflateView(inflater, container, savedInstanceState);
    }

    protected abstract View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public boolean isSection() {
        // When the arguments or the flag are missing, the fragment is not a section.
        return getArguments() != null && getArguments().getBoolean(ARG_IS_SECTION, false);
    }
}
