/*
 * Dagger factory for SendCommentTask: each get() resolves the API and item-builder providers and
 * constructs a new task, whose parameters are then set through withParams().
 */
package ru.pelrorex.modules.comments.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;

public final class SendCommentTask_Factory implements Factory<SendCommentTask> {
  private final Provider<CommentsApi> apiProvider;

  private final Provider<CommentItemBuilder> commentItemBuilderProvider;

  public SendCommentTask_Factory(Provider<CommentsApi> apiProvider, Provider<CommentItemBuilder> commentItemBuilderProvider) {
    this.apiProvider = apiProvider;
    this.commentItemBuilderProvider = commentItemBuilderProvider;
  }

  @Override
  public SendCommentTask get() {
    return provideInstance(apiProvider, commentItemBuilderProvider);
  }

  public static SendCommentTask provideInstance(Provider<CommentsApi> apiProvider, Provider<CommentItemBuilder> commentItemBuilderProvider) {
    // Nothing is cached: two get() calls give two independent tasks, so the parameters of one post
    // never carry into the next.
    return new SendCommentTask(apiProvider.get(), commentItemBuilderProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static SendCommentTask_Factory create(Provider<CommentsApi> apiProvider, Provider<CommentItemBuilder> commentItemBuilderProvider) {
    return new SendCommentTask_Factory(apiProvider, commentItemBuilderProvider);
  }
}
