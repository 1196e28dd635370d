/*
 * Stores the given ReaderPaint in a ReaderMenuFragment's paint field, replacing any earlier value.
 */
package app.reader.inject;

import app.paint.ReaderPaint;

public final class ReaderViewModelArgs {
    public static void setViewModelFactory(ReaderMenuFragment instance, ReaderPaint value) {
        instance.paint = value;
    }
}
