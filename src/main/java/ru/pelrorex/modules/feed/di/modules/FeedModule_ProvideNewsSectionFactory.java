/*
 * Supplies the news Section by calling FeedModule.provideNewsSection, which takes no inputs, and
 * rejecting a null result.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.entities.Section;

public final class FeedModule_ProvideNewsSectionFactory implements Factory<Section> {
    private final FeedModule module;

    public FeedModule_ProvideNewsSectionFactory(FeedModule module) {
        this.module = module;
    }

    @Override
    public Section get() {
        // A new module call on every get(); any reuse of a single Section must come from the
        // module.
        return provideInstance(module);
    }

    public static Section provideInstance(FeedModule module) {
        return proxyProvideNewsSection(module);
    }

    public static FeedModule_ProvideNewsSectionFactory create(FeedModule module) {
        return new FeedModule_ProvideNewsSectionFactory(module);
    }

    public static Section proxyProvideNewsSection(FeedModule instance) {
        // Null becomes NullPointerException with the message text.
        return Preconditions.checkNotNull(instance.provideNewsSection(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
