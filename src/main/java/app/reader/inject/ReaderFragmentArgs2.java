package app.reader.inject;

import app.paint.MarkdownPaint;

import cn.valtatra.reader.ui.reader.ReaderFragment;

public final class ReaderFragmentArgs2 {
    public static void setFragmentViewModel(ReaderFragment instance, MarkdownPaint value) {
        // Assigns the given MarkdownPaint to the instance's paint field, replacing any earlier
        // value.
        instance.paint = value;
    }
}
