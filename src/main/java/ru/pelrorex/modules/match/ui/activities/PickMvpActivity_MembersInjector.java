package ru.pelrorex.modules.match.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.mvp.MvpVoteTask;

/**
 * Field injector for PickMvpActivity's vote task provider.
 */
public final class PickMvpActivity_MembersInjector implements MembersInjector<PickMvpActivity> {
  public static void injectVoteTasks(PickMvpActivity instance, Provider<MvpVoteTask> voteTasks) {
    instance.voteTasks = voteTasks;
  }
}
