package app.reader.inject;

import app.paint.MarkdownPaint;

public final class ReaderInjectHelper {
    /**
     * A null progressFragment throws NullPointerException. A null paint is stored as is.
     */
    public static void setDelegate(ReaderProgressFragment progressFragment, MarkdownPaint paint) {
        progressFragment.paint = paint;
    }
}
