package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new GoalsByPeriodFormatter from the current provided Context each
 * time get is called.
 */
public final class GoalsByPeriodFormatter_Factory implements Factory<GoalsByPeriodFormatter> {
  private final Provider<Context> ctxProvider;

  public GoalsByPeriodFormatter_Factory(Provider<Context> ctxProvider) {

    this.ctxProvider = ctxProvider;
  }

  @Override
  public GoalsByPeriodFormatter get() {
    return provideInstance(ctxProvider);
  }

  public static GoalsByPeriodFormatter provideInstance(Provider<Context> ctxProvider) {
    return new GoalsByPeriodFormatter(ctxProvider.get());
  }

  public static GoalsByPeriodFormatter_Factory create(Provider<Context> ctxProvider) {
    return new GoalsByPeriodFormatter_Factory(ctxProvider);
  }

}
