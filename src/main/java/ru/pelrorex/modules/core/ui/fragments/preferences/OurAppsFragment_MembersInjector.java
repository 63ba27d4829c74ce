package ru.pelrorex.modules.core.ui.fragments.preferences;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.repositories.OurAppsRepository;

/**
 * Dagger members injector that sets OurAppsFragment's repository field.
 */
public final class OurAppsFragment_MembersInjector implements MembersInjector<OurAppsFragment> {
  public static void injectRepository(OurAppsFragment instance, OurAppsRepository repository) {
    instance.repository = repository;
  }
}
