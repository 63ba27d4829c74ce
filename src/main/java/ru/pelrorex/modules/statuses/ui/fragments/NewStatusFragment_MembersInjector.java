/*
 * Fills the five @Inject fields of NewStatusFragment from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers calls get() on each provider once per
 * injection and writes the result through the matching static inject method. Each static method
 * assigns a single field directly, which needs that field to be non-private, and can be called on
 * its own to set one dependency. Whether get() returns a new or a shared object depends on the
 * scope of the binding.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.delegates.NewStatusDelegate;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;

import rx.subjects.PublishSubject;

public final class NewStatusFragment_MembersInjector implements MembersInjector<NewStatusFragment> {
  private final Provider<StatusesSource> statusesSourceProvider;

  private final Provider<PublishSubject<StatusItem>> postedStatusSubjectProvider;

  private final Provider<NewStatusDelegate> newStatusDelegateProvider;

  private final Provider<TeamEtalonConfig> teamEtalonConfigProvider;

  private final Provider<FbAnalyticsCounter> analyticsCounterProvider;

  public NewStatusFragment_MembersInjector(Provider<StatusesSource> statusesSourceProvider,
      Provider<PublishSubject<StatusItem>> postedStatusSubjectProvider,
      Provider<NewStatusDelegate> newStatusDelegateProvider,
      Provider<TeamEtalonConfig> teamEtalonConfigProvider,
      Provider<FbAnalyticsCounter> analyticsCounterProvider) {
    this.statusesSourceProvider = statusesSourceProvider;
    this.postedStatusSubjectProvider = postedStatusSubjectProvider;
    this.newStatusDelegateProvider = newStatusDelegateProvider;
    this.teamEtalonConfigProvider = teamEtalonConfigProvider;
    this.analyticsCounterProvider = analyticsCounterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the same five providers.
   */
  public static MembersInjector<NewStatusFragment> create(Provider<StatusesSource> statusesSourceProvider,
      Provider<PublishSubject<StatusItem>> postedStatusSubjectProvider,
      Provider<NewStatusDelegate> newStatusDelegateProvider,
      Provider<TeamEtalonConfig> teamEtalonConfigProvider,
      Provider<FbAnalyticsCounter> analyticsCounterProvider) {
    return new NewStatusFragment_MembersInjector(statusesSourceProvider, postedStatusSubjectProvider, newStatusDelegateProvider, teamEtalonConfigProvider, analyticsCounterProvider);
  }

  @Override
  public void injectMembers(NewStatusFragment instance) {
    // Every call fetches values from the providers again, so injecting the same fragment twice
    // replaces every field.
    injectStatusesSource(instance, statusesSourceProvider.get());
    injectPostedStatusSubject(instance, postedStatusSubjectProvider.get());
    injectNewStatusDelegate(instance, newStatusDelegateProvider.get());
    injectTeamEtalonConfig(instance, teamEtalonConfigProvider.get());
    injectAnalyticsCounter(instance, analyticsCounterProvider.get());
  }


  public static void injectStatusesSource(NewStatusFragment instance, StatusesSource statusesSource) {
    instance.statusesSource = statusesSource;
  }

  public static void injectPostedStatusSubject(NewStatusFragment instance,
      PublishSubject<StatusItem> postedStatusSubject) {
    instance.postedStatusSubject = postedStatusSubject;
  }

  public static void injectNewStatusDelegate(NewStatusFragment instance,
      NewStatusDelegate newStatusDelegate) {
    instance.newStatusDelegate = newStatusDelegate;
  }

  public static void injectTeamEtalonConfig(NewStatusFragment instance,
      TeamEtalonConfig teamEtalonConfig) {
    instance.teamEtalonConfig = teamEtalonConfig;
  }

  public static void injectAnalyticsCounter(NewStatusFragment instance,
      FbAnalyticsCounter analyticsCounter) {
    instance.analyticsCounter = analyticsCounter;
  }
}
