/*
 * Factory that keeps providers for the index fragment configuration and the name-to-Section map
 * and builds a new SectionSwitcher from them on each get.
 */
package ru.pelrorex.modules.core.config;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.main.IndexFragmentConfig;
import ru.pelrorex.modules.core.entities.Section;

public final class SectionSwitcher_Factory implements Factory<SectionSwitcher> {
  private final Provider<IndexFragmentConfig> indexFragmentConfigProvider;

  private final Provider<Map<String, Section>> sectionsMapProvider;

  public SectionSwitcher_Factory(Provider<IndexFragmentConfig> indexFragmentConfigProvider, Provider<Map<String, Section>> sectionsMapProvider) {
    this.indexFragmentConfigProvider = indexFragmentConfigProvider;
    this.sectionsMapProvider = sectionsMapProvider;
  }

  @Override
  public SectionSwitcher get() {
    return provideInstance(indexFragmentConfigProvider, sectionsMapProvider);
  }

  /**
   * Both providers are read on every call, so each SectionSwitcher gets the values current at that
   * moment; the SectionSwitcher constructor throws when the configuration yields no default
   * section.
   */
  public static SectionSwitcher provideInstance(Provider<IndexFragmentConfig> indexFragmentConfigProvider, Provider<Map<String, Section>> sectionsMapProvider) {
    return new SectionSwitcher(indexFragmentConfigProvider.get(), sectionsMapProvider.get());
  }

  public static SectionSwitcher_Factory create(Provider<IndexFragmentConfig> indexFragmentConfigProvider, Provider<Map<String, Section>> sectionsMapProvider) {
    return new SectionSwitcher_Factory(indexFragmentConfigProvider, sectionsMapProvider);
  }
}
