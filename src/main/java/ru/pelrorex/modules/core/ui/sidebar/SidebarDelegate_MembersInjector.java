/*
 * Fills a SidebarDelegate's package-visible @Inject fields with the sidebar configuration and
 * preferences, taking each value from its Provider when injectMembers is called. The static inject
 * methods set one field at a time from a value that is passed in. Injection must finish before the
 * delegate's init, which reads both fields.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class SidebarDelegate_MembersInjector implements MembersInjector<SidebarDelegate> {
  private final Provider<SidebarContext> sidebarContextProvider;
  private final Provider<AppPreferences> preferencesProvider;

  public SidebarDelegate_MembersInjector(Provider<SidebarContext> sidebarContextProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.sidebarContextProvider = sidebarContextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SidebarDelegate> create(Provider<SidebarContext> sidebarContextProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new SidebarDelegate_MembersInjector(sidebarContextProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SidebarDelegate instance) {
    // Every call asks the providers again, so whether the same objects are reused depends on how
    // the providers are scoped.
    injectSidebarContext(instance, sidebarContextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

    public static void injectSidebarContext(SidebarDelegate instance, SidebarContext sidebarContext) {
        instance.sidebarContext = sidebarContext;
    }

    public static void injectPreferences(SidebarDelegate instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
