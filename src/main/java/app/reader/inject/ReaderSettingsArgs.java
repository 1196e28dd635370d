package app.reader.inject;

import app.paint.MarkdownPaint;

public final class ReaderSettingsArgs {
    /**
     * Assigns the MarkdownPaint directly to the catalog fragment's paint field.
     */
    public static void setSettingsViewModel(ReaderCatalogFragment instance, MarkdownPaint value) {
        instance.paint = value;
    }
}
