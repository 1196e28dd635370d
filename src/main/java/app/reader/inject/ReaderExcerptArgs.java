package app.reader.inject;

import app.paint.MarkdownPaint;

import cn.valtatra.reader.ui.reader.ReaderExcerpt;

public final class ReaderExcerptArgs {
    /**
     * Assigns the given MarkdownPaint to the excerpt's paint field, replacing any earlier value.
     */
    public static void setExcerptViewModel(ReaderExcerpt instance, MarkdownPaint value) {
        instance.paint = value;
    }
}
