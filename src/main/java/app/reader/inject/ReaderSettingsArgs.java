package app.reader.inject;

import app.paint.ReaderPaint;

public final class ReaderSettingsArgs {
    /**
     * Assigns the ReaderPaint directly to the catalog fragment's paint field.
     */
    public static void setSettingsViewModel(ReaderCatalogFragment instance, ReaderPaint value) {
        instance.paint = value;
    }
}
