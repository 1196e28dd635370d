/*
 * Sets a ReaderFamilySettingsFragment's paint field to the supplied ReaderPaint, overwriting any
 * earlier value.
 */
package app.reader.inject;

import app.paint.ReaderPaint;

import cn.valtatra.reader.ui.reader.ReaderFamilySettingsFragment;

public final class ReaderFamilySettingsArgs {
    public static void setFamilyViewModel(ReaderFamilySettingsFragment instance, ReaderPaint value) {
        instance.paint = value;
    }
}
