/*
 * Factory that holds a Provider of Context and creates a new ResourceMapper on every get or
 * provideInstance call, passing it the Context the provider returns at that time; create just
 * wraps the given provider.
 */
package ru.pelrorex.modules.core.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceMapper_Factory implements Factory<ResourceMapper> {
  private final Provider<Context> contextProvider;

  public ResourceMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceMapper get() {
    return provideInstance(contextProvider);
  }

  public static ResourceMapper provideInstance(Provider<Context> contextProvider) {
    return new ResourceMapper(contextProvider.get());
  }

  public static ResourceMapper_Factory create(Provider<Context> contextProvider) {
    return new ResourceMapper_Factory(contextProvider);
  }
}
