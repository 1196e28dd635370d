package app.reader.inject;

import app.paint.MarkdownPaint;

public final class ReaderDialogArgs {
    /**
     * Assigns value straight to paint; null is stored as given, unchecked.
     */
    public static void setDialogViewModel(ReaderQuickSettingsFragment instance, MarkdownPaint value) {
        instance.paint = value;
    }
}
