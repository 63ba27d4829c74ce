/*
 * A Factory for the BehaviorSubject<Favorite> that AppModule.provideChangeTeamSubject returns,
 * with a null check on the result.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.BehaviorSubject;

public final class AppModule_ProvideChangeTeamSubjectFactory
    implements Factory<BehaviorSubject<Favorite>> {
  private final AppModule module;

  public AppModule_ProvideChangeTeamSubjectFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The factory keeps no subject, so whether callers share one subject depends on the module
   * method or on scoping outside this class.
   */
  @Override
  public BehaviorSubject<Favorite> get() {
    return provideInstance(module);
  }

  public static BehaviorSubject<Favorite> provideInstance(AppModule module) {
    return proxyProvideChangeTeamSubject(module);
  }

  public static AppModule_ProvideChangeTeamSubjectFactory create(AppModule module) {
    return new AppModule_ProvideChangeTeamSubjectFactory(module);
  }

  public static BehaviorSubject<Favorite> proxyProvideChangeTeamSubject(AppModule instance) {
    // A null subject throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideChangeTeamSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
