/*
 * Injection entry that WebDAVBaseFragment casts its component to and calls.
 */
package webdav;

import cn.valtatra.reader.ui.browser.webdav.WebDAV;

public interface WebDAVListener {
    void injectWebDAV(WebDAV uiComponent);
}
