/*
 * Assigns a ReaderPaint to a ReaderProgressFragment's paint field from outside the fragment.
 */
package app.reader.inject;

import app.paint.ReaderPaint;

public final class ReaderInjectHelper {
    public static void setDelegate(ReaderProgressFragment progressFragment, ReaderPaint paint) {
        progressFragment.paint = paint;
    }
}
