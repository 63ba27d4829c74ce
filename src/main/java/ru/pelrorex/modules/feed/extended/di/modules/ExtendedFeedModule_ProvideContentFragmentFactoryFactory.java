/*
 * Supplies IContentFragmentFactory instances. get() routes the held module through provideInstance
 * to proxyProvideContentFragmentFactory, which invokes provideContentFragmentFactory and throws a
 * NullPointerException if that returns null. The factory keeps no result, so each get() asks the
 * module again.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.content.IContentFragmentFactory;

public final class ExtendedFeedModule_ProvideContentFragmentFactoryFactory implements Factory<IContentFragmentFactory> {
    private final ExtendedFeedModule module;

    public ExtendedFeedModule_ProvideContentFragmentFactoryFactory(ExtendedFeedModule module) {
        this.module = module;
    }

    @Override
    public IContentFragmentFactory get() {
        return provideInstance(module);
    }

    public static IContentFragmentFactory provideInstance(ExtendedFeedModule module) {
        return proxyProvideContentFragmentFactory(module);
    }

    /**
     * create is the static way to build this factory around a module; it does the same as the
     * constructor, with no extra checks.
     */
    public static ExtendedFeedModule_ProvideContentFragmentFactoryFactory create(ExtendedFeedModule module) {
        return new ExtendedFeedModule_ProvideContentFragmentFactoryFactory(module);
    }

  public static IContentFragmentFactory proxyProvideContentFragmentFactory(ExtendedFeedModule instance) {
    return Preconditions.checkNotNull(instance.provideContentFragmentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
