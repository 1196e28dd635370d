/*
 * Stores the given ReaderPaint in a ThemeEditFragment's paint field, replacing any earlier value;
 * a null value is stored as is.
 */
package reader.theme;

import cn.valtatra.reader.ui.reader.theme.ThemeEditFragment;

import app.paint.ReaderPaint;

public final class ThemeEditFragmentFieldInjection {

  public static void injectFragmentField(ThemeEditFragment injectedFragment,
      ReaderPaint fragmentField) {
    injectedFragment.paint = fragmentField;
  }
}
