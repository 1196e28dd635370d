package app.reader.inject;

/**
 * Holds the class name of the reader ViewModel.
 */
public final class ReaderViewModelName {
    public static String getViewModelClassName() {
        // A string literal, so renaming or moving the class does not update it.
        return "cn.valtatra.reader.ui.reader.ReaderViewModel";
    }
}
