/*
 * Builds the section screen for any category as an IndexFragment keyed only by the category id. No
 * other category field affects the result.
 */
package ru.pelrorex.modules.feed.extended.util;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.util.SectionFragmentFactory;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.IndexFragment;
import ru.pelrorex.modules.storage.model.categories.Category;

public class MainSectionFragmentFactory implements SectionFragmentFactory {
    @Override
    public BaseFragment buildFragment(Category category) {
        return IndexFragment.newInstance(category.getId());
    }
}
