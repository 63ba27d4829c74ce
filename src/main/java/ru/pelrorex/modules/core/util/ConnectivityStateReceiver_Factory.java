/*
 * Creates ConnectivityStateReceiver instances for Dagger, passing in a Context taken from the held
 * provider.
 */
package ru.pelrorex.modules.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityStateReceiver_Factory implements Factory<ConnectivityStateReceiver> {
  private final Provider<Context> ctxProvider;

  public ConnectivityStateReceiver_Factory(Provider<Context> ctxProvider) {  
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ConnectivityStateReceiver get() {  
    return provideInstance(ctxProvider);
  }

  public static ConnectivityStateReceiver provideInstance(Provider<Context> ctxProvider) {  
    // A Context is fetched from the provider on each call, and each call builds a new receiver.
    return new ConnectivityStateReceiver(ctxProvider.get());
  }

  public static ConnectivityStateReceiver_Factory create(Provider<Context> ctxProvider) {  
    return new ConnectivityStateReceiver_Factory(ctxProvider);
  }
}
