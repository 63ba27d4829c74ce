/*
 * Sets SignUpFragment's signUpTasks field to the provider given at construction. The static method
 * performs the same assignment for any instance and provider without needing this class.
 */
package ru.pelrorex.modules.core.ui.activities.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.tasks.auth.SignUpTask;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  @Override
  public void injectMembers(SignUpFragment instance) {
    injectSignUpTasks(instance, signUpTasksProvider);
  }

  private final Provider<SignUpTask> signUpTasksProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpTask> signUpTasksProvider) {
    this.signUpTasksProvider = signUpTasksProvider;
  }

  public static void injectSignUpTasks(SignUpFragment instance,
      Provider<SignUpTask> signUpTasksProvider) {
    instance.signUpTasks = signUpTasksProvider;
  }
}
