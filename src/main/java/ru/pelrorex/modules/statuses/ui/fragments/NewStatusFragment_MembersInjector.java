package ru.pelrorex.modules.statuses.ui.fragments;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.delegates.NewStatusDelegate;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;

import rx.subjects.PublishSubject;

/**
 * Sets the injected fields of NewStatusFragment one by one. Each method only assigns a field; none
 * of them checks for null.
 */
public final class NewStatusFragment_MembersInjector implements MembersInjector<NewStatusFragment> {

  public NewStatusFragment_MembersInjector() {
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
    // The field is @Nullable in the fragment, so null may arrive here. NewStatusFragment then
    // sends the plain input string.
    instance.teamEtalonConfig = teamEtalonConfig;
  }

  public static void injectAnalyticsCounter(NewStatusFragment instance,
      FbAnalyticsCounter analyticsCounter) {
    instance.analyticsCounter = analyticsCounter;
  }
}
