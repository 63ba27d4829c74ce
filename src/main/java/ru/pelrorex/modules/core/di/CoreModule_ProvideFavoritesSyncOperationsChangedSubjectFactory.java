/*
 * Supplies the PublishSubject that carries lists of FavoriteSyncOperation: get() calls
 * CoreModule.provideFavoritesSyncOperationsChangedSubject through provideInstance and the
 * null-checked proxy. Each call makes a new subject, and a PublishSubject replays nothing, so a
 * subscriber to one instance sees only lists pushed to that same instance after it subscribed.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;

import rx.subjects.PublishSubject;

public final class CoreModule_ProvideFavoritesSyncOperationsChangedSubjectFactory implements Factory<PublishSubject<List<FavoriteSyncOperation>>> {
  private final CoreModule module;

  public CoreModule_ProvideFavoritesSyncOperationsChangedSubjectFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<List<FavoriteSyncOperation>> get() {
    return provideInstance(module);
  }

  public static PublishSubject<List<FavoriteSyncOperation>> provideInstance(CoreModule module) {
    return proxyProvideFavoritesSyncOperationsChangedSubject(module);
  }

  /**
   * Takes only the module, because the module method has no injected parameters.
   */
  public static CoreModule_ProvideFavoritesSyncOperationsChangedSubjectFactory create(
      CoreModule module) {
    return new CoreModule_ProvideFavoritesSyncOperationsChangedSubjectFactory(module);
  }

  public static PublishSubject<List<FavoriteSyncOperation>> proxyProvideFavoritesSyncOperationsChangedSubject(
      CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideFavoritesSyncOperationsChangedSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
