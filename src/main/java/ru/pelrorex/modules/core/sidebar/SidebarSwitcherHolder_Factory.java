/*
 * Dagger factory for SidebarSwitcherHolder, which needs no dependencies. create returns one shared
 * factory instance kept in a nested holder class, while get and provideInstance build a new holder
 * on each call.
 */
package ru.pelrorex.modules.core.sidebar;

import dagger.internal.Factory;

public final class SidebarSwitcherHolder_Factory implements Factory<SidebarSwitcherHolder> {
  @Override
  public SidebarSwitcherHolder get() {
    return provideInstance();
  }

  public static SidebarSwitcherHolder provideInstance() {
    return new SidebarSwitcherHolder();
  }

  public static SidebarSwitcherHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final SidebarSwitcherHolder_Factory INSTANCE = new SidebarSwitcherHolder_Factory();
  }
}
