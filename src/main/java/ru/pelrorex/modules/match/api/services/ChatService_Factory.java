/*
 * Dagger factory that builds a ChatService from an OkHttpClient provider and a Gson provider.
 */
package ru.pelrorex.modules.match.api.services;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ChatService_Factory implements Factory<ChatService> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ChatService_Factory(
      Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChatService get() {
    // Each call builds a new ChatService and reads both providers at that moment.
    return provideInstance(httpClientProvider, gsonProvider);
  }

  public static ChatService provideInstance(
      Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new ChatService(httpClientProvider.get(), gsonProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is read from them until get.
   */
  public static ChatService_Factory create(
      Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new ChatService_Factory(httpClientProvider, gsonProvider);
  }
}
