/*
 * Assigns a chat fragment's two task providers. The providers are given once at construction or
 * through create, and injectMembers sets the MatchChatTask provider and then the
 * SendChatMessageTask provider on the fragment. The static helpers write each field directly, so
 * those fields on the fragment must stay non-private and in this package.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.match.MatchChatTask;
import ru.pelrorex.modules.match.legacy.tasks.match.SendChatMessageTask;

public final class MatchChatFragmentLegacy_MembersInjector implements MembersInjector<MatchChatFragmentLegacy> {
  private final Provider<MatchChatTask> mChatTasksProvider;
  private final Provider<SendChatMessageTask> mSendMessageTasksProvider;

  public MatchChatFragmentLegacy_MembersInjector(Provider<MatchChatTask> mChatTasksProvider, Provider<SendChatMessageTask> mSendMessageTasksProvider) {
    this.mChatTasksProvider = mChatTasksProvider;
    this.mSendMessageTasksProvider = mSendMessageTasksProvider;
  }

  public static MembersInjector<MatchChatFragmentLegacy> create(Provider<MatchChatTask> mChatTasksProvider, Provider<SendChatMessageTask> mSendMessageTasksProvider) {
    return new MatchChatFragmentLegacy_MembersInjector(mChatTasksProvider, mSendMessageTasksProvider);
  }

  /**
   * Must run before the fragment makes a chat request or sends a message, because both dereference
   * these providers.
   */
  @Override
  public void injectMembers(MatchChatFragmentLegacy instance) {
    injectMChatTasks(instance, mChatTasksProvider);
    injectMSendMessageTasks(instance, mSendMessageTasksProvider);
  }


    public static void injectMChatTasks(MatchChatFragmentLegacy instance, Provider<MatchChatTask> mChatTasks) {
        instance.mChatTasks = mChatTasks;
    }

    public static void injectMSendMessageTasks(MatchChatFragmentLegacy instance, Provider<SendChatMessageTask> mSendMessageTasks) {
        instance.mSendMessageTasks = mSendMessageTasks;
    }
}
