/*
 * A WebChromeClient subclass adding no behavior; the auth WebView installs it.
 */
package cn.valtatra.reader.ui.booksource;

import android.webkit.WebChromeClient;

public final class ChromeClient extends WebChromeClient {

}
