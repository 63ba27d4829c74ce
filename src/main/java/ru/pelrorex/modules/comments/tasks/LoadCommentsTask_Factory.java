/*
 * Dagger factory for LoadCommentsTask: it holds providers for the API and the item builder and
 * builds a task from their current values on each get().
 */
package ru.pelrorex.modules.comments.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;

public final class LoadCommentsTask_Factory implements Factory<LoadCommentsTask> {
  private final Provider<CommentsApi> apiProvider;

  private final Provider<CommentItemBuilder> commentItemBuilderProvider;

  public LoadCommentsTask_Factory(Provider<CommentsApi> apiProvider, Provider<CommentItemBuilder> commentItemBuilderProvider) {
    this.apiProvider = apiProvider;
    this.commentItemBuilderProvider = commentItemBuilderProvider;
  }

  @Override
  public LoadCommentsTask get() {
    return provideInstance(apiProvider, commentItemBuilderProvider);
  }

  public static LoadCommentsTask provideInstance(Provider<CommentsApi> apiProvider, Provider<CommentItemBuilder> commentItemBuilderProvider) {
    // Creates a new task on every call and caches nothing, so each load keeps its own request
    // fields.
    return new LoadCommentsTask(apiProvider.get(), commentItemBuilderProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers without resolving them.
   */
  public static LoadCommentsTask_Factory create(Provider<CommentsApi> apiProvider, Provider<CommentItemBuilder> commentItemBuilderProvider) {
    return new LoadCommentsTask_Factory(apiProvider, commentItemBuilderProvider);
  }
}
