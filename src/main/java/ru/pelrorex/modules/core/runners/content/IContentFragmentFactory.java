/*
 * Declares one method that creates an AbstractContentFragment for a given fragment id and
 * ItemParams.
 */
package ru.pelrorex.modules.core.runners.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.ui.fragments.content.AbstractContentFragment;

/**
 * Фабрика для создания контент-фрагментов
 */
public interface IContentFragmentFactory {

    AbstractContentFragment build(String fragmentId, ItemParams itemParams);

}
