/*
 * Supplies the tribune Section by calling FeedModule.provideTribuneSection, which needs no
 * dependencies, and rejecting a null result.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.entities.Section;

public final class FeedModule_ProvideTribuneSectionFactory implements Factory<Section> {
    private final FeedModule module;

    public FeedModule_ProvideTribuneSectionFactory(FeedModule module) {
        this.module = module;
    }

    @Override
    public Section get() {
        // No caching: every get() calls the module again.
        return provideInstance(module);
    }

    public static Section provideInstance(FeedModule module) {
        return proxyProvideTribuneSection(module);
    }

    public static FeedModule_ProvideTribuneSectionFactory create(FeedModule module) {
        // Same as the constructor; the module is not null-checked.
        return new FeedModule_ProvideTribuneSectionFactory(module);
    }

    public static Section proxyProvideTribuneSection(FeedModule instance) {
        // A null Section throws NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideTribuneSection(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
