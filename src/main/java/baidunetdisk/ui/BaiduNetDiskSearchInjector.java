/*
 * Injection entry point that BaiduNetDiskSearchFragmentBase calls on its component, passing
 * itself.
 */
package baidunetdisk.ui;

import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskSearch;

public interface BaiduNetDiskSearchInjector {
    void injectBaiduNetDiskSearch(BaiduNetDiskSearch baiduNetDiskSearch);
}
