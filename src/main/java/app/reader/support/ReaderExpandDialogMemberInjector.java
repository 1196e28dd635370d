package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderExpandDialog;

import app.paint.MarkdownPaint;

public final class ReaderExpandDialogMemberInjector {
    /**
     * Stores settings in the public paint field. A null value is stored as given.
     */
    public static void injectSettings(ReaderExpandDialog instance, MarkdownPaint settings) {
        instance.paint = settings;
    }
}
