/*
 * Assigns the ReaderPaint dependency to a CreatePurifyDialog by writing its paint field directly.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.CreatePurifyDialog;

import app.paint.ReaderPaint;

public final class CreatePurifyDialogMemberInjector {
    public static void injectSettings(CreatePurifyDialog instance, ReaderPaint settings) {
        instance.paint = settings;
    }
}
