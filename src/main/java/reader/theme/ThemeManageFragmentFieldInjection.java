/*
 * Assigns the given ReaderPaint to a ThemeSelectFragment's paint field, replacing whatever it
 * held.
 */
package reader.theme;

import app.paint.ReaderPaint;

public final class ThemeManageFragmentFieldInjection {

  public static void injectFragmentField(ThemeSelectFragment injectedFragment,
      ReaderPaint fragmentField) {
    injectedFragment.paint = fragmentField;
  }
}
