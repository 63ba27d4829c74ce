package ru.pelrorex.modules.core.runners.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Builds the runner that opens a tapped list item; the content screen pages through the source
 * registered under dataSourceKey when multipage is set. May return null when the item can't be
 * opened.
 */
public interface IContentRunnerFactory {
    /**
     * Callers must check the result for null before running it.
     */
    IRunner build(Item item, String dataSourceKey, ItemParams params, boolean multipage);
}
