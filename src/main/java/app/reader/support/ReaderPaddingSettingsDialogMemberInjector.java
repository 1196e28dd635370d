/*
 * Assigns the ReaderPaint dependency to a ReaderPaddingSettingsDialog by writing its paint field
 * directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ReaderPaddingSettingsDialog;

import app.paint.ReaderPaint;

public final class ReaderPaddingSettingsDialogMemberInjector {
    public static void injectSettings(ReaderPaddingSettingsDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
