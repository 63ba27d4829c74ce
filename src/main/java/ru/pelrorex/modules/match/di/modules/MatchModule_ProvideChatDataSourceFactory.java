/*
 * Adapts MatchModule.provideChatDataSource to Dagger's Factory. Each get pulls the chat API and
 * three chat builders from their providers and hands them to the module, which wraps them in a new
 * ChatDataSource. Unlike the API factories, this one has no create or provideInstance helper, so
 * it is built with its constructor.
 */
package ru.pelrorex.modules.match.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.ChatApi;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.ChatEventItemBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.ChatEventMessageBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.builders.TimestampItemsBuilder;

public final class MatchModule_ProvideChatDataSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;
  /**
   * Providers are kept rather than resolved values, so each dependency is fetched anew on every
   * get.
   */
  private final Provider<ChatApi> chatApiProvider;
  private final Provider<TimestampItemsBuilder> timestampItemsBuilderProvider;
  private final Provider<ChatEventMessageBuilder> chatEventMessageBuilderProvider;
  private final Provider<ChatEventItemBuilder> chatEventItemBuilderProvider;

  public MatchModule_ProvideChatDataSourceFactory(MatchModule instance, Provider<ChatApi> chatApiProvider, Provider<TimestampItemsBuilder> timestampItemsBuilderProvider, Provider<ChatEventMessageBuilder> chatEventMessageBuilderProvider, Provider<ChatEventItemBuilder> chatEventItemBuilderProvider) {
    this.instance = instance;
    this.chatApiProvider = chatApiProvider;
    this.timestampItemsBuilderProvider = timestampItemsBuilderProvider;
    this.chatEventMessageBuilderProvider = chatEventMessageBuilderProvider;
    this.chatEventItemBuilderProvider = chatEventItemBuilderProvider;
  }

  @Override
  public IDataSource get() {
    // Java evaluates the four provider calls left to right, so chatApi is resolved first. If any
    // provider throws, the later ones are not called and no source is built.
    return proxyProvideChatDataSource(instance, chatApiProvider.get(), timestampItemsBuilderProvider.get(), chatEventMessageBuilderProvider.get(), chatEventItemBuilderProvider.get());
  }

  public static IDataSource proxyProvideChatDataSource(MatchModule instance, ChatApi chatApi,
      TimestampItemsBuilder timestampItemsBuilder,
      ChatEventMessageBuilder chatEventMessageBuilder, ChatEventItemBuilder chatEventItemBuilder) {
    // A null from the module method becomes a NullPointerException with the fixed message, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.provideChatDataSource(chatApi, timestampItemsBuilder, chatEventMessageBuilder, chatEventItemBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
