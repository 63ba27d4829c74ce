/*
 * Supplies the "team_feed_all_news" Section. get() takes a TeamEtalonConfig from its provider and
 * passes it through the static proxy to provideTeamFeedAllNewsSection, which throws a
 * NullPointerException on a null result. The section's fragment lambda captures the config
 * instance fetched here, so that object's later values decide the team and sport IDs of each
 * fragment it creates.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.entities.Section;

public final class ExtendedFeedModule_ProvideTeamFeedAllNewsSectionFactory implements Factory<Section> {
  private final ExtendedFeedModule module;

  private final Provider<TeamEtalonConfig> configProvider;

  public ExtendedFeedModule_ProvideTeamFeedAllNewsSectionFactory(ExtendedFeedModule module,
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
    // A config is requested on every get(), so two sections from this factory may capture
    // different config objects.
    return proxyProvideTeamFeedAllNewsSection(module, configProvider.get());
  }

  public static ExtendedFeedModule_ProvideTeamFeedAllNewsSectionFactory create(
      ExtendedFeedModule module, Provider<TeamEtalonConfig> configProvider) {
    return new ExtendedFeedModule_ProvideTeamFeedAllNewsSectionFactory(module, configProvider);
  }

  public static Section proxyProvideTeamFeedAllNewsSection(ExtendedFeedModule instance,
      TeamEtalonConfig config) {
    return Preconditions.checkNotNull(instance.provideTeamFeedAllNewsSection(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
