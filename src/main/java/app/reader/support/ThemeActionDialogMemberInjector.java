/*
 * Assigns the ReaderPaint dependency to a ThemeActionDialog by writing its paint field directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ThemeActionDialog;

import app.paint.ReaderPaint;

public final class ThemeActionDialogMemberInjector {
    public static void injectSettings(ThemeActionDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
