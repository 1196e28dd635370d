/*
 * Stores the given ReaderPaint in a ThemePreviewFragment's paint field, replacing any earlier
 * value; a null value is stored as is.
 */
package reader.theme;

import cn.valtatra.reader.ui.reader.theme.ThemePreviewFragment;

import app.paint.ReaderPaint;

public final class ThemePreviewFragmentFieldInjection {

  public static void injectFragmentField(ThemePreviewFragment injectedFragment,
      ReaderPaint fragmentField) {
    injectedFragment.paint = fragmentField;
  }
}
