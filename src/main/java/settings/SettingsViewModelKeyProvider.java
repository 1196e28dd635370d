package settings;

import h8.e;

import javax.inject.Provider;

public final class SettingsViewModelKeyProvider implements Provider {
  public static String key() {
    return e.d(SettingsViewModelClassName.viewModelClassName());
  }

  /**
   * Returns the same value as key(), recomputed on each call.
   */
  @Override
  public Object get() {
    return key();
  }
}
