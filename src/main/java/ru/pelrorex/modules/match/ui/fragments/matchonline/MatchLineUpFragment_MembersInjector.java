/*
 * Assigns the four @Inject fields of MatchLineUpFragment from Dagger providers. injectMembers
 * takes one instance from each provider, in the order vote panel delegate, image loader, data
 * source provider, version manager, and writes each one straight into the fragment's
 * package-visible field. The static inject methods perform the same single assignment and can be
 * called on their own.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.util.MatchLineUpVersionManager;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MvpVotePanelDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class MatchLineUpFragment_MembersInjector implements MembersInjector<MatchLineUpFragment> {
  private final Provider<MvpVotePanelDelegate> mvpVotePanelDelegateProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<DataSourceProvider> dataSourceProvider;
  private final Provider<MatchLineUpVersionManager> lineUpVersionManagerProvider;

  /**
   * The providers are only stored here; get() is called at injection time, so whether each call
   * yields a new or shared instance depends on each provider's scope.
   */
  public MatchLineUpFragment_MembersInjector(Provider<MvpVotePanelDelegate> mvpVotePanelDelegateProvider, Provider<ImageLoader> imageLoaderProvider, Provider<DataSourceProvider> dataSourceProvider, Provider<MatchLineUpVersionManager> lineUpVersionManagerProvider) {
    this.mvpVotePanelDelegateProvider = mvpVotePanelDelegateProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.lineUpVersionManagerProvider = lineUpVersionManagerProvider;
  }

  @Override
  public void injectMembers(MatchLineUpFragment instance) {
    // These assignments must be done before the fragment's onCreate, which reads
    // dataSourceProvider and mvpVotePanelDelegate.
    injectMvpVotePanelDelegate(instance, mvpVotePanelDelegateProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDataSourceProvider(instance, dataSourceProvider.get());
    injectLineUpVersionManager(instance, lineUpVersionManagerProvider.get());
  }

  public static void injectMvpVotePanelDelegate(MatchLineUpFragment instance, MvpVotePanelDelegate mvpVotePanelDelegate) {
    instance.mvpVotePanelDelegate = mvpVotePanelDelegate;
  }

  public static void injectImageLoader(MatchLineUpFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSourceProvider(MatchLineUpFragment instance, DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectLineUpVersionManager(MatchLineUpFragment instance, MatchLineUpVersionManager lineUpVersionManager) {
    instance.lineUpVersionManager = lineUpVersionManager;
  }
}
