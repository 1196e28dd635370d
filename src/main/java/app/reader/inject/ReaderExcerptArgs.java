package app.reader.inject;

import app.paint.ReaderPaint;

import cn.valtatra.reader.ui.reader.ReaderExcerpt;

public final class ReaderExcerptArgs {
    /**
     * Assigns the given ReaderPaint to the excerpt's paint field, replacing any earlier value.
     */
    public static void setExcerptViewModel(ReaderExcerpt instance, ReaderPaint value) {
        instance.paint = value;
    }
}
