/*
 * Fills the three @Inject fields of StatisticsFragment from providers given at construction. Both
 * task fields receive the providers themselves, so the fragment takes a task per load, while
 * factManager receives one instance obtained at injection time. Fields are assigned directly,
 * which their package-private access allows from this package.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.statistics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.db.FactManager;
import ru.pelrorex.modules.match.legacy.tasks.stats.PopularItemsTask;
import ru.pelrorex.modules.match.legacy.tasks.stats.StatsItemsTask;

public final class StatisticsFragment_MembersInjector implements MembersInjector<StatisticsFragment> {
  @Override
  public void injectMembers(StatisticsFragment instance) {
    // Providers are stored as they are; the fragment calls get() for each task it starts.
    injectPopularItemsTasks(instance, popularItemsTasksProvider);
    injectItemsTasks(instance, itemsTasksProvider);
    // get() runs once here, so the fragment keeps one FactManager for its lifetime.
    injectFactManager(instance, factManagerProvider.get());
    }

  private final Provider<PopularItemsTask> popularItemsTasksProvider;

  private final Provider<StatsItemsTask> itemsTasksProvider;

  private final Provider<FactManager> factManagerProvider;

  public StatisticsFragment_MembersInjector(
      Provider<PopularItemsTask> popularItemsTasksProvider,
      Provider<StatsItemsTask> itemsTasksProvider,
      Provider<FactManager> factManagerProvider) {
    // Java assert checks run only with assertions enabled; otherwise a null provider is stored.
    assert popularItemsTasksProvider != null;
    this.popularItemsTasksProvider = popularItemsTasksProvider;
    assert itemsTasksProvider != null;
    this.itemsTasksProvider = itemsTasksProvider;
    assert factManagerProvider != null;
    this.factManagerProvider = factManagerProvider;
  }

  /**
   * Builds an injector bound to the given providers for use by the component.
   */
  public static MembersInjector<StatisticsFragment> create(
      Provider<PopularItemsTask> popularItemsTasksProvider,
      Provider<StatsItemsTask> itemsTasksProvider,
      Provider<FactManager> factManagerProvider) {
    return new StatisticsFragment_MembersInjector(
        popularItemsTasksProvider, itemsTasksProvider, factManagerProvider);
  }

  public static void injectPopularItemsTasks(
      StatisticsFragment instance, Provider<PopularItemsTask> popularItemsTasksProvider) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.popularItemsTasks = popularItemsTasksProvider;
  }

  public static void injectItemsTasks(
      StatisticsFragment instance, Provider<StatsItemsTask> itemsTasksProvider) {
    instance.itemsTasks = itemsTasksProvider;
  }

  public static void injectFactManager(StatisticsFragment instance, FactManager factManager) {
    instance.factManager = factManager;
  }
}
