package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderSearchDialog;

import app.paint.MarkdownPaint;

public final class ReaderSearchDialogMemberInjector {
    /**
     * Stores settings in the public paint field. A null value is stored as given.
     */
    public static void injectSettings(ReaderSearchDialog instance, MarkdownPaint settings) {
        instance.paint = settings;
    }
}
