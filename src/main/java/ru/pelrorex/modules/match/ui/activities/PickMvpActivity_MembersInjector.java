/*
 * Gives a PickMvpActivity its vote-task provider; the provider itself is stored, so each click's
 * vote call gets a new task from get().
 */
package ru.pelrorex.modules.match.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.mvp.MvpVoteTask;

public final class PickMvpActivity_MembersInjector implements MembersInjector<PickMvpActivity> {
  private final Provider<MvpVoteTask> voteTasksProvider;

  public PickMvpActivity_MembersInjector(Provider<MvpVoteTask> voteTasksProvider) {
    this.voteTasksProvider = voteTasksProvider;
  }

  @Override
  public void injectMembers(PickMvpActivity instance) {
    injectVoteTasks(instance, voteTasksProvider);
  }

  public static void injectVoteTasks(PickMvpActivity instance, Provider<MvpVoteTask> voteTasks) {
    instance.voteTasks = voteTasks;
  }
}
