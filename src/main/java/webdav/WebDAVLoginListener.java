/*
 * Injection entry, named onLogin, that WebDAVLoginBaseFragment casts its component to and calls.
 */
package webdav;

import cn.valtatra.reader.ui.browser.webdav.WebDAVLogin;

public interface WebDAVLoginListener {
    void onLogin(WebDAVLogin uiComponent);
}
