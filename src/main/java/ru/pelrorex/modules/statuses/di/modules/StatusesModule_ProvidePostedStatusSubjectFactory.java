/*
 * Builds the posted-status subject on demand: get() goes through provideInstance to the module
 * method, and the static proxy rejects a null result with a NullPointerException carrying the
 * given message. Nothing is cached here, so each get() yields a new subject.
 */
package ru.pelrorex.modules.statuses.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.statuses.ui.items.StatusItem;

import rx.subjects.PublishSubject;

public final class StatusesModule_ProvidePostedStatusSubjectFactory implements Factory<PublishSubject<StatusItem>> {
  private final StatusesModule module;

  public StatusesModule_ProvidePostedStatusSubjectFactory(StatusesModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<StatusItem> get() {
    return provideInstance(module);
  }

  public static PublishSubject<StatusItem> provideInstance(StatusesModule module) {
    return proxyProvidePostedStatusSubject(module);
  }

  /**
   * Static counterpart of the constructor, taking the module whose method will be called.
   */
  public static StatusesModule_ProvidePostedStatusSubjectFactory create(StatusesModule module) {
    return new StatusesModule_ProvidePostedStatusSubjectFactory(module);
  }

  public static PublishSubject<StatusItem> proxyProvidePostedStatusSubject(StatusesModule instance) {
    return Preconditions.checkNotNull(instance.providePostedStatusSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
