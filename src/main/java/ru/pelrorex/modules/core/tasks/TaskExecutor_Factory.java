/*
 * Dagger factory for TaskExecutor built from an ExecutorService provider and a TaskRunner
 * provider. The executor service is resolved once per get or provideInstance call, while the
 * TaskRunner provider itself is passed on to TaskExecutor; create only wraps both providers in a
 * new factory.
 */
package ru.pelrorex.modules.core.tasks;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class TaskExecutor_Factory implements Factory<TaskExecutor> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<TaskRunner> runnersProvider;

  public TaskExecutor_Factory(
      Provider<ExecutorService> executorProvider,
      Provider<TaskRunner> runnersProvider) {
    this.executorProvider = executorProvider;
    this.runnersProvider = runnersProvider;
  }

  @Override
  public TaskExecutor get() {
    // Handing over the provider rather than runnersProvider.get() lets TaskExecutor ask for a
    // TaskRunner later, as often as it needs.
    return new TaskExecutor(executorProvider.get(), runnersProvider);
  }

  public static TaskExecutor provideInstance(
      Provider<ExecutorService> executorProvider,
      Provider<TaskRunner> runnersProvider) {
    return new TaskExecutor(executorProvider.get(), runnersProvider);
  }

  public static TaskExecutor_Factory create(
      Provider<ExecutorService> executorProvider,
      Provider<TaskRunner> runnersProvider) {
    return new TaskExecutor_Factory(executorProvider, runnersProvider);
  }
}
