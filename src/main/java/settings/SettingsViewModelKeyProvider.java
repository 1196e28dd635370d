/*
 * Exposes the settings view model class name as an injectable value. Both key() and get() return
 * it, and checkNotNullFromProvides rejects a null result.
 */
package settings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsViewModelKeyProvider implements Provider {
  public static String key() {
    return Preconditions.checkNotNullFromProvides(SettingsViewModelClassName.viewModelClassName());
  }

  @Override
  public Object get() {
    return key();
  }
}
