/*
 * Sets the package-private categoriesManager field of a ChooseCategoriesFragment. injectMembers
 * takes a fresh value from the provider on each call, and the static method lets a caller assign a
 * given manager directly.
 */
package ru.pelrorex.modules.core.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.categories.CategoriesManager;

public final class ChooseCategoriesFragment_MembersInjector implements MembersInjector<ChooseCategoriesFragment> {
  private final Provider<CategoriesManager> categoriesManagerProvider;

  public ChooseCategoriesFragment_MembersInjector(Provider<CategoriesManager> categoriesManagerProvider) {
    this.categoriesManagerProvider = categoriesManagerProvider;
  }

  @Override
  public void injectMembers(ChooseCategoriesFragment instance) {
    // The provider is queried on every injection, not once in the constructor.
    injectCategoriesManager(instance, categoriesManagerProvider.get());
  }
  
  public static void injectCategoriesManager(ChooseCategoriesFragment instance,
      CategoriesManager categoriesManager) {
    instance.categoriesManager = categoriesManager;
  }
}
