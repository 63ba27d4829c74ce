/*
 * Dagger factory for FactManager. create returns the shared INSTANCE, and each get builds a new
 * FactManager through provideInstance.
 */
package ru.pelrorex.modules.match.legacy.db;

import dagger.internal.Factory;

public final class FactManager_Factory implements Factory<FactManager> {
  private static final FactManager_Factory INSTANCE = new FactManager_Factory();

  @Override
  public FactManager get() {
    return provideInstance();
  }

  public static FactManager provideInstance() {
    return new FactManager();
  }

  public static FactManager_Factory create() {
    return INSTANCE;
  }
}
