/*
 * Supplies an IAppLinkHandler by resolving an Android Context from its provider and passing it to
 * AppModule.providesApplinKHandler. get goes through provideInstance, which resolves the Context,
 * and then through the proxy method, which calls the module and null-checks the result. Each get
 * resolves the Context and calls the module again, so this class keeps no handler of its own.
 */
package ru.pelrorex.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;

public final class AppModule_ProvidesApplinKHandlerFactory implements Factory<IAppLinkHandler> {
  private final AppModule module;

  /**
   * The Context is kept as a Provider so which Context is used is decided by the binding each time
   * get runs, not fixed at construction.
   */
  private final Provider<Context> ctxProvider;

  public AppModule_ProvidesApplinKHandlerFactory(AppModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public IAppLinkHandler get() {
    return provideInstance(module, ctxProvider);
  }

  /**
   * Static path from get; the Context is resolved here, just before the module call.
   */
  public static IAppLinkHandler provideInstance(AppModule module, Provider<Context> ctxProvider) {
    return proxyProvidesApplinKHandler(module, ctxProvider.get());
  }

  /**
   * Wraps the constructor without validating its arguments.
   */
  public static AppModule_ProvidesApplinKHandlerFactory create(AppModule module,
      Provider<Context> ctxProvider) {
    return new AppModule_ProvidesApplinKHandlerFactory(module, ctxProvider);
  }

  public static IAppLinkHandler proxyProvidesApplinKHandler(AppModule instance, Context ctx) {
    // Throws NullPointerException with this message if the module returns a null handler.
    return (IAppLinkHandler) Preconditions.checkNotNull(instance.providesApplinKHandler(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
