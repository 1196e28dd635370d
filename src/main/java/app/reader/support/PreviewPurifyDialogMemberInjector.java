/*
 * Assigns the ReaderPaint dependency to a PreviewPurifyDialog by writing its paint field directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.PreviewPurifyDialog;

import app.paint.ReaderPaint;

public final class PreviewPurifyDialogMemberInjector {
    public static void injectSettings(PreviewPurifyDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
