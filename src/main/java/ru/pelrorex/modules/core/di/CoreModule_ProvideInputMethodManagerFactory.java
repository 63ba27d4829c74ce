/*
 * Supplies the Android InputMethodManager from CoreModule.provideInputMethodManager to Dagger;
 * get() passes the stored module through provideInstance to proxyProvideInputMethodManager.
 */
package ru.pelrorex.modules.core.di;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final CoreModule module;

  public CoreModule_ProvideInputMethodManagerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    return provideInstance(module);
  }

  /**
   * Static path usable without a factory object; each call reaches provideInputMethodManager
   * again.
   */
  public static InputMethodManager provideInstance(CoreModule module) {
    return proxyProvideInputMethodManager(module);
  }

  public static CoreModule_ProvideInputMethodManagerFactory create(CoreModule module) {
    return new CoreModule_ProvideInputMethodManagerFactory(module);
  }

  /**
   * A null return fails here with NullPointerException rather than reaching the object being
   * injected.
   */
  public static InputMethodManager proxyProvideInputMethodManager(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideInputMethodManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
