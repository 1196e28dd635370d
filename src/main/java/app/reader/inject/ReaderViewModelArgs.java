package app.reader.inject;

import app.paint.MarkdownPaint;

public final class ReaderViewModelArgs {
    public static void setViewModelFactory(ReaderMenuFragment instance, MarkdownPaint value) {
        // Assigns value to the menu fragment's paint field without any check.
        instance.paint = value;
    }
}
