/*
 * Assigns the ReaderPaint dependency to a ReaderExpandDialog by writing its paint field directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderExpandDialog;

import app.paint.ReaderPaint;

public final class ReaderExpandDialogMemberInjector {
    public static void injectSettings(ReaderExpandDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
