/*
 * Creates SendChatMessageTask instances for Dagger. get calls provideInstance, which resolves a
 * LegacyChatApi from the stored provider and passes it to the constructor, giving a new task per
 * call.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyChatApi;

public final class SendChatMessageTask_Factory implements Factory<SendChatMessageTask> {
  private final Provider<LegacyChatApi> apiProvider;

  public SendChatMessageTask_Factory(Provider<LegacyChatApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SendChatMessageTask get() {
    return provideInstance(apiProvider);
  }

  public static SendChatMessageTask provideInstance(Provider<LegacyChatApi> apiProvider) {
    return new SendChatMessageTask(apiProvider.get());
  }

  /**
   * Wraps the provider in a factory without resolving it.
   */
  public static SendChatMessageTask_Factory create(Provider<LegacyChatApi> apiProvider) {
    return new SendChatMessageTask_Factory(apiProvider);
  }
}
