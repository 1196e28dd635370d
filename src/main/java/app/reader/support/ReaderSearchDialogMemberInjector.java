/*
 * Assigns the ReaderPaint dependency to a ReaderSearchDialog by writing its paint field directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderSearchDialog;

import app.paint.ReaderPaint;

public final class ReaderSearchDialogMemberInjector {
    public static void injectSettings(ReaderSearchDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
