/*
 * Supplies LiveMessageContentBuilder instances for Dagger from a Context provider and an
 * ILocaleHolder provider. Each get call builds a new builder with fresh provider lookups, so
 * nothing is cached here; create wraps the providers, and provideInstance does the construction
 * without needing a factory instance.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;

public final class LiveMessageContentBuilder_Factory implements Factory<LiveMessageContentBuilder> {
  private final Provider<Context> ctxProvider;

  private final Provider<ILocaleHolder> localeHolderProvider;

  public LiveMessageContentBuilder_Factory(Provider<Context> ctxProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    this.ctxProvider = ctxProvider;
    this.localeHolderProvider = localeHolderProvider;
  }

  @Override
  public LiveMessageContentBuilder get() {
    return provideInstance(ctxProvider, localeHolderProvider);
  }

  /**
   * Calls each provider once, the context first, then the locale holder.
   */
  public static LiveMessageContentBuilder provideInstance(Provider<Context> ctxProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    return new LiveMessageContentBuilder(ctxProvider.get(), localeHolderProvider.get());
  }

  public static LiveMessageContentBuilder_Factory create(Provider<Context> ctxProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    return new LiveMessageContentBuilder_Factory(ctxProvider, localeHolderProvider);
  }
}
