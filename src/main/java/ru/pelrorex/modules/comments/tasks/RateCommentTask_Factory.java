/*
 * Dagger factory for RateCommentTask: each get() reads the CoreApi provider and returns a new
 * task, while create() only wraps the provider for later use.
 */
package ru.pelrorex.modules.comments.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.CoreApi;

public final class RateCommentTask_Factory implements Factory<RateCommentTask> {
  private final Provider<CoreApi> coreApiProvider;

  public RateCommentTask_Factory(Provider<CoreApi> coreApiProvider) {
    this.coreApiProvider = coreApiProvider;
  }

  @Override
  public RateCommentTask get() {
    return provideInstance(coreApiProvider);
  }

  public static RateCommentTask provideInstance(Provider<CoreApi> coreApiProvider) {
    // A new instance per call keeps one rating request's fields apart from another's.
    return new RateCommentTask(coreApiProvider.get());
  }

  public static RateCommentTask_Factory create(Provider<CoreApi> coreApiProvider) {
    return new RateCommentTask_Factory(coreApiProvider);
  }
}
