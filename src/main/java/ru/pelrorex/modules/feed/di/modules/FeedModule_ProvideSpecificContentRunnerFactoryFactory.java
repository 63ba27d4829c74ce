package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class FeedModule_ProvideSpecificContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {

    /**
     * Hands the string-keyed map of content runner factories to the module. A null combined
     * factory throws NullPointerException here.
     */
    public static IContentRunnerFactory proxyProvideSpecificContentRunnerFactory(FeedModule instance, Map<String, IContentRunnerFactory> factories) {
        return Preconditions.checkNotNull(instance.provideSpecificContentRunnerFactory(factories),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
