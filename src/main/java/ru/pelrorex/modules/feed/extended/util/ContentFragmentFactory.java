/*
 * Chooses the content screen for an item by its doc type. News, materials and blog posts all open
 * a FeedContentFragment built from the url and params. Every other doc type yields null, which
 * callers have to handle.
 */
package ru.pelrorex.modules.feed.extended.util;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.runners.content.IContentFragmentFactory;
import ru.pelrorex.modules.core.ui.fragments.content.AbstractContentFragment;
import ru.pelrorex.modules.feed.ui.fragments.FeedContentFragment;

public class ContentFragmentFactory implements IContentFragmentFactory {
    @Override
    public AbstractContentFragment build(String url, ItemParams params) {
        switch (params.getDocType()) {
            case NEWS:
            case MATERIAL:
            case BLOG_POST:
                return FeedContentFragment.newInstance(url, params);
            default:
                return null;
        }
    }
}
