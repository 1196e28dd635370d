/*
 * Declares the hook HiltViewBindingFragment calls to inject the WebDAVDownloading dialog.
 */
package webdav.downloading;

import cn.valtatra.reader.ui.browser.webdav.dialog.WebDAVDownloading;

public interface WebDAVDownloadingComponent {
    void injectWebDAVDownloading(WebDAVDownloading dialog);
}
