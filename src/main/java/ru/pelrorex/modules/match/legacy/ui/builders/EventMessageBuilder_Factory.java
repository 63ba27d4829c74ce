/*
 * Dagger factory for EventMessageBuilder with no dependencies: create hands out one shared
 * factory, while each get builds a new EventMessageBuilder.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import dagger.internal.Factory;

public final class EventMessageBuilder_Factory implements Factory<EventMessageBuilder> {
  private static final EventMessageBuilder_Factory INSTANCE = new EventMessageBuilder_Factory();

  @Override
  public EventMessageBuilder get() {
    return provideInstance();
  }

  public static EventMessageBuilder provideInstance() {
    return new EventMessageBuilder();
  }

  public static EventMessageBuilder_Factory create() {
    return INSTANCE;
  }
}
