/*
 * Dagger factory for StatusCacheMapper, which needs no dependencies; one shared factory instance
 * exists, while get and both static methods each construct a new mapper.
 */
package ru.pelrorex.modules.statuses.db;

import dagger.internal.Factory;

public final class StatusCacheMapper_Factory implements Factory<StatusCacheMapper> {

  private static final StatusCacheMapper_Factory INSTANCE = new StatusCacheMapper_Factory();

  @Override
  public StatusCacheMapper get() {
    return provideInstance();
  }

  public static StatusCacheMapper provideInstance() {
    return new StatusCacheMapper();
  }

  public static StatusCacheMapper newStatusCacheMapper() {
    return new StatusCacheMapper();
  }
}
