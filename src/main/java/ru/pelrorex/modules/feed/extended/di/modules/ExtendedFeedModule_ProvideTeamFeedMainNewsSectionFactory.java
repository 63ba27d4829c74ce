/*
 * Supplies the "team_feed_main_news" Section in the same way as the all-news factory. get()
 * fetches a TeamEtalonConfig, calls provideTeamFeedMainNewsSection through the static proxy, and
 * throws a NullPointerException if that yields null. The captured config supplies the team and
 * sport IDs of the fragments the section creates later.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.entities.Section;

public final class ExtendedFeedModule_ProvideTeamFeedMainNewsSectionFactory implements Factory<Section> {
  private final ExtendedFeedModule module;

  private final Provider<TeamEtalonConfig> configProvider;

  public ExtendedFeedModule_ProvideTeamFeedMainNewsSectionFactory(ExtendedFeedModule module,
      Provider<TeamEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Section get() {
    return provideInstance(module, configProvider);
  }

  public static Section provideInstance(ExtendedFeedModule module,
      Provider<TeamEtalonConfig> configProvider) {
    // Resolving the config here rather than in the constructor lets the factory be built before a
    // TeamEtalonConfig exists.
    return proxyProvideTeamFeedMainNewsSection(module, configProvider.get());
  }

  public static ExtendedFeedModule_ProvideTeamFeedMainNewsSectionFactory create(
      ExtendedFeedModule module, Provider<TeamEtalonConfig> configProvider) {
    return new ExtendedFeedModule_ProvideTeamFeedMainNewsSectionFactory(module, configProvider);
  }

  public static Section proxyProvideTeamFeedMainNewsSection(ExtendedFeedModule instance,
      TeamEtalonConfig config) {
    return Preconditions.checkNotNull(instance.provideTeamFeedMainNewsSection(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
