/*
 * Supplies the WebDAV view model's fully qualified class name as a string constant.
 */
package webdav;

public final class WebDAVViewModelClassName {
    public static String viewModelClassName() {
        return "cn.valtatra.reader.ui.browser.webdav.WebDAVViewModel";
    }
}
