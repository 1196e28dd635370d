/*
 * Writes the given ReaderPaint into a ReaderQuickSettingsFragment's paint field, replacing
 * whatever it held.
 */
package app.reader.inject;

import app.paint.ReaderPaint;

public final class ReaderDialogArgs {
    public static void setDialogViewModel(ReaderQuickSettingsFragment instance, ReaderPaint value) {
        instance.paint = value;
    }
}
