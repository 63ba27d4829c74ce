/*
 * Factory sharing one factory instance; each call to get or provideInstance builds a new
 * CategoriesManager through its no-argument constructor.
 */
package ru.pelrorex.modules.core.categories;

import dagger.internal.Factory;

public final class CategoriesManager_Factory implements Factory<CategoriesManager> {
  private static final CategoriesManager_Factory INSTANCE = new CategoriesManager_Factory();

  @Override
  public CategoriesManager get() {
    return provideInstance();
  }

  public static CategoriesManager provideInstance() {
    return new CategoriesManager();
  }

  public static CategoriesManager_Factory create() {
    return INSTANCE;
  }
}
