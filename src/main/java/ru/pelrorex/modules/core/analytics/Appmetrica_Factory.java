/*
 * Dagger factory for Appmetrica; one shared factory instance creates a new Appmetrica on each get.
 */
package ru.pelrorex.modules.core.analytics;

import dagger.internal.Factory;

public final class Appmetrica_Factory implements Factory<Appmetrica> {
  private static final Appmetrica_Factory INSTANCE = new Appmetrica_Factory();

  @Override
  public Appmetrica get() {  
    return provideInstance();
  }

  public static Appmetrica provideInstance() {  
    return new Appmetrica();
  }

  public static Appmetrica_Factory create() {  
    return INSTANCE;
  }
}
