package app.reader.support;

/**
 * Fully qualified class name of the reader search view model.
 */
public final class ReaderSearchViewModelName {
    /**
     * This string is not tied to the class, so renaming the view model needs it updated too.
     */
    public static String getViewModelName() {
        return "cn.valtatra.reader.ui.reader.dialog.ReaderSearchViewModel";
    }
}
