/*
 * Dagger MembersInjector that sets OurAppsFragment's repository field from its provider on each
 * injectMembers call. The static helper writes the package-private field directly.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.repositories.OurAppsRepository;

public final class OurAppsFragment_MembersInjector implements MembersInjector<OurAppsFragment> {
  private final Provider<OurAppsRepository> repositoryProvider;

  public OurAppsFragment_MembersInjector(Provider<OurAppsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OurAppsFragment> create(Provider<OurAppsRepository> repositoryProvider) {
    return new OurAppsFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OurAppsFragment instance) {
    // Asks the provider once per injected fragment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(OurAppsFragment instance, OurAppsRepository repository) {
    instance.repository = repository;
  }
}
