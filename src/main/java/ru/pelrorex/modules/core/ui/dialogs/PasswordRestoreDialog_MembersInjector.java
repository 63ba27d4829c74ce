/*
 * Fills the executor, event manager and repository fields of a PasswordRestoreDialog from three
 * providers. injectMembers asks each provider for a value and hands it to a static injector that
 * assigns the field directly. The static methods can also be called alone to set a single field,
 * and create builds the injector from the same three providers.
 */
package ru.pelrorex.modules.core.ui.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.repositories.PasswordRecoveryRepository;
import ru.pelrorex.modules.core.tasks.TaskExecutor;

public final class PasswordRestoreDialog_MembersInjector implements MembersInjector<PasswordRestoreDialog> {
  private final Provider<TaskExecutor> executorProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<PasswordRecoveryRepository> repositoryProvider;

  public PasswordRestoreDialog_MembersInjector(Provider<TaskExecutor> executorProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<PasswordRecoveryRepository> repositoryProvider) {
    this.executorProvider = executorProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PasswordRestoreDialog> create(
      Provider<TaskExecutor> executorProvider, Provider<EventManager> eventManagerProvider,
      Provider<PasswordRecoveryRepository> repositoryProvider) {
    return new PasswordRestoreDialog_MembersInjector(executorProvider, eventManagerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(PasswordRestoreDialog instance) {
    // Each call to injectMembers calls get on every provider, so whether instances are shared
    // depends on how the providers scope them.
    injectExecutor(instance, executorProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so PasswordRestoreDialog's fields must be accessible from this
   * package.
   */
  public static void injectExecutor(PasswordRestoreDialog instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectEventManager(PasswordRestoreDialog instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectRepository(PasswordRestoreDialog instance,
      PasswordRecoveryRepository repository) {
    instance.repository = repository;
  }
}
