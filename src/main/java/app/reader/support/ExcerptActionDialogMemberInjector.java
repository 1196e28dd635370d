/*
 * Assigns the ReaderPaint dependency to an ExcerptActionDialog by writing its paint field
 * directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ExcerptActionDialog;

import app.paint.ReaderPaint;

public final class ExcerptActionDialogMemberInjector {
    public static void injectSettings(ExcerptActionDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
