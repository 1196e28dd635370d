/*
 * Assigns the ReaderPaint dependency to a CreateExcerptDialog by writing its paint field directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.CreateExcerptDialog;

import app.paint.ReaderPaint;

public final class CreateExcerptDialogMemberInjector {
    public static void injectSettings(CreateExcerptDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
