package app.reader.inject;

import app.paint.MarkdownPaint;

import cn.valtatra.reader.ui.reader.ReaderFamilySettingsFragment;

public final class ReaderFamilySettingsArgs {
    public static void setFamilyViewModel(ReaderFamilySettingsFragment instance, MarkdownPaint value) {
        // Assigns value to the family settings fragment's paint field, replacing any earlier one.
        instance.paint = value;
    }
}
