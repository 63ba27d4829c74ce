package ru.pelrorex.modules.core.util;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.storage.model.categories.Category;

/**
 * Builds the fragment a section shows for a category.
 */
public interface SectionFragmentFactory {
    /**
     * Called with the category the section should show.
     */
    BaseFragment buildFragment(Category category);
}
