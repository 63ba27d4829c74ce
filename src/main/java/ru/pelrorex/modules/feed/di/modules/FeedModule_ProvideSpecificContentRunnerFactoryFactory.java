/*
 * Produces an IContentRunnerFactory by passing a map of String keys to IContentRunnerFactory
 * values, taken from its provider, to FeedModule.provideSpecificContentRunnerFactory. The map is
 * fetched again on each get(), and the module's result is null-checked but not cached.
 */
package ru.pelrorex.modules.feed.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class FeedModule_ProvideSpecificContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {
    private final FeedModule module;
    /**
     * Supplies the keyed factory map; its contents and whether the same map is returned each time
     * depend on that provider.
     */
    private final Provider<Map<String, IContentRunnerFactory>> factoriesProvider;

    public FeedModule_ProvideSpecificContentRunnerFactoryFactory(FeedModule module, Provider<Map<String, IContentRunnerFactory>> factoriesProvider) {
        this.module = module;
        this.factoriesProvider = factoriesProvider;
    }

    @Override
    public IContentRunnerFactory get() {
        return provideInstance(module, factoriesProvider);
    }

    public static IContentRunnerFactory provideInstance(FeedModule module, Provider<Map<String, IContentRunnerFactory>> factoriesProvider) {
        // The map is passed on as obtained; nothing here copies or inspects it.
        return proxyProvideSpecificContentRunnerFactory(module, factoriesProvider.get());
    }

    public static FeedModule_ProvideSpecificContentRunnerFactoryFactory create(FeedModule module, Provider<Map<String, IContentRunnerFactory>> factoriesProvider) {
        return new FeedModule_ProvideSpecificContentRunnerFactoryFactory(module, factoriesProvider);
    }


    public static IContentRunnerFactory proxyProvideSpecificContentRunnerFactory(FeedModule instance, Map<String, IContentRunnerFactory> factories) {
        // A null module result becomes NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideSpecificContentRunnerFactory(factories),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
