/*
 * A Dagger Factory for PushRequestSerializer, which has no dependencies. create() always returns
 * one shared factory, yet each get() builds a new serializer.
 */
package ru.pelrorex.modules.core.push;

import dagger.internal.Factory;

public final class PushRequestSerializer_Factory implements Factory<PushRequestSerializer> {
  private static final PushRequestSerializer_Factory INSTANCE = new PushRequestSerializer_Factory();

  @Override
  public PushRequestSerializer get() {
    return provideInstance();
  }

  public static PushRequestSerializer provideInstance() {
    return new PushRequestSerializer();
  }

  public static PushRequestSerializer_Factory create() {
    return INSTANCE;
  }
}
