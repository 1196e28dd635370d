/*
 * Lets the dependency component inject fields into a BaiduNetDiskDownloading dialog.
 */
package app.baidu.download;

import cn.valtatra.reader.ui.browser.baidu.dialog.BaiduNetDiskDownloading;

public interface DownloadingInjector {

    void inject(BaiduNetDiskDownloading downloading);
}
