package reader.theme;

import app.paint.MarkdownPaint;

public final class ThemeManageFragmentFieldInjection {

  /**
   * Direct assignment, so paint must stay visible within this package.
   */
  public static void injectFragmentField(ThemeSelectFragment injectedFragment,
      MarkdownPaint fragmentField) {
    injectedFragment.paint = fragmentField;
  }
}
