/*
 * Holds the fully qualified BrowserViewModel class name used as a key.
 */
package browser;

public final class BrowserViewModelNames {
    public static String viewModelClassName() {
        return "cn.valtatra.reader.ui.browser.BrowserViewModel";
    }
}
